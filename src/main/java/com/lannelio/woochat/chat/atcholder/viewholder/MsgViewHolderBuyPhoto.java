/*
 * Displays a buy-photo message as an item whose view is hidden. getContentView inflates a layout
 * whose root must be a LinearLayout and wraps it in a binding that receives the root twice. Both
 * content hooks are left empty, and getItemViewVisibility returns GONE, so the item does not show.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.strings.LayoutIds;
import app.ui.binding2.MinimalBinding;

public class MsgViewHolderBuyPhoto extends MsgViewHolderBase {

    public MinimalBinding binding;

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_buy_photo, null, false);
        // Guards against a null inflation result before the cast and the binding are built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout rootView1 = (LinearLayout) rootView;
        // The same root view is passed in both positions because this layout has no inner views to
        // bind.
        binding = new MinimalBinding((LinearLayout) rootView, rootView1);
        return binding.getRoot();
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
    }

    @Override
    public int getItemViewVisibility() {
        // Hides this message's item view.
        return View.GONE;
    }

}
