/*
 * Checks the demo account's own profile and settings screens. Each test signs in first. After each
 * test, every open screen is destroyed from the top down so none of them receives the next test's
 * events. Results are checked in two places: on screen, and in the backend's store, which demo()
 * reads. picture() supplies a real PNG file for the pick steps.
 */
package com.bridatra.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.login.LoginActivity;
import com.bridatra.chat.ui.setting.ChangePwdActivity;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.bridatra.chat.ui.setting.MyLevelActivity;
import com.bridatra.chat.ui.setting.SetPasswordActivity;
import com.bridatra.chat.ui.setting.SettingActivity;
import com.bridatra.chat.ui.setting.ThirdPartyLinkActivity;
import com.bridatra.chat.ui.setting.UserInformationActivity;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stand.backend.BackendServer;
import stand.backend.Store;
import start.StartDriver;

/** The own profile and the settings of the seed account demo. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StartDriver app;

    @Before
    public void signIn() throws Exception {
        app = SignedIn.demo();
    }

    /** Closes the screens, so none of this test hears the next one's events. */
    @After
    public void end() {
        // Screens are removed from the end of the stack, so the top one goes first and the
        // remaining indices stay valid.
        for (int i = app.stack.size() - 1; i >= 0; i--) {
            app.stack.remove(i).pause().stop().destroy();
        }
    }

    /**
     * Reads the demo user from the backend store at each call, so assertions see the latest saved
     * values.
     */
    private Store.User demo() {
        return BackendServer.start().store.users.get("demo");
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Writes an 8 by 8 PNG to the cache and returns its path. Every call overwrites the same file.
     */
    private String picture() throws Exception {
        File file = new File(app.app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void editProfileUploadsTheAvatarAndAPhotoAndSaves() throws Exception {
        EditInfoActivity.start(app.top());
        EditInfoActivity edit = app.await(EditInfoActivity.class);
        app.waitFor(1000);
        app.step("tap edit_info_icon_row");
        // Picking the file sets the avatar, and the stored icon must then end with -icon.
        app.step("pick " + picture());
        app.waitFor(1000);
        assertTrue(demo().icon, demo().icon.endsWith("-icon"));
        View slot = ((RecyclerView) app.view("edit_info_photos")).getChildAt(0);
        // The first photo slot must be on screen before it is clicked.
        assertTrue(slot.getGlobalVisibleRect(new Rect()));
        slot.performClick();
        app.step("pick " + picture());
        app.waitFor(1500);
        // After the upload, the first slot has an imageId other than 0, the loading dialog is gone
        // and there are 6 slots.
        assertNotEquals("0", edit.imageAdapter.getData().get(0).imageId);
        assertFalse("the upload's loading ends", edit.loadingDialog.isAdded());
        assertEquals(6, edit.imageAdapter.getData().size());
        // the slot shows the loaded photo, no longer a drawable of the app's resources
        assertEquals(-1, shadowOf(((ImageView) app.view("edit_photo_image")).getDrawable()).getCreatedFromResId());
        app.step("type edit_info_nickname Demo Two");
        app.step("tap edit_info_save");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.modify_suc), ShadowToast.getTextOfLatestToast());
        // Saving shows modify_suc and stores the new nickname.
        assertEquals("Demo Two", demo().nickname);
        // the account information shows it in its first image slot
        UserInformationActivity.start(app.top());
        app.await(UserInformationActivity.class);
        app.waitFor(1000);
        // -1 means the drawable was not created from a resource, so the uploaded photo is shown.
        assertEquals(-1, shadowOf(((ImageView) app.view("user_info_icon_two")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNicknameWithASensitiveWordIsRefused() throws Exception {
        EditInfoActivity.start(app.top());
        app.await(EditInfoActivity.class);
        app.waitFor(1000);
        app.step("type edit_info_nickname no spam here");
        app.step("tap edit_info_save");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.error_sensitive), ShadowToast.getTextOfLatestToast());
        // The refusal shows error_sensitive, and the stored nickname stays Demo.
        assertEquals("Demo", demo().nickname);
    }

    @Test
    public void accountInformationLinksAnAccountAndShowsIt() throws Exception {
        UserInformationActivity.start(app.top());
        app.await(UserInformationActivity.class);
        app.waitFor(1000);
        // Before linking, label one shows the account name demo.
        assertEquals("demo", text("user_info_label_one"));
        assertEquals("Travel, Music", text("user_info_label_four"));
        app.step("tap user_info_row_three");
        app.await(ThirdPartyLinkActivity.class);
        app.step("type third_party_account demo@example.com");
        app.step("tap third_party_submit");
        app.await(UserInformationActivity.class);
        app.waitFor(1000);
        assertEquals("demo@example.com", text("user_info_label_one"));
        assertEquals(app.app.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // After linking, label three is drawn in normal style.
        assertEquals(Typeface.NORMAL, ((TextView) app.view("user_info_label_three")).getTypeface().getStyle());
    }

    @Test
    public void withoutAPasswordThePasswordRowSetsOneAndMarksItThenChangesIt() throws Exception {
        // demo as an account without a password, the way its sign-in would have stored it
        demo().password = null;
        // The local flag is cleared too, so the screen and the server agree that there is no
        // password.
        KeyValueData.getInstance().setIsHasPw(false);
        UserInformationActivity.start(app.top());
        app.await(UserInformationActivity.class);
        app.step("tap user_info_row_two");
        app.await(SetPasswordActivity.class);
        app.step("type password_new first123");
        app.step("tap password_submit");
        app.await(UserInformationActivity.class);
        app.waitFor(500);
        assertEquals("first123", demo().password);
        assertEquals(app.app.getString(R.string.modify_success_already), ShadowToast.getTextOfLatestToast());
        // Once a password is set, label two turns bold, and the same row now opens the change
        // screen.
        assertEquals(Typeface.BOLD, ((TextView) app.view("user_info_label_two")).getTypeface().getStyle());
        app.step("tap user_info_row_two");
        app.await(ChangePwdActivity.class);
    }

    @Test
    public void myLevelShowsTheLevelAndTheTable() throws Exception {
        MyLevelActivity.start(app.top());
        app.await(MyLevelActivity.class);
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.level_colon) + "0", text("my_level_value"));
        // The level table has 7 rows.
        assertEquals(7, ((RecyclerView) app.view("my_level_table")).getAdapter().getItemCount());
    }

    @Test
    public void logoutThroughItsPopupEndsOnSignIn() throws Exception {
        SettingActivity.start(app.top());
        app.await(SettingActivity.class);
        app.step("tap setting_logout");
        // tv_logout confirms the popup. Logging out returns to sign-in and leaves an empty login
        // token.
        app.view("tv_logout").performClick();
        app.await(LoginActivity.class);
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void aChangedPasswordNeedsTheOldOne() throws Exception {
        SettingActivity.start(app.top());
        app.await(SettingActivity.class);
        app.step("tap setting_change_password");
        ChangePwdActivity change = app.await(ChangePwdActivity.class);
        // A wrong old password fails with failed_to_modify and leaves the new one typed.
        app.step("type password_old wrong");
        app.step("type password_new secret99");
        app.step("tap password_submit");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.failed_to_modify), ShadowToast.getTextOfLatestToast());
        // Only the old password is typed again. secret99 is still in its field when submitted.
        app.step("type password_old demo1234");
        app.step("tap password_submit");
        app.waitFor(1000);
        assertTrue(change.isFinishing());
        assertEquals("secret99", demo().password);
    }

    @Test
    public void setPasswordGivesTheAccountAPassword() throws Exception {
        SettingActivity.start(app.top());
        app.await(SettingActivity.class);
        app.step("tap setting_set_password");
        app.step("type password_new first123");
        app.step("tap password_submit");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertEquals("first123", demo().password);
    }

    @Test
    public void aLinkedAccountIsSaved() throws Exception {
        ThirdPartyLinkActivity.start(app.top());
        ThirdPartyLinkActivity link = app.await(ThirdPartyLinkActivity.class);
        app.step("type third_party_account demo@example.com");
        app.step("tap third_party_submit");
        app.waitFor(1000);
        assertTrue(link.isFinishing());
        assertEquals("demo@example.com", demo().account);
    }

    @Test
    public void fiveStarsForTheAppOpenItsStorePage() throws Exception {
        // The store page is built from the package name. A browser that resolves that view intent
        // is registered so the link can be opened.
        String page = "https://play.google.com/store/apps/details?id=" + app.app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        SettingActivity.start(app.top());
        app.await(SettingActivity.class);
        app.step("tap setting_rate_us");
        RecyclerView stars = (RecyclerView) app.view("recyclerView");
        // Index 4 is the fifth star. tv_sure confirms, and the started intent must carry the store
        // page.
        stars.getChildAt(4).performClick();
        app.view("tv_sure").performClick();
        app.settle();
        assertEquals(page, app.pending.getDataString());
    }

    @Test
    public void aPickedPictureTheMediaStoreDoesNotKnowFailsItsUploadOnly() throws Exception {
        EditInfoActivity.start(app.top());
        EditInfoActivity edit = app.await(EditInfoActivity.class);
        app.waitFor(1000);
        String icon = demo().icon;
        app.step("tap edit_info_icon_row");
        // A media URI that nothing resolves makes the upload fail. The icon stays as it was and
        // the edit screen stays open.
        app.step("pick content://media/external/images/media/42");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.failed_to_modify), ShadowToast.getTextOfLatestToast());
        assertEquals(icon, demo().icon);
        assertFalse(edit.isFinishing());
    }
}
