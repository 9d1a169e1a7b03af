package com.bridatra.chat.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatra.chat.R;

import java.util.List;

import app.setting.UserInfoListObserver;
import app.ui.base.ViewModelActivity;
import app.ui.binding.GridPanelBinding;

/**
 * The account information the account tip asks the user to complete, one row per item.
 */
public class UserInformationActivity extends ViewModelActivity<UserInformationViewModel, GridPanelBinding> {
    public TextView[] values;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInformationActivity.class));
    }

    public static void updateList(UserInformationActivity activity, List list) {
        activity.loadingHide();
        for (int i = 0; i < activity.values.length; i++) {
            activity.values[i].setText(i < list.size() ? String.valueOf(list.get(i)) : "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_user_information, null, false);
        TextView valueOne = root.findViewById(R.id.user_info_value_one);
        TextView valueTwo = root.findViewById(R.id.user_info_value_two);
        TextView valueThree = root.findViewById(R.id.user_info_value_three);
        vb = new GridPanelBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.user_info_icon_two),
                (ImageView) root.findViewById(R.id.user_info_icon_three), (ImageView) root.findViewById(R.id.user_info_icon_four),
                (ImageView) root.findViewById(R.id.user_info_back), (RelativeLayout) root.findViewById(R.id.user_info_row_one),
                (RelativeLayout) root.findViewById(R.id.user_info_row_two), (RelativeLayout) root.findViewById(R.id.user_info_row_three),
                valueTwo, valueThree, (TextView) root.findViewById(R.id.user_info_label_one), (TextView) root.findViewById(R.id.user_info_label_two),
                (TextView) root.findViewById(R.id.user_info_label_three), valueOne, (TextView) root.findViewById(R.id.user_info_label_four));
        setContentView(root);
        values = new TextView[]{valueOne, valueTwo, valueThree};
        root.findViewById(R.id.user_info_back).setOnClickListener(v -> finish());
        vm.urlData.observe(this, url -> loadingShow());
        vm.errorData.observe(this, error -> loadingHide());
        vm.infoList.observe(this, new UserInfoListObserver(this));
        vm.loadInfoList();
    }
}
