/*
 * Fragment base that logs its creation and destruction. On destroy it drops the callbacks
 * registered under its toString() key with VipStatusCache, UserCache and ApiClient.
 */
package app.ui.base2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseActivity;
import app.media.ApiClient;
import app.media.UserCache;
import app.media.VipStatusCache;

import shared.app.base.util.AppLogger;

public class BaseFragment extends Fragment {

    public final String tag = this.getClass().getName();

    /**
     * Shows the host's loading indicator with the given string resource. Nothing happens when the
     * fragment is detached or its host is not a BaseActivity.
     */
    public void showLoading2(int stringId) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            String loading = activity.getResources().getString(stringId);
            ((BaseActivity) activity).loadingShow(loading);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("----------", this + "");
    }

    @Override
    public void onDestroy() {
        AppLogger.log("-----BaseWooFragment-----", "onDestroy");
        super.onDestroy();
        // toString() is the owner key, so requests from this fragment must pass this.toString()
        // for their late replies to be dropped here.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(this.toString());
        UserCache.UserCacheHolder.instance.clearCallbacks(this.toString());
        ApiClient.ApiClientHolder.instance.clearCallbacks(this.toString());
    }
}
