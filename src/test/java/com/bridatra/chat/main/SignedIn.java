package com.bridatra.chat.main;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.ui.main.MainActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.media.VipStatusCache;
import stand.backend.BackendServer;
import start.StartDriver;

/** The main screen's tests start here: a fresh backend, the app booted, demo signed in. */
final class SignedIn {

    private SignedIn() {
    }

    static MainActivity demo(StartDriver app) throws Exception {
        return demo(app, false);
    }

    static MainActivity demo(StartDriver app, boolean vip) throws Exception {
        BackendServer.stop();
        BackendServer.start().store.users.get("demo").vipUntil = vip ? System.currentTimeMillis() + 86_400_000L : 0;
        // A new process: no VIP answer cached from an earlier test.
        VipStatusCache.VipStatusHolder.INSTANCE.vipStatus = -1;
        app.boot();
        app.step("tap phoneView");
        app.step("type login_account demo");
        app.step("type login_password demo1234");
        app.step("tap login_submit");
        MainActivity main = app.await(MainActivity.class);
        app.waitFor(1500);
        return main;
    }

    /** Closes the screens, so nothing of this test hears the next one's events. */
    static void end(StartDriver app) {
        for (int i = app.stack.size() - 1; i >= 0; i--) {
            app.stack.remove(i).pause().stop().destroy();
        }
    }

    /** Taps the view with the given id in a list row, or the row itself for id 0. */
    static void tap(RecyclerView list, int adapterPosition, int viewId) {
        View row = list.findViewHolderForAdapterPosition(adapterPosition).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** The back key as the window delivers it. */
    static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Another account's client sends a text to the signed-in user through the IM server. */
    static void textFrom(String fromImId, String toImId, String text) {
        NimMessage message = new NimMessage(toImId, SessionTypeEnum.P2P, MsgTypeEnum.text, System.currentTimeMillis());
        message.fromAccount = fromImId;
        message.content = text;
        NimCore.send(message);
    }
}
