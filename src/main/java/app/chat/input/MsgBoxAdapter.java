/*
 * Binds each message box row from a MsgBoxBean. The contact's user profile drives the nickname,
 * the online or busy badge, the avatar and the flag, while the recent contact drives the preview
 * text, the time and the unread badge. The preview is chosen by message type: the optional
 * MsgBoxListener is asked first, and the default digest from NimGlobals.recentCustomization is
 * used when it gives nothing. Every required view is looked up on each bind, and a missing one
 * aborts binding with an exception.
 */
package app.chat.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;


import app.chat.util.ChatHelper;
import app.emoji.EmojiLinkParser;
import app.nim.userinfo.NimGlobals;
import app.strings.DrawableRes;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.strings.StringIds;

import java.util.List;

/**
 * File: MsgBoxAdapter.java
 * <p>
 * Description: 消息盒子最近联系人列表适配器
 */
@SuppressWarnings("rawtypes")
public class MsgBoxAdapter extends BaseQuickAdapter<MsgBoxBean, BaseViewHolder> {

    /**
     * Optional; when it is null, tip and attachment previews always use the default digest.
     */
    public MsgBoxListener listener;

    public MsgBoxAdapter(List<MsgBoxBean> msgBoxBeans) {
        super(LayoutIds.item_msg_box, msgBoxBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgBoxBean item) {
        View itemView = helper.itemView;
        ImageView ivCountryFlag = itemView.findViewById(ImResourceIds.iv_country_flag);
        ImageView ivHead = itemView.findViewById(ImResourceIds.iv_head);
        ImageView ivLevel = itemView.findViewById(ImResourceIds.iv_level);
        LinearLayout llMsgRight = itemView.findViewById(ImResourceIds.ll_msg_right);
        TextView tvBusy = itemView.findViewById(ImResourceIds.tv_busy);
        TextView tvContent = itemView.findViewById(ImResourceIds.tv_content);
        TextView tvDate = itemView.findViewById(ImResourceIds.tv_date);
        TextView tvMsgNum = itemView.findViewById(ImResourceIds.tv_msg_num);
        TextView tvNickname = itemView.findViewById(ImResourceIds.tv_nickname);
        TextView tvOnline = itemView.findViewById(ImResourceIds.tv_online);

        // 按顺序检查必需控件，缺失时以首个缺失的 ID 报错
        int missingId = 0;
        if (ivCountryFlag == null) {
            missingId = ImResourceIds.iv_country_flag;
        } else if (ivHead == null) {
            missingId = ImResourceIds.iv_head;
        } else if (ivLevel == null) {
            missingId = ImResourceIds.iv_level;
        } else if (llMsgRight == null) {
            missingId = ImResourceIds.ll_msg_right;
        } else if (tvBusy == null) {
            missingId = ImResourceIds.tv_busy;
        } else if (tvContent == null) {
            missingId = ImResourceIds.tv_content;
        } else if (tvDate == null) {
            missingId = ImResourceIds.tv_date;
        } else if (tvMsgNum == null) {
            missingId = ImResourceIds.tv_msg_num;
        } else if (tvNickname == null) {
            missingId = ImResourceIds.tv_nickname;
        } else if (tvOnline == null) {
            missingId = ImResourceIds.tv_online;
        }
        if (missingId != 0) {
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The row root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout rl = (RelativeLayout) itemView;

        // Rows without a user profile keep the nickname, badges and images that the recycled view
        // last showed.
        if (item.userBean != null) {
            tvNickname.setText(item.userBean.nickname);
            // Three states: online and busy shows only the busy badge, online and free shows only
            // the online badge, and offline shows neither.
            if (item.userBean.online) {
                if (item.userBean.busy) {
                    tvOnline.setVisibility(View.GONE);
                    tvBusy.setVisibility(View.VISIBLE);
                } else {
                    tvOnline.setVisibility(View.VISIBLE);
                    tvBusy.setVisibility(View.GONE);
                }
            } else {
                tvOnline.setVisibility(View.GONE);
                tvBusy.setVisibility(View.GONE);
            }
            // An empty icon shows the placeholder directly; otherwise smallIcon is loaded, with
            // the same placeholder used while loading and on error.
            if (TextUtils.isEmpty(item.userBean.icon)) {
                ivHead.setImageResource(DrawableRes.msg_avatar_placeholder);
            } else {
                ChatHelper.loadImageFromContextSized(getContext(), item.userBean.smallIcon, ivHead, ivHead.getWidth(), ivHead.getHeight(), DrawableRes.msg_avatar_placeholder, DrawableRes.msg_avatar_placeholder);
            }

            // The flag is loaded at the view's current measured size, with the country placeholder
            // shown while loading and on error.
            ChatHelper.loadImageFromContextSized(getContext(), item.userBean.nationalFlagUrl, ivCountryFlag, ivCountryFlag.getWidth(), ivCountryFlag.getHeight(), DrawableRes.ic_country_placeholder, DrawableRes.ic_country_placeholder);
        }
        // recentContact is used without a null check, so every bean must carry one.
        RecentContact recent = item.recentContact;
        String digest;
        if (recent.getMsgType() == MsgTypeEnum.text) {
            digest = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            digest = null;
            if (listener != null) {
                digest = listener.getDigest(recent);
            }
            if (digest == null) {
                digest = NimGlobals.recentCustomization.getDefaultDigest(recent);
            }
        } else {
            // Other types with an attachment follow the same order, listener first and then the
            // default, through getAttachmentDigest.
            if (recent.getAttachment() != null) {
                digest = null;
                if (listener != null) {
                    digest = listener.getAttachmentDigest(recent, recent.getAttachment());
                }
                if (null == digest) {
                    digest = NimGlobals.recentCustomization.getDefaultDigest(recent);
                }
            } else {
                // Without an attachment, Ysf sessions show the raw content and all other sessions
                // show a generic unknown-message string.
                digest = recent.getSessionType() == SessionTypeEnum.Ysf
                        ? recent.getContent() : getContext().getString(StringIds.unknown_message);
            }
        }

        // Emoji and link parsing is applied to the preview, whichever branch produced it.
        EmojiLinkParser.parseLinks(getContext(), tvContent, digest, -1, 0.45f);

        tvDate.setText(ChatHelper.formatChatTime(recent.getTime(), true));

        int unreadNum = item.recentContact.getUnreadCount();
        // Hides the badge for a zero or negative count and caps the shown number at 99: 5 shows
        // "5" and 150 shows "99".
        tvMsgNum.setVisibility(unreadNum <= 0 ? View.GONE : View.VISIBLE);
        tvMsgNum.setText(String.valueOf(Math.min(unreadNum, 99)));
    }
}
