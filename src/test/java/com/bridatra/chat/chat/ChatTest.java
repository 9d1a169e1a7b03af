/*
 * Drives the chat screen end to end under Robolectric. Each test signs demo in, has a peer account
 * send messages through the IM server, opens the conversation and acts on its views while the test
 * clock advances. Message state is read from the panel's message list, and what the peer received
 * is read from the slice of its server box past the count taken when the chat opened. Balances are
 * set and read on the backend store's user records. The IM box survives across tests, so checks
 * look only at messages added after that count, and the backend is stopped before every sign-in.
 * The notification tests stop the main screen instead and read the posted notifications and their
 * saved intents.
 */
package com.bridatra.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.welcome.WelcomeActivity;
import com.bridatra.chat.nim.session.viewholder.MsgViewHolderGift;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;
import com.lannelio.woochat.chat.atcholder.CustomAttachParser;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAskForGift;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAudio;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderBuyPhoto;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderLocation;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPicture;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPictureStrategy;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderText;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderUnknown;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderVideo;
import com.lannelio.wooui.ui.ScanImageActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import app.chat.audio.AudioController;
import app.chat.audio.ChatNotifier;
import app.chat.input.MessageListPanel;
import stand.backend.BackendServer;
import stand.backend.Store;
import start.Peer;
import start.StartDriver;

