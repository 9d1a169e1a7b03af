/*
 * Shows a picture message that may be private and locked. getContentView inflates the layout and
 * wraps its four required views in a MessageBinding. inflateContentView then finds the progress
 * views, which bindContentView needs, so it must run first. bindContentView picks a URL, shows or
 * hides the lock hint, and loads a rounded, cropped bitmap through Glide into a reused target. A
 * click on an unlocked or public photo opens the viewer. A click on a locked private photo posts
 * an UnLockPhotoEvent instead. A photo counts as unlocked when the message's local extension holds
 * the "privatePhotoUrl" key.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.views.MsgThumbImageView;
import com.lannelio.woodata.event.UnLockPhotoEvent;
import com.lannelio.wooui.ui.ScanImageActivity;

import app.strings.ColorRes;
import app.strings.DrawableRes;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.strings.StringIds;
import app.ui.binding2.MessageBinding;
import app.chat.audio.util.DpUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 *  图片消息（有锁）
 */

public class MsgViewHolderPictureStrategy extends MsgViewHolderBase {

    /**
     * Assigned in getContentView and read by bindContentView, so it is null until the content view
     * exists.
     */
    public MessageBinding binding;

    /**
     * Both progress fields are assigned in inflateContentView; bindContentView uses them without a
     * null check.
     */
    public TextView progressLabel;
    public View progressCover;

    /**
     * Holds the last Glide target so that a rebind can clear it. Clearing cancels the earlier
     * request, so a bitmap for a previously bound message cannot land in this reused thumbnail.
     */
    private CustomTarget<Bitmap> thumbTarget;

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_picture_strategy, null, false);
        // look up every required view; the id of the first missing one is reported
        int viewId = ImResourceIds.iv_lock_private;
        ImageView lockView = (ImageView) view.findViewById(viewId);
        if (lockView != null) {
            viewId = ImResourceIds.msg_item_thumb;
            MsgThumbImageView thumbView = (MsgThumbImageView) view.findViewById(viewId);
            if (thumbView != null) {
                viewId = ImResourceIds.rl_image_content;
                RelativeLayout imageContent = (RelativeLayout) view.findViewById(viewId);
                if (imageContent != null) {
                    viewId = ImResourceIds.tv_private_info;
                    TextView privateInfo = (TextView) view.findViewById(viewId);
                    if (privateInfo != null) {
                        // The root is cast to RelativeLayout, so the layout's root must be one.
                        binding = new MessageBinding((RelativeLayout) view, lockView, thumbView, imageContent, privateInfo);
                        return binding.getRoot();
                    }
                }
            }
        }
        // viewId still holds the id of the first lookup that failed. For example, if the lock view
        // exists but the thumbnail does not, the message names msg_item_thumb.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void inflateContentView() {
        progressCover = findViewById(ImResourceIds.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(ImResourceIds.msg_thumb_pro_text);
    }

    @Override
    public void bindContentView() {
        CustomMsgStrategyPictureAttachment attachment = (CustomMsgStrategyPictureAttachment)message.getAttachment();
        // 加载进度条
        progressCover.setVisibility(View.VISIBLE);
        progressLabel.setVisibility(View.GONE);
        // 加载占位图
        binding.thumb.setImageResource(DrawableRes.picture_placeholder);
        // A public photo, or a private one with no unlock key, loads the attachment's own image
        // URL.
        String url = attachment.getImage();
        boolean isBlur = false;
        // For a private photo, a local extension holding "privatePhotoUrl" counts as unlocked. The URL
        // is then whatever is stored under that key, and the lock hint is hidden.
        if(attachment.isPrivate()){
            // The hint is formatted with photoDiamonds even when it is later hidden.
            binding.text.setText(context.getResources().getString(StringIds.str_unlock_photo_hint,
                    String.valueOf(photoDiamonds)));
            Map<String, Object> localExtension = message.getLocalExtension();
            if(localExtension != null && localExtension.containsKey("privatePhotoUrl")){
                isBlur = true;
                // The stored value is cast to String, so any other type would throw
                // ClassCastException here.
                url = (String) localExtension.get("privatePhotoUrl");
            }
        }
        // The hint and lock icon show only for a private photo that is not unlocked.
        binding.text.setVisibility(attachment.isPrivate()&&!isBlur ? View.VISIBLE : View.GONE);
        binding.avatar.setVisibility(attachment.isPrivate()&&!isBlur ? View.VISIBLE : View.GONE);
        // Center-crop runs before the 10dp rounded corners, so the corners are cut from the
        // cropped square. The decode is bounded to getImageMaxEdge on both sides.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(binding.thumb)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(10.0F)))
                )
                .override(MsgViewHolderThumbBase.getImageMaxEdge(), MsgViewHolderThumbBase.getImageMaxEdge());
        // Cleared before the new request starts, so only one load per holder is ever in flight.
        if (thumbTarget != null) {
            Glide.with(binding.thumb).clear(thumbTarget);
        }
        // into() returns the same anonymous target, which is kept for the next rebind.
        thumbTarget = requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override public void onResourceReady(
                    Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // The cover is hidden only on success. A failed load leaves the cover visible over
                // the placeholder.
                progressCover.setVisibility(View.GONE);
                binding.thumb.setImageBitmap(resource);

            }
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public int leftBackground() {
        // Both bubble sides are transparent, so only the rounded image shows.
        return ColorRes.transparent;
    }

    @Override
    public int rightBackground() {
        return ColorRes.transparent;
    }

    @Override
    public void onItemClick() {
        // As in binding, a click needs the "privatePhotoUrl" key itself before it counts as
        // unlocked.
        CustomMsgStrategyPictureAttachment attachment = (CustomMsgStrategyPictureAttachment)message.getAttachment();
        // open mirrors isBlur in bindContentView, so a click follows the same rule as the
        // displayed state.
        boolean open = false;
        String url = attachment.getImage();
        if(attachment.isPrivate()){
            Map<String, Object> localExtension = message.getLocalExtension();
            if(localExtension != null && localExtension.containsKey("privatePhotoUrl")){
                url = (String) localExtension.get("privatePhotoUrl");
                open = true;
            }
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(url);
        // The viewer opens for a public photo, or for a private one with the unlock key. Otherwise
        // the message is handed to an EventBus subscriber to unlock.
        if(!attachment.isPrivate() || open){
            ScanImageActivity.start(context, photos, 0);
        }else{
            EventBus.getDefault().post(new UnLockPhotoEvent<>(message));
        }
    }
}
