/*
 * Once the sender's avatar has been fetched as a file, shows a banner for an incoming message
 * inside the foreground activity. No banner appears if one was shown in the last 15 seconds, if
 * there is no live activity, or if the activity's class is on the ignore list. Otherwise the
 * banner is inflated into the activity's content frame, filled with the nickname, the digest and a
 * circle-cropped avatar, and slid in. ToastClickListener handles taps, and ToastDismissTask
 * removes the banner after five seconds.
 */
package app.chat.audio;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.audio.util.DpUtil;
import app.chat.util.ChatHelper;
import app.strings.AnimIds;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.ui.binding2.ItemInfoBinding;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import java.io.File;

/**
 * Shows an in-app banner over the current activity. All state is read from the shared
 * ChatNotifier instance, not from the constructor argument.
 */
public class ToastIconLoader extends CustomTarget<Object> {

    public final IMMessage message;
    public final UserBean userBean;

    public ToastIconLoader(ChatNotifier notifier, IMMessage message, UserBean userBean) {
        super();
        this.message = message;
        this.userBean = userBean;
    }

    @Override
    public void onResourceReady(final Object resource, Transition transition) {
        File file = (File) resource;
        ChatNotifier helper = ChatNotifier.Holder.INSTANCE;
        String nickname = userBean.nickname;
        String content = ChatHelper.getMessageDigest(message);
        long currentTimeMillis = System.currentTimeMillis();
        //15秒内只弹一次
        if (currentTimeMillis - helper.lastNotifyTime < 15000L) {
            return;
        }
        Activity activity = helper.currentActivity;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        //当前页面在忽略列表中则不弹
        for (Class<?> activityClass : helper.ignoredClasses) {
            // Classes are compared exactly, so a subclass of an ignored activity still gets
            // banners.
            if (activityClass == helper.currentActivity.getClass()) {
                return;
            }
        }
        //弹出Toast
        FrameLayout layout = helper.currentActivity.findViewById(android.R.id.content);
        // Inflating with the frame as parent but without attaching gives the view
        // FrameLayout.LayoutParams, which the cast after addView relies on.
        View view = LayoutInflater.from(helper.currentActivity)
                .inflate(LayoutIds.layout_toast_notification, layout, false);
        // id always holds the last ID looked up, so if a view is missing, the exception below
        // names the one that failed.
        int id = ImResourceIds.iv_head;
        ImageView ivHead = view.findViewById(id);
        if (ivHead != null) {
            id = ImResourceIds.ll_content;
            LinearLayout llContent = view.findViewById(id);
            if (llContent != null) {
                id = ImResourceIds.tv_nickname;
                TextView tvNickname = view.findViewById(id);
                if (tvNickname != null) {
                    id = ImResourceIds.tv_notify_content;
                    TextView tvNotifyContent = view.findViewById(id);
                    if (tvNotifyContent != null) {
                        // The root is cast to LinearLayout, so the banner layout's root must be a
                        // LinearLayout.
                        ItemInfoBinding binding = new ItemInfoBinding((LinearLayout) view, ivHead, llContent,
                                tvNickname, tvNotifyContent);
                        binding.title.setText(nickname);
                        binding.subtitle.setText(content);
                        // The avatar file is decoded again directly into the ImageView,
                        // center-cropped and then circle-cropped to 80x80.
                        Glide.with(helper.application).asDrawable().load(file)
                                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                                .override(80, 80).into(binding.icon);
                        binding.rootView.setOnClickListener(new ToastClickListener(helper, message, layout, binding));
                        layout.addView(binding.rootView);
                        // Margins are converted from dp so the banner sits 30 dp from the top and
                        // 15 dp from each side at any screen density.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rootView.getLayoutParams();
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        layoutParams.topMargin = DpUtil.dp2px(30.0F);
                        layoutParams.leftMargin = DpUtil.dp2px(15.0F);
                        layoutParams.rightMargin = DpUtil.dp2px(15.0F);
                        binding.rootView.setLayoutParams(layoutParams);
                        Animation animation = AnimationUtils.loadAnimation(helper.currentActivity,
                                AnimIds.notification_come);
                        // Fill-after keeps the view at the animation's end state instead of
                        // letting it snap back when the animation completes.
                        animation.setFillAfter(true);
                        binding.rootView.startAnimation(animation);
                        // The banner is removed after five seconds unless a click has already
                        // removed it.
                        helper.handler.postDelayed(new ToastDismissTask(helper, binding, layout), 5000L);
                        helper.lastNotifyTime = currentTimeMillis;
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
