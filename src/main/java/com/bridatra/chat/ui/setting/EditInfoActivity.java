/*
 * Fills the profile form from the locally saved login first, then asks the view model for fresh
 * user info and the photo list. Several observers and callbacks live in other classes and receive
 * this activity; the static helpers and the public fields are what they use. Saving sends the two
 * texts with iconUrl, so the avatar saved is whatever iconUrl holds at that moment. After a photo
 * upload, the list is loaded again.
 */
package com.bridatra.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.layoutmanager.PhotoGridLayoutManger;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.MyImageRe;
import com.lannelio.woodata.local.KeyValueData;

import java.util.List;

import app.chat.util.ChatHelper;
import app.media.PictureSelectHelper;
import app.setting.AvatarPickCallback;
import app.setting.EditInfoErrorObserver;
import app.setting.EditInfoIconObserver;
import app.setting.EditInfoItemClickListener;
import app.setting.EditInfoPhotoObserver;
import app.setting.EditInfoSuccessObserver;
import app.setting.EditInfoUserObserver;
import app.setting.EditPhotoAdapter;
import app.ui.base.ViewModelActivity;
import app.ui.binding.ItemSearchBinding;

/**
 * Edit the own profile: avatar, nickname, signature and up to five photos.
 */
public class EditInfoActivity extends ViewModelActivity<UserInformationViewModel, ItemSearchBinding> {
    /**
     * The avatar URL sent by save; updateUser sets it from the user, so saving without a new pick
     * keeps the current avatar.
     */
    public String iconUrl;
    public List<MyImageRe> imageList;
    public EditPhotoAdapter imageAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }

    /**
     * Lets the observer classes that hold this activity close it.
     */
    public static void finishEdit(EditInfoActivity activity) {
        activity.finish();
    }

    /**
     * iconUrl takes the full icon while the image view loads smallIcon; sizes of 0 are passed to
     * the loader.
     */
    public static void updateUser(EditInfoActivity activity, UserBean user) {
        activity.iconUrl = user.icon;
        activity.vb.edit1.setText(user.nickname);
        activity.vb.edit2.setText(user.sign);
        ChatHelper.loadImageFromContextSized(activity, user.smallIcon, activity.vb.imageView37, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_edit_info, null, false);
        vb = new ItemSearchBinding((RelativeLayout) root, (EditText) root.findViewById(R.id.edit_info_nickname),
                (EditText) root.findViewById(R.id.edit_info_sign), (ImageView) root.findViewById(R.id.edit_info_icon),
                (ImageView) root.findViewById(R.id.edit_info_back), (LinearLayout) root.findViewById(R.id.edit_info_icon_row),
                (RecyclerView) root.findViewById(R.id.edit_info_photos), (TextView) root.findViewById(R.id.edit_info_title),
                (TextView) root.findViewById(R.id.edit_info_save), (TextView) root.findViewById(R.id.edit_info_photo_title));
        setContentView(root);
        vb.imageView38.setOnClickListener(v -> finish());
        vb.layout1.setOnClickListener(v -> PictureSelectHelper.getInstance().openGallery2(activity, new AvatarPickCallback(this, 1)));
        // Sends the current texts and iconUrl; the answer comes back through saveData or
        // errorData.
        vb.text2.setOnClickListener(v -> vm.saveInfo(vb.edit1.getText().toString(), vb.edit2.getText().toString(), iconUrl));

        imageAdapter = new EditPhotoAdapter();
        vb.recyclerView.setLayoutManager(new PhotoGridLayoutManger());
        vb.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new EditInfoItemClickListener(this));

        vm.urlData.observe(this, url -> loadingShow());
        vm.userInfoData.observe(this, new EditInfoUserObserver(this));
        vm.imageData.observe(this, new EditInfoPhotoObserver(this));
        vm.iconResult.observe(this, new EditInfoIconObserver(this));
        // After an upload, the whole photo list is requested again rather than patched.
        vm.uploadImageResult.observe(this, result -> {
            loadingHide();
            vm.loadImages();
        });
        vm.saveData.observe(this, new EditInfoSuccessObserver(this));
        vm.errorData.observe(this, new EditInfoErrorObserver(this));

        // The local copy fills the fields at once; loadUserInfo and loadImages then ask for fresh
        // data.
        updateUser(this, KeyValueData.getInstance().getLoginUser());
        vm.loadUserInfo();
        vm.loadImages();
    }
}
