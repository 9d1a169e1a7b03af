/*
 * A long press on a conversation row opens a delete confirmation dialog. That dialog's
 * DeleteSessionCallback gets the message service, the row's contact, its ID and session type and
 * the row position.
 */
package app.chat.input;

import android.view.View;

import com.bridatra.chat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.dialog.BasePopup;

/**
 * A long press on a conversation asks whether to delete it.
 */
public class SessionHolder implements OnItemLongClickListener {

    public final MsgBoxFragment owner;

    public SessionHolder(MsgBoxFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the contact from msgBoxBeans at the pressed position, while the callback later
        // removes from the adapter's data at that same position.
        RecentContact contact = owner.msgBoxBeans.get(position).recentContact;
        BasePopup popup = new BasePopup(owner.getActivity());
        popup.contentView.setText(R.string.msg_box_delete_confirm);
        popup.listener = new DeleteSessionCallback(owner, NIMClient.getService(MsgService.class), contact,
                contact.getContactId(), contact.getSessionType(), position);
        popup.show();
        // Returning true consumes the long press.
        return true;
    }
}