/** A conversation between demo and Lina (f1) on the IM stand-in, through the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Driver holding the running app, its activity stack and the test clock; each sign-in replaces
     * it.
     */
    private StartDriver app;
    /**
     * The chat screen, set by openChat or by tapping the in-app banner; panel, row and last read
     * through it, so they work only once it is set.
     */
    private P2PMessageActivity chat;
    /** How many messages Lina's box held when the chat opened (the IM server lives on across tests). */
    private int linaHad;

    /**
     * The chat screen's pulse animations never end: frames then run only as the test's clock moves.
     * The notifier outlives earlier tests in this JVM, whose screens were never stopped: its count
     * of started screens and its last banner time start over.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
        ChatNotifier.getInstance().startedCount = 0;
        ChatNotifier.getInstance().inBackground = true;
        ChatNotifier.getInstance().lastNotifyTime = 0;
    }

    /** Lina's client sends demo a message through the IM server. */
    private static NimMessage fromLina(MsgTypeEnum type, String text, MsgAttachment attachment) {
        // Sends as im_f1 to im_demo; most callers ignore the returned server message.
        return Peer.send("im_f1", "im_demo", type, text, attachment);
    }

    private static MsgAttachment custom(String json) {
        // Builds the attachment with the app's own custom attachment parser, so the peer sends the
        // same attachment type the chat screen renders.
        return new CustomAttachParser().parse(json);
    }

    /** What reached Lina's box on the IM server since the chat opened. */
    private List<NimMessage> linaGot() {
        List<NimMessage> box = NimCore.box("im_f1").pendingMessages;
        // Example: if the box held 3 messages at open and holds 5 now, this returns the last 2,
        // and get(0) is the first thing demo sent during the test; each call takes a fresh slice.
        return box.subList(linaHad, box.size());
    }

    private static Store.User user(String id) {
        // Reads the record from the store of the backend returned by BackendServer.start(); tests
        // set balances on it directly and read them back after actions.
        return BackendServer.start().store.users.get(id);
    }

    /** Demo signs in, Lina says hi, and demo opens the conversation from the messages tab. */
    private P2PMessageActivity openChat() throws Exception {
        // Same as the seeded form with a seed that changes nothing.
        return openChat(user -> { });
    }

    private P2PMessageActivity openChat(Consumer<Store.User> seed) throws Exception {
        // Stops any backend left by an earlier test before signing in again.
        BackendServer.stop();
        // The seed lets a test change demo's record before sign-in, as the location test does with
        // a VIP expiry.
        app = SignedIn.demo(seed);
        // Lina's greeting is sent first so that her conversation is in demo's message box; the
        // wait lets it arrive.
        fromLina(MsgTypeEnum.text, "hi there", null);
        app.waitFor(1000);
        app.step("tap tab_profile");
        RecyclerView box = (RecyclerView) app.view("msg_box_list");
        // Polls at most 100 times 50 ms of clock, 5 seconds, until the top row shows "hi there";
        // clicking position 0 before then could open another conversation or find no row.
        for (int i = 0; i < 100 && !linaOnTop(box); i++) {
            app.waitFor(50);
        }
        box.findViewHolderForAdapterPosition(0).itemView.performClick();
        chat = app.await(P2PMessageActivity.class);
        app.waitFor(1000);
        // Taken after the chat settles, so linaGot leaves out everything Lina's box held before,
        // including messages from earlier tests.
        linaHad = NimCore.box("im_f1").pendingMessages.size();
        return chat;
    }

    private boolean linaOnTop(RecyclerView box) {
        RecyclerView.ViewHolder top = box.findViewHolderForAdapterPosition(0);
        // A null holder means the top row is not laid out yet.
        return top != null && "hi there".equals(((TextView) top.itemView.findViewById(id("tv_content"))).getText().toString());
    }

    private MessageListPanel panel() {
        return chat.messageFragment.listPanel;
    }

    /** The row of the message at this position, scrolled into view. */
    private View row(int position) throws Exception {
        // The scroll and 200 ms wait make the recycler lay the row out; a position off screen has
        // no holder and would give null.
        panel().binding.recycler.scrollToPosition(position);
        app.waitFor(200);
        return panel().binding.recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private int last() {
        // Index of the newest message; -1 when the list is empty.
        return panel().messages.size() - 1;
    }

    private void tapIn(View row, String idName) {
        row.findViewById(id(idName)).performClick();
    }

    private int id(String name) {
        // Resolves a view id from its resource name in the app package; an unknown name gives 0.
        return app.app.getResources().getIdentifier(name, "id", app.app.getPackageName());
    }

    /** Opens the "more" panel and taps the action cell at this index. */
    private void action(int index) throws Exception {
        app.step("tap btnMoreFuntionInText");
        app.waitFor(300);
        // Only the first page of the pager is read, so index counts cells on that page; the tests
        // use 0 for the picture picker and 1 for the emoji panel.
        RecyclerView page = (RecyclerView) ((ViewPager) app.view("viewPager")).getChildAt(0);
        page.findViewHolderForAdapterPosition(index).itemView.performClick();
        app.waitFor(300);
    }

    @Test
    public void openTheConversationSeeHistoryAndAnswerWithAnEmoji() throws Exception {
        openChat();
        // The greeting sent during openChat is the newest message when the chat opens.
        assertEquals("hi there", panel().messages.get(last()).getContent());
        fromLina(MsgTypeEnum.text, "are you there?", null);
        app.waitFor(500);
        assertEquals("are you there?", panel().messages.get(last()).getContent());

        // "hello Lina " is 11 characters, so the selection set next puts the cursor after the
        // trailing space and the emoji is inserted there.
        app.step("type editTextMsg hello Lina ");
        ((EditText) app.view("editTextMsg")).setSelection(11);
        action(1);
        // The emoji grid is found inside scrPlugin, where action(1) opened it; position 0 is its
        // first emoji.
        RecyclerView emojis = app.view("scrPlugin").findViewById(id("recyclerView"));
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.step("tap buttonSendMessage");
        app.waitFor(1000);

        IMMessage sent = panel().messages.get(last());
        // The typed text followed by that first emoji; the input box is cleared after sending.
        assertEquals("hello Lina \uD83D\uDE01", sent.getContent());
        assertEquals(MsgStatusEnum.success, sent.getStatus());
        assertEquals("", ((TextView) app.view("editTextMsg")).getText().toString());
        assertEquals("hello Lina \uD83D\uDE01", linaGot().get(0).getContent());
        // Lina's copy carries a second form of the text under the transformContent key, with a
        // "[PH] " prefix, and the row's translation view shows the same string.
        assertEquals("[PH] hello Lina \uD83D\uDE01", linaGot().get(0).getRemoteExtension().get("transformContent"));
        assertEquals("[PH] hello Lina \uD83D\uDE01", ((TextView) row(last()).findViewById(id("tv_translate"))).getText().toString());
        // One message used one free message, leaving 2, which the title bar shows next to the
        // 2-diamond price.
        assertEquals(2, user("demo").talkLeft);
        assertEquals("2 diamonds per message, 2 free messages left", ((TextView) app.view("tv_title")).getText().toString());
    }

    @Test
    public void withNoFreeMessagesAndNoDiamondsTheMessageFailsAndIsResentAfterARecharge() throws Exception {
        openChat();
        // With both free messages and diamonds at zero, the send cannot be paid for.
        user("demo").talkLeft = 0;
        user("demo").diamonds = 0;
        app.step("type editTextMsg one more?");
        app.step("tap buttonSendMessage");
        app.waitFor(1000);
        IMMessage failed = panel().messages.get(last());
        assertEquals(MsgStatusEnum.fail, failed.getStatus());
        // The failed send opens the diamond popup and nothing reaches Lina.
        assertTrue(chat.messageFragment.diamondPanel.popupWindow.isShowing());
        assertTrue(linaGot().isEmpty());

        // The popup is closed and the balance raised to 10 before the retry.
        chat.messageFragment.diamondPanel.popupWindow.dismiss();
        user("demo").diamonds = 10;
        // Tapping the failed row's alert icon sends the same message again.
        tapIn(row(last()), "msg_item_alert");
        app.waitFor(1000);
        assertEquals(MsgStatusEnum.success, panel().messages.get(last()).getStatus());
        assertEquals("one more?", linaGot().get(0).getContent());
        // The resend costs 2 diamonds: 10 - 2 = 8, the price shown in the title in the first test.
        assertEquals(8, user("demo").diamonds);
    }

    @Test
    public void aPickedPictureIsSentAndShownAsAThumbnail() throws Exception {
        openChat();
        // A 40 by 30 PNG is written to the cache directory so the picker has a real image file to
        // return.
        File picture = new File(app.app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        action(0);
        // The pick step hands this path to the picker opened by action(0).
        app.step("pick " + picture.getPath());
        app.waitFor(1500);
        IMMessage sent = panel().messages.get(last());
        assertEquals(MsgTypeEnum.image, sent.getMsgType());
        assertEquals(MsgTypeEnum.image, linaGot().get(0).getMsgType());
        ImageView thumb = row(last()).findViewById(id("msg_item_thumb"));
        // A drawable on the thumbnail shows the image was loaded into the row.
        assertNotNull(thumb.getDrawable());
    }

    @Test
    public void aHeldRecordButtonSendsAVoiceMessageThatPlaysBack() throws Exception {
        openChat();
        // Switches the input to voice mode, which shows the audioRecord button used below.
        app.step("tap btnAudioMsg");
        app.waitFor(100);
        View record = app.view("audioRecord");
        int[] at = new int[2];
        // The touch lands 5 pixels inside the button's top-left corner, in screen coordinates.
        record.getLocationOnScreen(at);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // 1200 ms of clock pass between down and up, matching the up event's time, so the button
        // is held for 1.2 seconds.
        app.waitFor(1200);
        // the microphone: the recorder's file gets sound
        Field file = AudioRecorder.class.getDeclaredField("file");
        // The recorder's private file field is read by reflection and filled with 2048 zero bytes,
        // so the recording ends with a non-empty file.
        file.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) file.get(chat.messageFragment.sendLayout.audioRecorder))) {
            out.write(new byte[2048]);
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        app.waitFor(1000);

        IMMessage voice = panel().messages.get(last());
        assertEquals(MsgTypeEnum.audio, voice.getMsgType());
        assertEquals(MsgTypeEnum.audio, linaGot().get(0).getMsgType());
        // the speaker: the player knows the file as three seconds of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((AudioAttachment) voice.getAttachment()).getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The media info set above gives the file a 3000 ms duration with no preparation delay;
        // tapping the bubble container starts playback.
        tapIn(row(last()), "msg_container_with_reply_tip");
        app.waitFor(700);
        // After 700 ms of clock the controller reports this message as the one playing.
        assertTrue(voice.isTheSame(AudioController.getInstance(chat).getPlayingMessage()));
    }

    @Test
    public void aPrivatePhotoUnlocksForItsDiamonds() throws Exception {
        openChat();
        // Lina sends a private photo message; tapping its bubble opens the tip window, whose title
        // starts the purchase.
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":104,\"data\":{\"image\":\"blurred.jpg\",\"isPrivate\":true,\"photoId\":\"502\"}}"));
        app.waitFor(500);
        tapIn(row(last()), "msg_container_with_reply_tip");
        app.waitFor(300);
        assertTrue(chat.messageFragment.tipWindow.isShowing());
        chat.messageFragment.tipWindow.binding.title.performClick();
        app.waitFor(1500);

        // The gift test shows a starting balance of 100, since a 10-diamond rose leaves 90, so
        // this unlock costs 20.
        assertEquals(80, user("demo").diamonds);
        assertEquals(MsgTypeEnum.custom, linaGot().get(0).getMsgType());
        // The unlocked URL is stored on the photo message, which is second to last because the
        // purchase message to Lina came after it.
        assertTrue(((String) panel().messages.get(last() - 1).getLocalExtension().get("privatePhotoUrl")).endsWith("f1-photo-private.jpg"));
        // The full photo opens in ScanImageActivity.
        assertEquals(ScanImageActivity.class, app.top().getClass());
    }

    @Test
    public void giftsGoFromThePanelAndOnRequest() throws Exception {
        openChat();
        app.step("tap fl_gift_chat");
        app.waitFor(500);
        RecyclerView page = app.view("banner").findViewById(id("recyclerView"));
        // Position 0 of the gift panel's first page is the Rose priced at 10 diamonds.
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.step("tap tv_send_gift");
        app.waitFor(1500);
        // 100 - 10 = 90.
        assertEquals(90, user("demo").diamonds);
        CustomMsgSendGiftAttachment gift = (CustomMsgSendGiftAttachment) linaGot().get(0).getAttachment();
        assertEquals("Rose", gift.getGiftName());
        assertEquals(10, (int) gift.getGiftPrice());
        assertTrue(gift.getGiftUrl().endsWith("/files/gift-rose.png"));
        // Scrolling the gift message into view makes the adapter create its holder before holders
        // is read.
        row(last());
        assertEquals(MsgViewHolderGift.class, panel().messageAdapter.holders.get(last()).getClass());

        // Lina asks for one Teddy bear at 50 diamonds; its send button sits in an inner list
        // inside the row.
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":107,\"data\":{\"giftList\":[{\"giftId\":2,\"userGiftName\":\"Teddy bear\",\"diamondNumber\":50}]}}"));
        app.waitFor(500);
        RecyclerView asked = row(last()).findViewById(id("rv_ask_gifts"));
        tapIn(asked.findViewHolderForAdapterPosition(0).itemView, "tv_send_ask_gift");
        app.waitFor(1500);
        // 90 - 50 = 40.
        assertEquals(40, user("demo").diamonds);
        // Both the Rose and the Teddy bear reached Lina.
        assertEquals(2, linaGot().size());
    }

    @Test
    public void eachMessageTypeRendersThroughItsHolder() throws Exception {
        openChat();
        // A 30 by 40 PNG backs the image, audio and video attachments alike; only the holder
        // chosen for each row is checked.
        File file = new File(app.app.getCacheDir(), "lina.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fromLina(MsgTypeEnum.image, null, new ImageAttachment(file, "lina.png"));
        fromLina(MsgTypeEnum.audio, null, new AudioAttachment(file, 4000));
        fromLina(MsgTypeEnum.video, null, new VideoAttachment(file, 5000));
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":109,\"data\":{\"lat\":14.6,\"lon\":121.0,\"location\":\"Manila\"}}"));
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":110,\"data\":{\"pictureScore\":20,\"pictureDiamonds\":20,\"targetMsgId\":\"m1\"}}"));
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":104,\"data\":{\"image\":\"f1-photo-1.jpg\",\"isPrivate\":false,\"photoId\":\"501\"}}"));
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":107,\"data\":{\"giftList\":[{\"giftId\":1,\"userGiftName\":\"Rose\",\"diamondNumber\":10}]}}"));
        // An empty tip message renders through MsgViewHolderUnknown, the last expected holder.
        fromLina(MsgTypeEnum.tip, "", null);
        app.waitFor(800);

        Class<?>[] holders = {MsgViewHolderText.class, MsgViewHolderPicture.class, MsgViewHolderAudio.class,
                MsgViewHolderVideo.class, MsgViewHolderLocation.class, MsgViewHolderBuyPhoto.class,
                MsgViewHolderPictureStrategy.class, MsgViewHolderAskForGift.class, MsgViewHolderUnknown.class};
        // Eight messages were sent, and the nine expected holders start one row earlier with the
        // "hi there" text; for example, with last() at 11, first is 3.
        int first = last() - holders.length + 1;
        for (int i = 0; i < holders.length; i++) {
            // Each row is scrolled into view first, since holders exist only for rows that were
            // laid out.
            row(first + i);
            assertEquals(holders[i], panel().messageAdapter.holders.get(first + i).getClass());
        }
        // first + 4 is the location message, the fourth of Lina's eight.
        assertEquals("Manila", ((CustomMsgLocationAttachment) panel().messages.get(first + 4).getAttachment()).getLocation());
        // first + 5 is the message carrying pictureScore and pictureDiamonds; its row is hidden.
        assertEquals(View.GONE, row(first + 5).getVisibility());
    }

    @Test
    public void aLocationMessageOpensThePageThatShowsTheDevicePositionAndRefreshesTheRow() throws Exception {
        // vipUntil one day ahead (86,400,000 ms) makes demo a VIP for this test.
        openChat(user -> user.vipUntil = System.currentTimeMillis() + 86_400_000L);
        // Granted before the page opens so that it can read the device position.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fromLina(MsgTypeEnum.custom, null, custom("{\"type\":109,\"data\":{\"lat\":14.6,\"lon\":121.0,\"location\":\"Manila\"}}"));
        app.waitFor(500);
        tapIn(row(last()), "msg_container_with_reply_tip");
        WomanLocationActivity page = app.await(WomanLocationActivity.class);
        app.waitFor(300);
        // The locate step sets the device position; the status shows both coordinates with five
        // decimals.
        app.step("locate 14.5995 120.9842");
        app.waitFor(300);
        assertEquals("14.59950, 120.98420", ((TextView) app.view("location_status")).getText().toString());
        // the location message's row is refreshed with the page's message
        assertSame(page.message, panel().messages.get(last()));
    }

    @Test
    public void messagesArrivingElsewhereGetANotificationOrABannerThatOpensTheChat() throws Exception {
        BackendServer.stop();
        app = SignedIn.demo();
        ActivityController<? extends Activity> main = app.stack.get(app.stack.size() - 1);
        // Pausing and stopping the top screen right after sign-in puts the app in the background,
        // so Lina's message is posted as a system notification.
        main.pause().stop();
        fromLina(MsgTypeEnum.text, "still there?", null);
        // The notification waits for Lina's profile and avatar, while the main screen is still laid out the first time.
        NotificationManager notices = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls at most 100 times 50 ms of clock, 5 seconds.
        for (int i = 0; i < 100 && shadowOf(notices).getAllNotifications().isEmpty(); i++) {
            app.waitFor(50);
        }
        Notification posted = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("still there?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification opens WelcomeActivity rather than the chat screen itself.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        main.restart().resume();
        app.waitFor(1000);
        fromLina(MsgTypeEnum.text, "miss me?", null);
        app.waitFor(1500);
        // With the main screen back in front, the next message shows as a banner; the banner's
        // clickable view is two levels above its text, and tapping it opens the chat with Lina.
        View notice = app.view("tv_notify_content");
        assertEquals("miss me?", ((TextView) notice).getText().toString());
        ((View) notice.getParent().getParent()).performClick();
        chat = app.await(P2PMessageActivity.class);
        app.waitFor(1000);
        assertEquals("miss me?", panel().messages.get(last()).getContent());
    }

    @Test
    public void twoMessagesArrivingTogetherInTheBackgroundEachNotifyWithTheirOwnChat() throws Exception {
        BackendServer.stop();
        app = SignedIn.demo();
        app.stack.get(app.stack.size() - 1).pause().stop();
        fromLina(MsgTypeEnum.text, "still there?", null);
        // A second peer, im_f2, sends right after Lina.
        Peer.send("im_f2", "im_demo", MsgTypeEnum.text, "hello from Maya", null);
        NotificationManager notices = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A busy main thread, free every half second: the two messages' loads finish side by side.
        for (int i = 0; i < 50 && shadowOf(notices).getAllNotifications().size() < 2; i++) {
            // Real sleeps let the background loads run while the clock is held; each round then
            // moves the clock 20 ms, for at most 50 rounds.
            Thread.sleep(500);
            app.waitFor(20);
        }
        assertEquals(2, shadowOf(notices).getAllNotifications().size());
        for (Notification posted : shadowOf(notices).getAllNotifications()) {
            // Each intent carries the messages to open; the first must be the message whose text
            // its notification shows, so the two notifications do not swap chats.
            List<IMMessage> opens = (List<IMMessage>) shadowOf(posted.contentIntent).getSavedIntent()
                    .getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            assertEquals(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), opens.get(0).getContent());
        }
    }

    @Test
    public void systemNoticesThatOpenAChatEachOpenTheirOwn() throws Exception {
        BackendServer.stop();
        app = SignedIn.demo();
        // An 80 by 80 PNG is written to be given to the notices as an icon by local path.
        File icon = new File(app.app.getCacheDir(), "notice.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String buddy : new String[]{"im_f1", "im_f2"}) {
            // Each notice comes from im_system with showType "2", jumpTo "chat" and a different
            // buddyImId.
            Peer.custom("im_system", "im_demo", "{\"type\":105,\"data\":{\"showType\":\"2\",\"jumpTo\":\"chat\",\"buddyImId\":\""
                    + buddy + "\",\"icon\":\"" + icon.getPath() + "\"}}");
        }
        NotificationManager notices = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until both notices are posted, at most 5 seconds of clock.
        for (int i = 0; i < 100 && shadowOf(notices).getAllNotifications().size() < 2; i++) {
            app.waitFor(50);
        }
        Set<String> opened = new HashSet<>();
        for (Notification posted : shadowOf(notices).getAllNotifications()) {
            List<IMMessage> opens = (List<IMMessage>) shadowOf(posted.contentIntent).getSavedIntent()
                    .getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            opened.add(opens.get(0).getSessionId());
        }
        // Each notice's intent opens its own buddy's chat, so the set holds both ids.
        assertEquals(new HashSet<>(Arrays.asList("im_f1", "im_f2")), opened);
    }
}
