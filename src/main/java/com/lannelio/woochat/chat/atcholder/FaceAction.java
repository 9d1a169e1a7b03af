/*
 * Chat input menu entry built from the face icon and the expression title; its click handler has
 * no body.
 */
package com.lannelio.woochat.chat.atcholder;

import app.strings.DrawableRes;
import app.strings.StringIds;

public class FaceAction extends BaseAction{
    public FaceAction() {
        super(DrawableRes.icon_chat_menu_face, StringIds.expression);
    }

    @Override
    public void onClick() {
    }
}
