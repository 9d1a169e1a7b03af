/*
 * Shows a video message as a thumbnail, and a tap opens VideoMsgActivity for the message. The
 * content view must contain the thumbnail view or an exception is thrown. thumbFromSourceFile
 * makes a thumbnail only when the attachment's save path is empty or has no file. It takes a
 * MINI_KIND frame from the source video and writes it there as JPEG. It returns the save path only
 * when that write reports success.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.lannelio.woochat.chat.activitys.VideoMsgActivity;
import com.lannelio.woochat.chat.views.MsgThumbImageView;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频消息
 */
public class MsgViewHolderVideo extends MsgViewHolderThumbBase {

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_video, null, false);
        // the layout must contain the thumbnail view
        int msgItemThumb = ImResourceIds.msg_item_thumb;
        // Only existence is checked; the exception message names the view by its resource name.
        if ((MsgThumbImageView) view.findViewById(msgItemThumb) == null) {
            String resourceName = view.getResources().getResourceName(msgItemThumb);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return (FrameLayout) view;
    }

    @Override
    public void onItemClick() {
        VideoMsgActivity.start(context, message);
    }

    @Override
    public String thumbFromSourceFile(String path) {
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        // Both the existence check and the write target use this path.
        String thumbPath = attachment.getThumbPathForSave();

        // result becomes true only when compress succeeds. An existing thumbnail leaves it false,
        // so the method returns null in that case too.
        boolean result = false;

        // if thumb thumbPath not exist, generate from source file
        if (TextUtils.isEmpty(thumbPath) || !new File(thumbPath).exists()) {
            // createVideoThumbnail returns null when it cannot read a frame. The method then skips
            // writing and returns null.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                // With an empty save path nothing is written; the bitmap is recycled and null is
                // returned.
                if (!TextUtils.isEmpty(thumbPath)) {
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(thumbPath));
                        // JPEG at quality 80. If opening the file fails, the error is swallowed
                        // and null is returned.
                        result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    } catch (FileNotFoundException e) {
                        // ignore
                    } finally {
                        // The stream is closed whether or not compress succeeded, and a failure to
                        // close is ignored.
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                // ignore
                            }
                        }
                        // The bitmap is recycled in the finally block, after compress, on every
                        // path through the try.
                        bitmap.recycle();
                    }
                } else {
                    bitmap.recycle();
                }
            }
        }

        // return thumb path
        return result ? thumbPath : null;
    }

}
