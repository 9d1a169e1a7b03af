/*
 * Binds IM messages to woo_msg_item rows. For each row, convert first checks that all required
 * views exist. It then picks a MessageHolder class from MessageHolderFactory and reuses or creates
 * a holder cached in holders. Next it copies shared state into that holder and lets the holder
 * supply and bind the message content. Around that content the adapter handles the avatar and
 * online dot, time separators, send progress and failure alert. It also hides drafts and places
 * the bubble left, right or centre.
 */
package app.chat.gift.adapter.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import app.strings.ColorRes;
import app.strings.DrawableRes;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.strings.StatusDrawableRes;
import app.chat.session.SessionParams;
import app.chat.util.ChatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    /**
     * Read by PortraitClickListener for the activity that starts the profile screen.
     */
    public SessionParams presenter;
    /**
     * The one peer whose avatar, online state and profile id are used for every received message.
     */
    public UserBean peerUser;

    public boolean showPortraitLeft = true;
    public boolean showPortraitRight = false;
    /**
     * Called by ResendClickListener when the alert icon is tapped.
     */
    public MessageListener listener;
    /**
     * photoDiamonds and isVip are copied into each holder on every bind, so changes reach a holder
     * the next time its row is bound.
     */
    public int photoDiamonds;
    public boolean isVip;

    /**
     * Holders keyed by adapter position; one entry is kept per position ever bound.
     */
    public final Map<Integer, MessageHolder> holders = new HashMap<>();

    public MessageAdapter(List<IMMessage> data, SessionParams presenter, UserBean peerUser) {
        super(LayoutIds.woo_msg_item, data);
        this.presenter = presenter;
        this.peerUser = peerUser;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, IMMessage item) {
        // 是否为接收到的消息
        boolean isReceivedMessage = item.getDirect() == MsgDirectionEnum.In;
        // 查找item中的View，缺少任何一个都抛出缺失View的异常
        View itemView = viewHolder.itemView;
        int id;
        // Any break leaves this block with id still set to the view that was not found, and falls
        // through to the exception at the end.
        findViews:
        {
            id = ImResourceIds.iv_online_status;
            ImageView starView = itemView.findViewById(id);
            if (starView == null) break findViews;
            id = ImResourceIds.iv_portrait_left;
            ImageView ivLeftProfilePhoto = itemView.findViewById(id);
            if (ivLeftProfilePhoto == null) break findViews;
            id = ImResourceIds.iv_portrait_right;
            if ((ImageView) itemView.findViewById(id) == null) break findViews;
            id = ImResourceIds.message_item_content;
            FrameLayout flMessageContent = itemView.findViewById(id);
            if (flMessageContent == null) break findViews;
            id = ImResourceIds.msg_body_layout;
            if ((FrameLayout) itemView.findViewById(id) == null) break findViews;
            id = ImResourceIds.msg_container_with_reply_tip;
            LinearLayout llContainer = itemView.findViewById(id);
            if (llContainer == null) break findViews;
            id = ImResourceIds.msg_item_alert;
            ImageView ivAlert = itemView.findViewById(id);
            if (ivAlert == null) break findViews;
            id = ImResourceIds.msg_item_body;
            LinearLayout messageItemBody = itemView.findViewById(id);
            if (messageItemBody == null) break findViews;
            id = ImResourceIds.msg_item_progress;
            ProgressBar mPbLoading = itemView.findViewById(id);
            if (mPbLoading == null) break findViews;
            id = ImResourceIds.msg_item_time;
            TextView tvChatTime = itemView.findViewById(id);
            if (tvChatTime == null) break findViews;
            id = ImResourceIds.msg_portrait_left;
            RelativeLayout leftProfilePhoto = itemView.findViewById(id);
            if (leftProfilePhoto == null) break findViews;
            id = ImResourceIds.msg_portrait_right;
            RelativeLayout rightProfilePhoto = itemView.findViewById(id);
            if (rightProfilePhoto == null) break findViews;
            RelativeLayout message_item_root = (RelativeLayout) itemView;
            // 获取MessageHolder
            MessageHolder holder = null;
            // Named itemType but holds the adapter position. A cached holder at this position is
            // kept only while its class still matches what the factory picks for this message;
            // otherwise it is replaced.
            int itemType = viewHolder.getAdapterPosition();
            try {
                Class<? extends MessageHolder> holderClazz = MessageHolderFactory.holderClassFor(item);
                if (holders.containsKey(itemType)) {
                    holder = holders.get(itemType);
                    if (holder.getClass() != holderClazz) {
                        holder = holderClazz.newInstance();
                        holders.put(itemType, holder);
                    }
                } else {
                    holder = holderClazz.newInstance();
                    holders.put(itemType, holder);
                }
                // Only holders obtained in the try get the message. The fallback from either catch
                // does not.
                holder.message = item;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                holder = new EmptyMessageHolder(MessageAdapter.this);
            } catch (InstantiationException e) {
                e.printStackTrace();
                holder = new EmptyMessageHolder(MessageAdapter.this);
            }
            // These fields must be set before getContentView, inflateContentView and
            // bindContentView are called below, because holders read them there.
            holder.context = getContext();
            holder.adapter = MessageAdapter.this;
            holder.sheUserBean = peerUser;
            holder.view = viewHolder.itemView;

            holder.photoDiamonds = photoDiamonds;
            holder.isVip = isVip;
            // 填充公有view（分为两侧；不同类型，展示不一样）
            // 是否显示对方的头像
            leftProfilePhoto.setVisibility(isReceivedMessage && showPortraitLeft && holder.isShowHead() ? View.VISIBLE : View.GONE);
            // 是否显示自己的头像
            rightProfilePhoto.setVisibility(!isReceivedMessage && showPortraitRight && holder.isShowHead() ? View.VISIBLE : View.GONE);
            // 对方头像及在线状态
            if (isReceivedMessage && showPortraitLeft && holder.isShowHead()) {
                // The avatar uses the peer user's smallIcon, not data from the message. The same
                // placeholder is passed for both the loading and error image.
                Context context = getContext();
                String smallIcon = peerUser.smallIcon;
                int placeholder = DrawableRes.icon_placeholder;
                ChatHelper.loadImageFromContextSized(context, smallIcon, ivLeftProfilePhoto, 0, 0, placeholder, placeholder);
                UserBean user = peerUser;
                // Busy is checked before online, so a user flagged both shows the busy dot. A user
                // flagged neither has the dot hidden.
                if (user.busy) {
                    starView.setBackgroundResource(StatusDrawableRes.point_p2p_busy);
                    starView.setVisibility(View.VISIBLE);
                } else if (user.online) {
                    starView.setBackgroundResource(StatusDrawableRes.point_p2p_online);
                    starView.setVisibility(View.VISIBLE);
                } else {
                    starView.setVisibility(View.GONE);
                }
            }
            if (!isReceivedMessage && showPortraitRight) {
                holder.isShowHead();
            }
            // 填充定制内容（由MessageHolder具体实现）
            flMessageContent.removeAllViews();
            // The content view joins the row before inflateContentView and bindContentView run.
            // Holder lookups search the whole row view, so they can reach it.
            flMessageContent.addView(holder.getContentView());
            holder.inflateContentView();
            holder.bindContentView();
            // 消息发送时间
            tvChatTime.setText(ChatHelper.formatChatTime(item.getTime(), false));
            // At position 0 the time is always shown. Elsewhere the gap to the previous message
            // must exceed 300000 ms: a 300000 ms gap hides the time, and 300001 ms shows it.
            if (viewHolder.getAdapterPosition() > 0) {
                // 与上一条消息间隔超过5分钟才显示时间
                IMMessage preMessage = getItem(viewHolder.getAdapterPosition() - 1);
                if (item.getTime() - preMessage.getTime() > 5 * 60 * 1000) {
                    tvChatTime.setVisibility(View.VISIBLE);
                } else {
                    tvChatTime.setVisibility(View.GONE);
                }
            } else {
                tvChatTime.setVisibility(View.VISIBLE);
            }
            // 点击事件, alert事件处理
            llContainer.setOnClickListener(new HolderClickListener(MessageAdapter.this, holder));
            // Drafts are matched by their numeric value from getValue.
            MsgStatusEnum status = item.getStatus();
            // Rows are recycled, so every branch must set the layout params and visibility again.
            // Otherwise a row hidden before would stay zero-sized.
            if (status.getValue() == MsgStatusEnum.draft.getValue()) {//把草稿隐藏
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                viewHolder.itemView.setLayoutParams(layoutParams);
                message_item_root.setVisibility(View.GONE);
            } else {
                // 由MessageHolder决定是否隐藏
                if (holder.getItemViewVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewHolder.itemView.setLayoutParams(layoutParams);
                    // itemView is the same object as message_item_root, so this undoes a GONE left
                    // from an earlier bind.
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                } else {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                    viewHolder.itemView.setLayoutParams(layoutParams);
                    message_item_root.setVisibility(View.GONE);
                }
            }

            // Only sending shows the spinner and only fail shows the alert icon. Every other
            // status hides both.
            switch (status) {
                case sending:
                    mPbLoading.setVisibility(View.VISIBLE);
                    ivAlert.setVisibility(View.GONE);
                    break;
                case fail:
                    mPbLoading.setVisibility(View.GONE);
                    ivAlert.setVisibility(View.VISIBLE);
                    break;
                default:
                    mPbLoading.setVisibility(View.GONE);
                    ivAlert.setVisibility(View.GONE);
                    break;
            }

            // Set on every row whatever its status. ResendClickListener decides whether anything
            // is resent.
            ivAlert.setOnClickListener(new ResendClickListener(MessageAdapter.this, item));
            // 头像点击事件
            leftProfilePhoto.setOnClickListener(new PortraitClickListener(MessageAdapter.this, item));
            // Holders that neither show a bubble nor centre leave the container where it is and
            // keep whatever background it already had.
            if (holder.isShowBubble() || holder.isMiddleItem()) {
                int targetIndex;
                // 接收的消息放在第一个位置，发送的消息放在第三个位置
                if (isReceivedMessage) {
                    targetIndex = 0;
                } else {
                    targetIndex = 2;
                }
                // The container is moved only when it is not already at the target index; for
                // example, a received message needs it at child 0.
                if (messageItemBody.getChildAt(targetIndex) != llContainer) {
                    messageItemBody.removeView(llContainer);
                    messageItemBody.addView(llContainer, targetIndex);
                }
                // Centred items take priority over direction and get a transparent background
                // instead of a bubble.
                if (holder.isMiddleItem()) {
                    setViewGravity(messageItemBody, Gravity.CENTER);
                    llContainer.setBackgroundResource(ColorRes.transparent);
                } else {
                    if (isReceivedMessage) {
                        setViewGravity(messageItemBody, Gravity.START);
                        llContainer.setBackgroundResource(holder.leftBackground());
                    } else {
                        setViewGravity(messageItemBody, Gravity.END);
                        llContainer.setBackgroundResource(holder.rightBackground());
                    }
                }
            }
            return;
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view's layout params must be FrameLayout.LayoutParams, otherwise the cast throws
     * ClassCastException.
     */
    public final void setViewGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 消息事件监听Listener
     */
    public interface MessageListener {
        /**
         * Called with the message whose alert icon was tapped.
         */
        void resendMessage(IMMessage message);
    }

    /**
     * Listener that ignores resend requests.
     */
    public static class NoopListener implements MessageListener {
        @Override
        public void resendMessage(IMMessage message) {
        }
    }

}
