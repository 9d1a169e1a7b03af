/*
 * Renders a chat message carrying a list of requested gifts as a middle item with no avatar and a
 * transparent bubble on both sides. getContentView inflates the layout and builds the binding, so
 * it must run before inflateContentView, which reads that binding. inflateContentView writes a
 * title containing the other user's HTML-escaped nickname and shows the attachment's gifts in a
 * three-column grid. Tapping a gift's send button calls sendGift, which posts a gift request
 * through the shared ApiClient. On success a custom gift message is built and handed to the
 * adapter presenter's listener; on failure code 9 opens the recharge screen and any other code
 * shows a toast.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woodata.entities.AskGift;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.SendGiftRe;

import shared.app.base.util.ToastUtil;
import app.strings.ColorRes;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.strings.StringIds;
import app.ui.binding2.ListPanelBinding;
import app.chat.gift.adapter.AskGiftAdapter;
import app.media.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderAskForGift extends MsgViewHolderBase {

    /**
     * Set by getContentView and read by inflateContentView; it stays null until the content view
     * has been created.
     */
    public ListPanelBinding binding;


    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean isShowHead() {
        return false;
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
    public View getContentView() {
        // Inflated with no parent, so the root keeps no layout params from a container until the
        // caller attaches it.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_ask_for_gift, null, false);
        LinearLayout    ll_ask_for_gift  = (LinearLayout    ) rootView.findViewById(ImResourceIds.ll_ask_for_gift);
        RecyclerView    rv_ask_gifts  = (RecyclerView) rootView.findViewById(ImResourceIds.rv_ask_gifts);
        TextView    tv_ask_for_title   = rootView.findViewById(ImResourceIds.tv_ask_for_title);
        if ( ll_ask_for_gift == null|| rv_ask_gifts == null|| tv_ask_for_title == null ) {
            String missingId;
            // Names only the first missing view, checked in the order ll_ask_for_gift,
            // rv_ask_gifts, tv_ask_for_title, so the exception points at a specific id.
            missingId = rootView.getResources().getResourceName(ll_ask_for_gift  == null? ImResourceIds.ll_ask_for_gift : ( rv_ask_gifts == null? ImResourceIds.rv_ask_gifts: ImResourceIds.tv_ask_for_title) );
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout's root must be a FrameLayout, or this cast throws a ClassCastException.
        binding = new ListPanelBinding((FrameLayout) rootView, ll_ask_for_gift, rv_ask_gifts, tv_ask_for_title);
        return binding.getRoot();
    }

    @Override
    public void inflateContentView() {
        String title = context.getString(StringIds.ask_for_title);
        // the nickname is escaped so it is shown as text, not parsed as markup
        String nickname = sheUserBean.nickname == null ? null : TextUtils.htmlEncode(sheUserBean.nickname);
        // Html.fromHtml renders the markup from the title string, while the nickname inserted into
        // it was already escaped.
        binding.emptyText.setText(Html.fromHtml(String.format(title, nickname)));
        CustomAskForGiftAttachment attachment = (CustomAskForGiftAttachment) message.getAttachment();
        List<AskGift> giftList = attachment.getGiftList();
        // A message with no gift list gets an empty one, so the grid shows no cells instead of the
        // adapter receiving null.
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        AskGiftAdapter askGiftsAdapter = new AskGiftAdapter(giftList);
        // Three gifts per row; for example, seven gifts fill two full rows and one cell of a
        // third.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(askGiftsAdapter);
        // Child clicks are delivered only for ids registered here, so without this call the
        // listener below would never fire.
        askGiftsAdapter.addChildClickViewIds(ImResourceIds.tv_send_ask_gift);
        askGiftsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if(viewId== ImResourceIds.tv_send_ask_gift){
                    // The position indexes the adapter's own data list, which is the gift list
                    // passed in above.
                    AskGift askGift = askGiftsAdapter.getData().get(position);
                    sendGift(askGift);
                }
            }
        });
    }

    @Override
    public void bindContentView() {
    }


    private void layoutDirection() {
        boolean isReceivedMessage = isReceivedMessage();
    }

    private void goDiamonds() {
        // Implicit intent resolved by its action string; this holder has no direct reference to
        // the target activity.
        Intent intent = new Intent("com.bridatra.chat.diamondrecharge");
        context.startActivity(intent);
    }

    private void sendGift(AskGift askGift) {
        // A null gift sends no request and produces no message.
        if (askGift == null) {
            return;
        }
        // The request pairs the other user's string id with the chosen gift's id.
        SendGiftReq req = new SendGiftReq(sheUserBean.userStringId, askGift.giftId);
        ApiClient.ApiClientHolder.instance.sendGift(context.toString(), req, new ApiClient.SendGiftCallback() {
            @Override
            public void onSendSuccess(SendGiftRe response) {
                // The response fields are converted with Long.valueOf and Integer.valueOf into the
                // numeric types the attachment constructor takes.
                CustomMsgSendGiftAttachment attachment = new CustomMsgSendGiftAttachment(response.iconUrl, response.userGiftName, Long.valueOf(response.giftId), Integer.valueOf(response.diamond),
                        response.userGiftDesc, Long.valueOf(response.integral), response.anchorGiftName, response.anchorGiftDesc,
                        response.dynamicEffects);
                // A peer-to-peer message addressed to the other user's IM account id.
                IMMessage msg = MessageBuilder.createCustomMessage(sheUserBean.imId, SessionTypeEnum.P2P, attachment);
                // Sending goes through the adapter's presenter listener, not through this holder.
                adapter.presenter.listener.sendMessage(msg);
            }

            @Override
            public void onSendFail(int code, Throwable error) {
                // Code 9 opens the recharge screen; every other failure code only shows the
                // network toast.
                if (code == 9) {
                    goDiamonds();
                } else {
                    ToastUtil.show(StringIds.net_broken, 0);
                }
            }
        });
    }
}
