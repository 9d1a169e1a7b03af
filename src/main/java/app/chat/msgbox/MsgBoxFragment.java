package app.chat.msgbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.main.MsgBoxViewModel;
import com.bridatra.chat.ui.setting.SystemMsgActivity;
import com.lannelio.woodata.entities.UserBean;


import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;

import http.request.MatchRequester;

import app.session2.SessionManager;
import app.ui.base2.ObservingFragment;
import app.ui.binding.HeaderRowBinding;
import app.ui.binding.ItemTabBinding;

import j.q.a.sdk.NimSdkInitializer;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Message tab. It shows a banner driven by the IM online status, shows a badge driven by
 * countLiveData, and hosts the message list as a child fragment.
 */
public class MsgBoxFragment extends ObservingFragment<MsgBoxViewModel, ItemTabBinding, Object> {

    /**
     * Created once and reused across view recreations. Refetched whenever the status falls through
     * to the last branch below.
     */
    public app.chat.input.MsgBoxFragment msgListFragment;

    public MsgBoxFragment() {
    }

    @Override
    public void onDataChanged(Object data) {
        UserBean bean = (UserBean) data;
    }

    /**
     * Registered in onViewCreated and removed in onDestroy. It maps each online status to banner
     * text.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Statuses that won't auto-login clear the token and log out. The log line runs after
            // logout has started.
            if (code.wontAutoLogin()) {
                handleKickedOut(MsgBoxFragment.this, code);
                AppLogger.error(tag, "kick out desc: " + code.getDesc());
            } else if (code == StatusCode.NET_BROKEN) {
                binding.layout3.content.setVisibility(View.VISIBLE);
                binding.layout3.root.setText(2131886449);
            } else if (code == StatusCode.UNLOGIN) {
                binding.layout3.content.setVisibility(View.VISIBLE);
                binding.layout3.root.setText(2131886468);
            } else if (code == StatusCode.CONNECTING) {
                binding.layout3.content.setVisibility(View.VISIBLE);
                binding.layout3.root.setText(2131886466);
            } else if (code == StatusCode.LOGINING) {
                binding.layout3.content.setVisibility(View.VISIBLE);
                binding.layout3.root.setText(2131886467);
            } else {
                binding.layout3.content.setVisibility(View.GONE);
                if (msgListFragment != null) {
                    msgListFragment.fetchData();
                }
            }
        }
    };

    public static void handleKickedOut(MsgBoxFragment fragment, StatusCode code) {
        // The token is blanked with commit(), which writes synchronously, so it is stored before
        // logout begins.
        SharedPreferences.Editor editor = NimSdkInitializer.appContext.getSharedPreferences("Demo", Context.MODE_PRIVATE).edit();
        editor.putString("token", "");
        editor.commit();

        if (code == StatusCode.PWD_ERROR) {
            AppLogger.log("Auth", "user password error");
            ToastUtil.show(2131886382, Toast.LENGTH_SHORT);
        } else {
            AppLogger.error("Auth", "Kicked!");
        }

        if (code == StatusCode.DATA_UPGRADE) {
            String tip = fragment.getString(2131886371);
            SessionManager.logout2(fragment.getActivity(), true);
        } else {
            SessionManager.logout2(fragment.getActivity(), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup sets missingId first, so the exception at the end names the first view not
        // found.
        View view = inflater.inflate(2131558523, container, false);
        // Id reported when a required view is missing from the layout.
        int missingId = R.id.framelayout1;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.framelayout1);
        if (frameLayout != null) {
            missingId = 2131362273;
            ImageView imageView = (ImageView) view.findViewById(2131362273);
            if (imageView != null) {
                missingId = 2131362634;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(2131362634);
                if (relativeLayout != null) {
                    missingId = 2131362647;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(2131362647);
                    if (relativeLayout2 != null) {
                        missingId = 2131362762;
                        View headerView = view.findViewById(2131362762);
                        if (headerView != null) {
                            // The header text is searched inside the header view, and a missing
                            // one is reported at once with its own id.
                            TextView headerText = (TextView) headerView.findViewById(2131362761);
                            if (headerText == null) {
                                String resourceName = headerView.getResources().getResourceName(2131362761);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            // The header view serves as both layout arguments of HeaderRowBinding.
                            LinearLayout headerLayout = (LinearLayout) headerView;
                            HeaderRowBinding headerRowBinding = new HeaderRowBinding(headerLayout, headerText, headerLayout);
                            missingId = 2131362858;
                            TextView textView = (TextView) view.findViewById(2131362858);
                            if (textView != null) {
                                missingId = 2131363001;
                                TextView textView2 = (TextView) view.findViewById(2131363001);
                                if (textView2 != null) {
                                    binding = new ItemTabBinding((LinearLayout) view, frameLayout, imageView,
                                            relativeLayout, relativeLayout2, headerRowBinding, textView, textView2);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.layout1.getLayoutParams();
                                    // The top margin equals the status bar height, so the row is
                                    // laid out below the status bar.
                                    layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
                                    binding.layout1.setLayoutParams(layoutParams);
                                    binding.layout2.setOnClickListener(v -> {
                                        SystemMsgActivity.start(getContext());
                                    });
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. missingId holds that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Passing false removes the observer registered in onViewCreated.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        MsgBoxCountCallback callback = new MsgBoxCountCallback(viewModel);
        // The count is requested on every resume. MsgBoxCountCallback receives the Integer result.
        requester.client.postJsonSimple("/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==", new Object(), Integer.class, callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        // Keeps the existing list fragment when the view is recreated.
        if (msgListFragment == null) {
            msgListFragment = new app.chat.input.MsgBoxFragment();
        }
        msgListFragment.pendingCount = R.id.framelayout1;
        msgListFragment.listener = new MsgBoxItemHandler(this);
        androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout1, msgListFragment);
        fragmentTransaction.commit();

        // The badge shows only for a positive count, and zero or below hides it. A null value
        // would throw on unboxing.
        viewModel.countLiveData.observe(getViewLifecycleOwner(), integer -> {
            binding.text3.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
        });
    }
}
