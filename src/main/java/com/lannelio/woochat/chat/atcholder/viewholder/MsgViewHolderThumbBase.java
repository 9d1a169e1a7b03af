package com.lannelio.woochat.chat.atcholder.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.lannelio.woochat.chat.views.MsgThumbImageView;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import app.strings.DrawableRes;
import app.strings.ImResourceIds;

/**
 * Base of the picture and video rows: a thumbnail of the attachment file, fetched first when it is
 * not on this device yet, under a cover while the file is sent or fetched.
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    public MsgThumbImageView thumbnail;
    public View progressCover;

    public abstract String thumbFromSourceFile(String path);

    /**
     * The longer side of a thumbnail: about half the screen width.
     */
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320.0 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(ImResourceIds.msg_item_thumb);
        progressCover = findViewById(ImResourceIds.message_item_thumb_progress_cover);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        if (!TextUtils.isEmpty(path)) {
            thumbnail.loadImage(thumbFromSourceFile(path), getImageMaxEdge(), getImageMaxEdge(), 0, null);
        } else {
            thumbnail.showPlaceholder(DrawableRes.picture_placeholder, 0);
            downloadAttachment(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    if (code == 200) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (progressCover != null) {
            boolean busy = message.getStatus() == MsgStatusEnum.sending
                    || message.getAttachStatus() == AttachStatusEnum.transferring;
            progressCover.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }
}
