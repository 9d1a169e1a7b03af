/*
 * Opens a one-to-one chat. start() packs the account, customization, anchor message and peer into
 * intent extras. onCreate reads the peer for the bar title, copies the other extras plus the P2P
 * session type into the arguments of a new MessageFragment, and places it in the container.
 */
package com.lannelio.woochat.chat.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.input.MessageFragment;
import app.core.chat.R;
import app.ui.base.BaseActivity;

/**
 * One-to-one chat screen: a title bar with the peer's name over MessageFragment.
 */
public class P2PMessageActivity extends BaseActivity {
    public UserBean user;
    public MessageFragment messageFragment;

    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor, UserBean user) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.putExtra("anchor", anchor);
        intent.putExtra("userBean", user);
        // A context that is not an Activity has no task to start into, so NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "userBean" extra is required. If it is missing, user is null and the next read of
        // nickname throws.
        user = (UserBean) intent.getSerializableExtra("userBean");
        setContentView(R.layout.activity_p2p_message);
        setNavTitle(user.nickname);
        Bundle arguments = new Bundle();
        arguments.putString("account", intent.getStringExtra("account"));
        // The session type is always P2P here; the caller cannot choose it.
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putSerializable("anchor", intent.getSerializableExtra("anchor"));
        arguments.putSerializable("userBean", user);
        arguments.putSerializable("customization", intent.getSerializableExtra("customization"));
        messageFragment = new MessageFragment();
        messageFragment.setArguments(arguments);
        // replace puts a fresh MessageFragment into the container, in place of any fragment
        // already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.message_fragment_container, messageFragment).commit();
    }
}
