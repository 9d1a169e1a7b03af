/*
 * Shows an image message as a thumbnail and opens it full screen when tapped. The content view is
 * inflated from the picture layout, and it must contain the thumbnail view or an exception is
 * thrown. The image source path is returned unchanged as its own thumbnail. A click passes one
 * location to ScanImageActivity: the attachment's local path, or its remote URL when there is no
 * local path.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.lannelio.woochat.chat.views.MsgThumbImageView;
import com.lannelio.wooui.ui.ScanImageActivity;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;

import java.util.ArrayList;

/**
 * 图片消息
 */

public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_picture, null, false);
        // the layout must contain the thumbnail view
        int msgItemThumb = ImResourceIds.msg_item_thumb;
        // The lookup only checks that the view exists. The exception message names the missing
        // view by its resource name.
        if ((MsgThumbImageView) view.findViewById(msgItemThumb) == null) {
            String resourceName = view.getResources().getResourceName(msgItemThumb);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return (FrameLayout) view;
    }

    @Override
    public String thumbFromSourceFile(String path) {
        // No separate thumbnail file is made; the picture itself is loaded as the thumbnail.
        return path;
    }

    @Override
    public void onItemClick() {
        ArrayList<String> pictures = new ArrayList<>();
        String localPath = ((ImageAttachment) message.getAttachment()).getPath();
        // The URL is used only when the path is null. An empty path string is still passed on as
        // it is.
        if (localPath == null) {
            localPath = ((ImageAttachment) message.getAttachment()).getUrl();
        }
        pictures.add(localPath);
        // The list always holds exactly one entry, so index 0 opens that image.
        ScanImageActivity.start(context, pictures, 0);
    }
}
