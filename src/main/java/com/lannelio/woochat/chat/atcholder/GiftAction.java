/*
 * Chat input menu entry with the gift icon and title, whose click is passed on to showGiftDialog.
 */
package com.lannelio.woochat.chat.atcholder;

import app.strings.DrawableRes;
import app.strings.StringIds;

public class GiftAction extends BaseAction {
    public GiftAction() {
        super(DrawableRes.icon_chat_menu_gift, StringIds.gift);
    }

    @Override
    public void onClick() {
        showGiftDialog();
    }

    private void showGiftDialog() {
    }
}
