package com.bridatra.chat.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.main.MainActivity;
import com.netease.nimlib.NimCore;

import org.robolectric.RuntimeEnvironment;

import start.StartDriver;

/** What the main screen's tests share, on top of the sign-in of SignedIn. */
final class Tabs {

    private Tabs() {
    }

    /** demo signed in, with no conversations left on the IM server by an earlier test. */
    static StartDriver demo() throws Exception {
        NimCore.Box box = NimCore.box("im_demo");
        box.messages.clear();
        box.recents.clear();
        box.pendingMessages.clear();
        StartDriver app = SignedIn.demo();
        app.waitFor(1500);
        return app;
    }

    /** The text of the shown view with this id name. */
    static String text(StartDriver app, String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    static MainActivity main(StartDriver app) {
        return (MainActivity) app.top();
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

    /** Waits (5 s at most) for the next screen the app starts, and leaves it unopened. */
    static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 250 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
