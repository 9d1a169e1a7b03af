/*
 * Base class for the per-type content of one chat row. MessageAdapter fills the public fields,
 * then calls getContentView, inflateContentView and bindContentView in that order. The adapter
 * also reads the overridable hooks to decide row visibility, avatar, bubble, centring and bubble
 * backgrounds. Subclasses supply the content and may override these defaults.
 */
package app.chat.gift.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import app.nim.userinfo.NimGlobals;

public abstract class MessageHolder {
    public Context context;
    public MessageAdapter adapter;
    public UserBean sheUserBean;
    /**
     * The whole row view from the adapter, not just the content area.
     */
    public View view;
    /**
     * Set by the adapter before binding; the fallback holder is not given one.
     */
    public IMMessage message;
    public int photoDiamonds;
    public boolean isVip;
    /**
     * ****************************** 需要初始化显示的区域 ********************************
     */

    /**
     * 填充消息内容区域（由子类实现）
     */
    public abstract void inflateContentView();

    /**
     * 绑定/初始化消息内容区域（由子类实现）
     */
    public abstract void bindContentView();


    /**
     * ****************************** 事件回调响应 ********************************
     */

    /**
     * 消息Item被点击（子类可覆写以响应点击事件）
     */
    public void onItemClick() {
    }

    /**
     * 消息Item的可见性（子类可覆写以隐藏该消息）
     */
    public int getItemViewVisibility() {
        // Any other value makes the adapter shrink the row to zero size and hide it.
        return View.VISIBLE;
    }


    /**
     * ****************************** 子类可覆写的布局及属性 ********************************
     */

    public boolean isShowHead() {
        // Needed along with the adapter's side flags for the avatar to show.
        return true;
    }

    /**
     * 是否显示气泡背景（子类可覆盖，定制显示）
     */
    public boolean isShowBubble() {
        // Returning false together with isMiddleItem false leaves the container's position and
        // background untouched by the adapter.
        return true;
    }


    /**
     * 子类自定义消息体
     */
    public abstract View getContentView();

    /**
     * 消息是否居中显示
     */
    public boolean isMiddleItem() {
        return false;
    }

    /**
     * 左边消息背景
     */
    public int leftBackground() {
        // Taken from the global options on each call, so a changed colour applies at the next
        // bind.
        return NimGlobals.uikitOptions.leftBubbleColor;
    }

    /**
     * 右边消息背景
     */
    public int rightBackground() {
        return NimGlobals.uikitOptions.rightBubbleColor;
    }


    /**
     * ****************************** 公开接口 ********************************
     */

    /**
     * 当前消息为接收到的消息
     */
    public boolean isReceivedMessage() {
        // Needs message to be set, so it cannot be used on a holder that was never given one.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * 查找内容区域View id
     */
    public <T extends View> T findViewById(int id) {
        // Searches the whole row, not only the content view. The unchecked cast fails with
        // ClassCastException where the result is assigned to a type that doesn't match.
        return (T) view.findViewById(id);
    }

    /**
     * 设置View属性
     */
    public void setLayoutParams(int width, int height, View... views) {
        // Each view must already have layout params, or the width assignment fails. Width and
        // height can be pixels or MATCH_PARENT/WRAP_CONTENT.
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * The view's parent must give it FrameLayout.LayoutParams, or the cast throws.
     */
    public final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    public void downloadAttachment(RequestCallback<Void> callback) {
        // Only file attachments are downloaded. For any other message the callback is never
        // invoked.
        if (message.getAttachment() != null && (message.getAttachment() instanceof FileAttachment)) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, true).setCallback(callback);
        }
    }
}
