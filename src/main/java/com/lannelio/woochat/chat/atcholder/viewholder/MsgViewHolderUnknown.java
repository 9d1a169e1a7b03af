/*
 * Renders a message of an unsupported type as a centered item. It uses a fixed layout and
 * transparent backgrounds, and it binds no message data.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.strings.ColorRes;
import app.strings.LayoutIds;

/**
 * 不支持的消息类型
 */

public class MsgViewHolderUnknown extends MsgViewHolderBase {

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_unknown, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast requires the layout's root to be a RelativeLayout.
            return (RelativeLayout) view;
        }
    }

    @Override
    public boolean isMiddleItem() {
        // Returning true marks it as a middle item rather than a left or right bubble.
        return true;
    }

    @Override
    public int leftBackground() {
        return ColorRes.transparent;
    }

    @Override
    public int rightBackground() {
        return ColorRes.transparent;
    }

    @Override
    public void inflateContentView() {

    }

    /**
     * Nothing is bound, so every unknown message looks the same.
     */
    @Override
    public void bindContentView() {

    }
}
