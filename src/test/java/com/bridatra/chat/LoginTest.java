/*
 * Drives the app from launch through its sign-in routes with StartDriver, which plays scripted
 * steps such as taps, typing, sign-in results, picks and waits. Each test then checks which
 * activity is on top, the latest toast, and what KeyValueData and the test backend hold. The tests
 * cover account sign-in success and failure, new third-party accounts going through the profile
 * and avatar screens, quick registration with a picked picture, the privacy page, and the two ways
 * a session is ended.
 */
package com.bridatra.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.bridatra.chat.ui.login.CompleteUserInfoActivity;
import com.bridatra.chat.ui.login.LoginActivity;
import com.bridatra.chat.ui.login.SetAvatarActivity;
import com.bridatra.chat.ui.login_index.LoginIndexActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.session2.SessionManager;
import stand.backend.BackendServer;
import start.StartDriver;

/** Each way in from the sign-in choices, against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh driver; tests that need
     * a signed-in account use the driver returned by SignedIn.demo instead.
     */
    private final StartDriver app = new StartDriver();

    @Test
    public void accountLoginReachesTheMainScreenAndKeepsTheAccount() throws Exception {
        StartDriver app = SignedIn.demo();
        assertEquals(MainActivity.class, app.top().getClass());
        // Both the remembered default account and the logged-in user record must hold the account
        // that was typed.
        assertEquals("demo", KeyValueData.getInstance().getDefaultLoginAccount());
        assertEquals("demo", KeyValueData.getInstance().getLoginUser().account);
    }

    @Test
    public void wrongPasswordShowsLoginFailed() throws Exception {
        app.boot();
        app.step("tap phoneView");
        app.step("type login_account demo");
        app.step("type login_password nope");
        app.step("tap login_submit");
        // The wait gives the failed request time to return and the toast time to appear before the
        // checks run.
        app.step("wait 1000");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertEquals(app.app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newGoogleAccountCompletesItsProfileSkipsTheAvatarAndReachesTheMainScreen() throws Exception {
        app.boot();
        app.step("tap gmailView");
        // For a new account, the sign-in leads to the profile form first.
        app.step("signin ann");
        app.await(CompleteUserInfoActivity.class);
        app.step("tap gender_female");
        app.step("tap age_gender_submit");
        app.await(SetAvatarActivity.class);
        // tv_right is tapped on the avatar screen without picking a picture, and the main screen
        // must still follow.
        app.step("tap tv_right");
        app.await(MainActivity.class);
        // Choosing female must save the gender as "2".
        assertEquals("2", KeyValueData.getInstance().getLoginUser().gender);
        assertTrue(KeyValueData.getInstance().getIsUserInfoComplete());
    }

    @Test
    public void cancelledGoogleSignInShowsLoginFailed() throws Exception {
        app.boot();
        app.step("tap gmailView");
        // A cancelled third-party sign-in must leave the choices screen on top and show the same
        // toast as a wrong password.
        app.step("cancel");
        app.step("wait 200");
        assertEquals(LoginIndexActivity.class, app.top().getClass());
        assertEquals(app.app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginSignsInWithTheBackend() throws Exception {
        app.boot();
        app.step("tap fbView");
        app.step("signin bob");
        app.await(CompleteUserInfoActivity.class);
        // A non-empty saved token shows that the backend sign-in ran, not only the third-party
        // step.
        assertTrue(!KeyValueData.getInstance().getLoginToken().isEmpty());
    }

    @Test
    public void quickRegisterUploadsThePickedAvatarAndReachesTheMainScreen() throws Exception {
        // An 8 by 8 PNG written to the cache directory is the file later handed to the pick step.
        File picture = new File(app.app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.boot();
        app.step("tap emailView");
        app.step("swipe age_picker 25");
        app.step("tap age_gender_submit");
        app.await(SetAvatarActivity.class);
        // The age chosen on the picker, 25, must already be saved on the backend's user record
        // when the avatar screen opens.
        assertEquals(25, BackendServer.start().store.users.get(KeyValueData.getInstance().getLoginUser().userStringId).age);
        app.step("tap iv_avatar");
        app.step("pick " + picture.getPath());
        app.step("tap tv_hint");
        app.await(MainActivity.class);
        assertNotNull(KeyValueData.getInstance().getLoginUser().account);
    }

    @Test
    public void privacyPolicyOpensInTheWebView() throws Exception {
        app.boot();
        app.step("tap privacyView");
        HtmlActivity page = app.await(HtmlActivity.class);
        // The URL is read from the page's WebView through its Robolectric shadow.
        assertEquals("https://cdn-file.example/docs/Privacy_Policy.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsOnTheSignInScreenWithTheLoginCleared() throws Exception {
        StartDriver app = SignedIn.demo();
        // logout2 is called directly with false on the top activity; the sign-in screen must then
        // come up with the token emptied.
        SessionManager.logout2(app.top(), false);
        app.await(LoginActivity.class);
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void tokenErrorEndsOnTheSignInScreen() throws Exception {
        StartDriver app = SignedIn.demo();
        // A TokenErrorEvent on the default EventBus must end the session the way logout does: the
        // sign-in screen on top and the token emptied.
        EventBus.getDefault().post(new TokenErrorEvent());
        app.await(LoginActivity.class);
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }
}
