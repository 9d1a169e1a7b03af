/*
 * Chat input menu entry that lets the user pick a picture and sends it to the current conversation
 * as an image message.
 */
package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.strings.DrawableRes;
import app.strings.StringIds;

import java.io.File;

public class ImageAction extends PickImageAction {

    public ImageAction() {
        super(DrawableRes.icon_chat_menu_picture, StringIds.input_panel_photo, true);
    }

    @Override
    public void onPicked(File file) {
        // The recipient and session type come from this action's session, and the file name
        // becomes the image's display name.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }

}
