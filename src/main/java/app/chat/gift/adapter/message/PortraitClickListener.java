/*
 * Opens the peer's profile screen when the left avatar is tapped. It does this by starting an
 * action-based Intent that carries the peer's string id as the idStr extra.
 */
package app.chat.gift.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;


public class PortraitClickListener implements View.OnClickListener {

    public final MessageAdapter adapter;
    public final IMMessage message;

    public PortraitClickListener(MessageAdapter adapter, IMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // 打开对方的资料页
        // The profile opened is always the panel's peer, not the message sender.
        Activity activity = adapter.presenter.activity;
        String userStringId = adapter.peerUser.userStringId;
        Intent intent = new Intent("com.bridatra.chat.itInfo");
        intent.putExtra("idStr", userStringId);
        activity.startActivity(intent);
    }
}
