package com.bridatra.chat.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatra.chat.R;
import com.lannelio.woodata.event.AccountChangeEvent;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.chat.util.ChatHelper;
import app.setting.UserInfoFieldBoldObserver;
import app.setting.UserInfoFieldResetObserver;
import app.setting.UserInfoListObserver;
import app.setting.UserInfoSecondFieldBoldObserver;
import app.setting.UserInfoSecondFieldResetObserver;
import app.ui.base.ViewModelActivity;
import app.ui.binding.GridPanelBinding;

/**
 * The account information the account tip asks the user to complete: the account (labelOne), the
 * password and the linked account, each row opening the screen that changes it, and the tags
 * (labelFour) and the account's first three photos. The captions are fixed (GridPanelBinding keeps no field of them).
 */
public class UserInformationActivity extends ViewModelActivity<UserInformationViewModel, GridPanelBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInformationActivity.class));
    }

    public static void updateList(UserInformationActivity activity, List list) {
        activity.loadingHide();
        activity.vb.labelOne.setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_user_information, null, false);
        vb = new GridPanelBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.user_info_icon_two),
                (ImageView) root.findViewById(R.id.user_info_icon_three), (ImageView) root.findViewById(R.id.user_info_icon_four),
                (ImageView) root.findViewById(R.id.user_info_back), (RelativeLayout) root.findViewById(R.id.user_info_row_one),
                (RelativeLayout) root.findViewById(R.id.user_info_row_two), (RelativeLayout) root.findViewById(R.id.user_info_row_three),
                (TextView) root.findViewById(R.id.user_info_value_two), (TextView) root.findViewById(R.id.user_info_value_three),
                (TextView) root.findViewById(R.id.user_info_label_one), (TextView) root.findViewById(R.id.user_info_label_two),
                (TextView) root.findViewById(R.id.user_info_label_three), (TextView) root.findViewById(R.id.user_info_value_one),
                (TextView) root.findViewById(R.id.user_info_label_four));
        setContentView(root);
        root.findViewById(R.id.user_info_back).setOnClickListener(v -> finish());
        // An account signed in without a password sets its first one; otherwise the password is changed.
        vb.rowTwo.setOnClickListener(v -> startActivity(new Intent(this,
                KeyValueData.getInstance().getIsHasPw() ? ChangePwdActivity.class : SetPasswordActivity.class)));
        vb.rowThree.setOnClickListener(v -> ThirdPartyLinkActivity.start(this));
        vm.urlData.observe(this, url -> loadingShow());
        vm.errorData.observe(this, error -> loadingHide());
        vm.infoList.observe(this, new UserInfoListObserver(this));
        vm.tagList.observe(this, tags -> vb.labelFour.setText(TextUtils.join(", ", tags)));
        vm.passwordMarked.observe(this, new UserInfoFieldBoldObserver(this));
        vm.passwordDone.observe(this, new UserInfoFieldResetObserver(this));
        vm.linkMarked.observe(this, new UserInfoSecondFieldBoldObserver(this));
        vm.linkDone.observe(this, new UserInfoSecondFieldResetObserver(this));
        // The three image slots show the account's first photos.
        ImageView[] slots = {root.findViewById(R.id.user_info_icon_two), root.findViewById(R.id.user_info_icon_three),
                root.findViewById(R.id.user_info_icon_four)};
        vm.imageData.observe(this, images -> {
            for (int i = 0; i < slots.length && i < images.size(); i++) {
                ChatHelper.loadPlainImageFromFragment(this, images.get(i).imageUrl, slots[i]);
            }
        });
        vm.loadInfoList();
        vm.loadImages();
        EventBus.getDefault().register(this);
    }

    /**
     * A change made on the screen a row opened: one made while the account had no password (the
     * account the tip sends here) marks its row, one on an account with a password leaves the row
     * at its normal look. The list is asked again for the account it may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(AccountChangeEvent event) {
        if (event.type == AccountChangeEvent.LINKED) {
            (KeyValueData.getInstance().getIsHasPw() ? vm.linkDone : vm.linkMarked).setValue(event.type);
        } else {
            (event.type == AccountChangeEvent.PASSWORD_CHANGED ? vm.passwordDone : vm.passwordMarked).setValue(event.type);
        }
        vm.loadInfoList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
