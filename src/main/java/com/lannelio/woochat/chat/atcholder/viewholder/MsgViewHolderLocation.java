/*
 * Shows a location message with a transparent bubble on both sides and a layout that depends on
 * the isVip flag inherited from the base holder. getContentView checks the three required views
 * and binds them, naming the first missing id in the exception if one is absent. bindContentView
 * sets binding.right and binding.left to opposite visibilities based on isVip, and loads the other
 * user's small icon only in the VIP case. A click follows the same flag: VIP users open
 * WomanLocationActivity with the user and the message. Other users fire an implicit intent by
 * action. The layout, the icon and the click all read the same isVip value.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

import app.chat.util.ChatHelper;
import app.strings.ColorRes;
import app.strings.DrawableRes;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.ui.binding2.CompactRowBinding;

public class MsgViewHolderLocation extends MsgViewHolderBase {

    public CompactRowBinding binding;

    @Override
    public int leftBackground() {
        return ColorRes.transparent;
    }

    @Override
    public int rightBackground() {
        return ColorRes.transparent;
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_location, null, false);
        ImageView iv_head_location = (ImageView) rootView.findViewById(ImResourceIds.iv_head_location);
        RelativeLayout rl_location_novip = (RelativeLayout) rootView.findViewById(ImResourceIds.rl_location_novip);
        RelativeLayout rl_location_vip = (RelativeLayout) rootView.findViewById(ImResourceIds.rl_location_vip);
        if (iv_head_location == null || rl_location_novip == null || rl_location_vip == null) {
            String missingId;
            // Checks in the order iv_head_location, rl_location_novip, rl_location_vip, and
            // reports the first null one.
            missingId = rootView.getResources().getResourceName(iv_head_location == null ? ImResourceIds.iv_head_location : (rl_location_novip == null ? ImResourceIds.rl_location_novip : ImResourceIds.rl_location_vip));
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout root must be a LinearLayout for this cast.
        binding = new CompactRowBinding((LinearLayout) rootView, iv_head_location, rl_location_novip, rl_location_vip);
        return binding.getRoot();
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        // Exactly one of the two panels is visible: right when isVip is true, left otherwise.
        binding.right.setVisibility(isVip ? View.VISIBLE : View.GONE);
        binding.left.setVisibility(isVip ? View.GONE : View.VISIBLE);
        if (isVip) {
            // The icon is loaded only for VIP, so when isVip is false whatever image the icon view
            // already holds is left in place.
            ChatHelper.loadImageFromContextSized(context, sheUserBean.smallIcon, binding.icon, 0, 0,
                    DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
        }

    }

    @Override
    public void onItemClick() {
        if (isVip) {
            // Passes both the other user's data and this message to the location screen.
            WomanLocationActivity.start(context, sheUserBean, message);
        } else {
            // Non-VIP clicks fire an implicit intent by action string instead of opening the
            // location screen.
            context.startActivity(new Intent("com.bridatra.chat.vip"));
        }

    }
}
