/*
 * Handles the delete confirmation for one conversation row. Cancel only closes the dialog. Confirm
 * deletes the recent contact, clears its chat history in the message service, removes the row at
 * the captured position from the adapter data and schedules a list refresh. The contact, IDs and
 * position are all fixed when the dialog is built.
 */
package app.chat.input;

import android.widget.PopupWindow;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.dialog.BasePopup;

public class DeleteSessionCallback implements BasePopup.DialogListener {
    public final MsgBoxFragment owner;
    public final MsgService msgService;
    public final RecentContact contact;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final int position;

    public DeleteSessionCallback(MsgBoxFragment owner, MsgService msgService, RecentContact contact,
                                 String sessionId, SessionTypeEnum sessionType, int position) {
        this.owner = owner;
        this.msgService = msgService;
        this.contact = contact;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.position = position;
    }

    @Override
    public void onCancel(PopupWindow popupWindow) {
        popupWindow.dismiss();
    }

    @Override
    public void onConfirm(PopupWindow popupWindow) {
        popupWindow.dismiss();
        msgService.deleteRecentContact(contact);
        msgService.clearChattingHistory(sessionId, sessionType, false);
        // Removes the row by the position captured at long-press time, directly from the adapter's
        // backing list.
        owner.adapter.getData().remove(position);
        BaseBindingFragment fragment = this.owner;
        Runnable runnable = () -> MsgBoxFragment.refreshList(this.owner, true);
        // Posting with zero delay runs the refresh on a later main-loop pass, and runIfAdded wraps
        // the refresh call.
        BaseBindingFragment.mainHandler.postDelayed(() -> fragment.runIfAdded(runnable), 0L);
    }
}
