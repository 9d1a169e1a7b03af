/*
 * On a user info load error, hides the loading state and shows the error state; the error's
 * contents are not read.
 */
package app.user.info;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

public class UserInfoErrorObserver implements Observer<ErrorData> {

    public final ItInfoActivity activity;

    public UserInfoErrorObserver(ItInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(ErrorData value) {
        activity.vb.loadingState.rootLayout.setVisibility(View.GONE);
        activity.vb.errorState.rootLayout.setVisibility(View.VISIBLE);
    }

}
