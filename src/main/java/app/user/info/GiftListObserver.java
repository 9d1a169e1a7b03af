/*
 * Shows a user's gifts on the user info screen when the response has at least one gift, and hides
 * the whole gift section otherwise. The activity's giftList field and its adapter are set
 * together, so both refer to the same list.
 */
package app.user.info;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.UserGiftsRe;

import util.text.TextAppender;
import shared.app.base.util.AppLogger;

public class GiftListObserver implements Observer<UserGiftsRe> {

    public final ItInfoActivity activity;

    public GiftListObserver(ItInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(UserGiftsRe data) {
        // Logs the gift count, counting a null detail list as 0.
        AppLogger.log("gift", (data.detail == null ? 0 : data.detail.size()) + "");
        if (data.detail != null && data.detail.size() > 0) {
            activity.giftList = data.detail;
            activity.giftAdapter.setList(activity.giftList);
            activity.vb.giftsEmptyView.setVisibility(View.GONE);
            TextView textView=activity.vb.giftCountText;
            TextAppender.appendAndSet(new StringBuilder(), data.giftTypeNumber, "", textView);
            activity.vb.giftsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.vb.giftsLayout.setVisibility(View.GONE);
        }
    }

}
