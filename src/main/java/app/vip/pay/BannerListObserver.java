/*
 * Installs the banner list on the VIP activity's banner view, starting at the banner whose type
 * matches the activity's current type.
 */
package app.vip.pay;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.VipBannerRe;

import java.util.List;

public class BannerListObserver implements Observer<List<VipBannerRe>> {

    public final VipActivity activity;

    public BannerListObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(List<VipBannerRe> data) {
        // loadState becomes 1 even for a null list, but updateState runs only when the list is
        // non-null.
        activity.loadState = 1;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(activity.currentType) && activity.currentType.equals(data.get(i).type)) {
                    // The first match wins, and its start position is the index plus one; a match
                    // at index 0 gives 1. With no match, or an empty current type, no start
                    // position is set.
                    activity.vb.bannerView.setStartPosition(i + 1);
                    break;
                }

            }
            activity.vb.bannerView.setAdapter(activity.new BannerAdapter(data, activity));
            activity.updateState();
        }

    }

}
