/*
 * Checks where the app lands at launch. With no saved login it shows the sign-in choices screen
 * with all four choice views visible. After a sign-in and a full close it goes straight to the
 * main screen.
 */
package com.bridatra.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridatra.chat.ui.login_index.LoginIndexActivity;
import com.bridatra.chat.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutSavedLoginShowsTheSignInChoices() {
        StartDriver app = new StartDriver();
        app.boot();
        assertEquals(LoginIndexActivity.class, app.top().getClass());
        for (String choice : new String[]{"gmailView", "fbView", "phoneView", "emailView"}) {
            // The choice name is the assertion message, so a failure names the view that is
            // hidden.
            assertTrue(choice, app.view(choice).isShown());
        }
    }

    @Test
    public void startWithASavedLoginOpensTheMainScreen() throws Exception {
        StartDriver app = SignedIn.demo();
        // The app is closed (its screens go) and started again, its login saved.
        while (!app.stack.isEmpty()) {
            app.stack.remove(app.stack.size() - 1).close();
        }
        app.boot();
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
