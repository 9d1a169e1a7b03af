package com.bridatra.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.SignedIn;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import start.StartDriver;

/** A conversation between demo and Lina (f1) on the IM stand-in, through the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StartDriver app;

    /** The chat screen's pulse animations never end: frames then run only as the test's clock moves. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lina's client sends demo a message through the IM server. */
    private static NimMessage fromLina(MsgTypeEnum type, String text) {
        NimMessage message = new NimMessage("im_demo", SessionTypeEnum.P2P, type, System.currentTimeMillis());
        message.fromAccount = "im_f1";
        message.content = text;
        NimCore.send(message);
        return message;
    }

    /** Demo opens the conversation from the messages tab. */
    private P2PMessageActivity openChat() throws Exception {
        app = SignedIn.demo();
        fromLina(MsgTypeEnum.text, "hi there");
        app.waitFor(1000);
        app.step("tap tab_profile");
        app.waitFor(1000);
        RecyclerView list = (RecyclerView) app.view("msg_box_list");
        System.out.println("DBG count=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " h=" + list.getHeight());
        System.out.print(app.describe());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return app.await(P2PMessageActivity.class);
    }

    private List<IMMessage> rows(P2PMessageActivity chat) {
        return chat.messageFragment.listPanel.messages;
    }

    @Test
    public void openTheConversationSeeHistoryAndAnswer() throws Exception {
        P2PMessageActivity chat = openChat();
        app.waitFor(1000);
        assertEquals("hi there", rows(chat).get(0).getContent());
        fromLina(MsgTypeEnum.text, "are you there?");
        app.waitFor(500);
        assertEquals("are you there?", rows(chat).get(1).getContent());
        app.step("type editTextMsg hello Lina \uD83D\uDE01");
        app.step("tap buttonSendMessage");
        app.waitFor(1000);
        IMMessage sent = rows(chat).get(2);
        assertEquals("hello Lina \uD83D\uDE01", sent.getContent());
        System.out.print(app.describe());
    }
}
