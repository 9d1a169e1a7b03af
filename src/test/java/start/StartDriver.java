package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.lannelio.woodata.local.KeyValueData;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stand.backend.BackendServer;
import stand.backend.Store;

/**
 * The start command: boots the app (the real WooApplication and the manifest's launcher) under
 * Robolectric against the backend stand-in and follows a script of user actions, one a line:
 * tap ID [N] (or its nearest ancestor that takes clicks), type ID TEXT, back, home (the app goes to the background), notice (taps the newest notification), swipe ID VALUE (a picker), signin NAME (answers the pending Google or
 * Facebook sign-in), pick FILE (answers the pending picture pick), cancel (cancels the pending request),
 * allow (allows the permissions the app asks for), locate LAT LNG (the device's position), as USER send TEXT|custom JSON|call video|call audio|accept|reject|hangup|inbox
 * (another seeded account's phone), wait MS, dump, shot FILE.png.
 * Run: mvn -B test -Dtest=StartDriver -Dscript=start/example.txt
 * The tests drive the app through the same methods. In a script, frames (animations) run only as the clock moves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartDriver {

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** A request sent outside the app (sign-in, picture picker), waiting for its answer. */
    public Intent pending;
    public Activity pendingFrom;
    /** Other seeded accounts' phones, by the name the script gives. */
    public final Map<String, Peer> peers = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    private boolean background;
    private int toasts;
    private int notices;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        Assume.assumeTrue("no -Dscript given", script != null);
        // Screens with endless animations (the chat's) would keep the main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        boot();
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            step(line);
        }
    }

    public void boot() {
        BackendServer.start();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    public void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": tap(view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)); break;
            case "type": ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "swipe": swipe(w[1], w[2]); break;
            case "locate": locate(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
            case "as": as(w[1], w[2]); break;
            case "allow": allow(); break;
            case "expire": expire(); break;
            case "home": stack.get(stack.size() - 1).pause().stop(); background = true; break;
            case "notice": notice(); break;
            case "signin": signIn(w[1]); break;
            case "pick": pick(w[1]); break;
            case "cancel": answer(Activity.RESULT_CANCELED, null); break;
            case "wait": waitFor(Long.parseLong(w[1])); break;
            case "dump": System.out.print(describe()); break;
            case "shot": shot(w[1]); break;
            default: System.out.println("unknown action: " + w[0]);
        }
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public View view(String idName) {
        return view(idName, 1);
    }

    /** The n-th shown view of this id in the topmost window that shows one (popups and dialogs first), else the screen's. */
    public View view(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View window : windows()) {
            List<View> found = new ArrayList<>();
            collect(window, id, found);
            if (!found.isEmpty()) {
                return found.get(Math.min(n, found.size()) - 1);
            }
        }
        View v = id == 0 ? null : top().getWindow().getDecorView().findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return v;
    }

    /** The shown windows of the screen in front, the topmost first: its popups and dialogs, then itself. */
    public List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> shown = new ArrayList<>();
        View screen = top().getWindow().getDecorView();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != screen; i--) {
            if (all.get(i).isShown()) {
                shown.add(all.get(i));
            }
        }
        shown.add(screen);
        return shown;
    }

    private static void collect(View v, int id, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** A tap on the view: it goes to the view or, when that takes no clicks, the nearest ancestor that does (a list row). */
    public static void tap(View v) {
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The device's back key, delivered to the topmost window that takes keys. */
    public void back() {
        for (View window : windows()) {
            ViewGroup.LayoutParams params = window.getLayoutParams();
            if (!(params instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            }
        }
    }

    /** Drags a picker row by row, as a finger would, until it shows the given value. */
    public void swipe(String idName, String value) {
        NumberPickerView picker = (NumberPickerView) view(idName);
        String[] shown = picker.getDisplayedValues();
        int target = shown == null ? Integer.parseInt(value) : picker.getMinValue() + Arrays.asList(shown).indexOf(value);
        long time = SystemClock.uptimeMillis();
        float y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int i = 0; i < 100_000 && picker.getValue() != target; i++) {
            y -= Integer.signum(target - picker.getValue()) / 4f;
            picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 1, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1, y, 0));
    }

    /** The user allows every permission the app asks for (camera, microphone, location, ...), and answers the screen's pending ask. */
    public void allow() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowActivity.PermissionsRequest ask = shadowOf(top()).getLastRequestedPermission();
        if (ask != null && ask != answered) {
            answered = ask;
            int[] results = new int[ask.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            top().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        }
    }

    /** Taps the newest notification: the app comes back to the front and the notification's screen opens. */
    public void notice() {
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (background) {
            background = false;
            stack.get(stack.size() - 1).restart().resume();
        }
        open(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
    }

    /** The device's position, as its GPS and network providers report it. */
    public void locate(double latitude, double longitude) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Plays a seeded account's phone (by nickname or id): send TEXT, custom JSON (one of the app's custom messages), call video|audio, accept, reject, hangup, inbox (prints what reached its phone). */
    public void as(String name, String action) throws Exception {
        Store.User user = BackendServer.start().store.users.values().stream()
                .filter(u -> name.equalsIgnoreCase(u.nickname) || name.equals(u.userStringId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no seeded user " + name));
        Peer peer = peers.get(user.imId);
        if (peer == null) {
            peer = new Peer(this, user.imId);
            peers.put(user.imId, peer);
        }
        String[] a = action.split("\\s+", 2);
        switch (a[0]) {
            case "send": Peer.text(user.imId, NimCore.account, a[1]); break;
            case "custom": Peer.custom(user.imId, NimCore.account, a[1]); break;
            case "call": peer.call(NimCore.account, "audio".equals(a[1]) ? ChannelType.AUDIO : ChannelType.VIDEO); break;
            case "accept": peer.accept(peer.awaitInvite()); break;
            case "reject": peer.reject(peer.awaitInvite()); break;
            case "hangup": peer.hangup(); break;
            case "inbox":
                for (NimMessage m : NimCore.box(user.imId).pendingMessages) {
                    System.out.println("inbox " + name + ": " + m.getMsgType() + " " + (m.getAttachment() != null ? m.getAttachment().toJson(false) : m.getContent()));
                }
                break;
            default: System.out.println("unknown action: as " + name + " " + a[0]);
        }
    }

    /** The backend stand-in answers the signed-in account's token as expired from now on. */
    public void expire() {
        BackendServer.start().store.expire(KeyValueData.getInstance().getLoginToken());
    }

    /** Runs the main thread and the app's background work for about ms of real time. */
    public void waitFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        } while (System.currentTimeMillis() < end);
    }

    /** Waits (10 s at most) until the given screen is in front, and returns it. */
    public <T extends Activity> T await(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 200 && (top() == null || top().getClass() != screen); i++) {
            waitFor(50);
        }
        return screen.cast(top());
    }

    /** Opens the activities the app started, drops the finished ones, prints each new screen. */
    public void settle() {
        Activity before = top();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean finished = false;
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    stack.remove(j).pause().stop().destroy();
                    finished = true;
                }
            }
            if (next != null) {
                open(next);
            } else if (finished && !stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            } else {
                break;
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        for (int i = notices; i < shown.size(); i++) {
            System.out.println("notice: " + shown.get(i).extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + shown.get(i).extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notices = shown.size();
        if (top() != before && top() != null) {
            System.out.print(describe());
        }
    }

    public void open(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("nothing opens " + intent);
                return;
            }
            name = info.activityInfo.name;
        }
        if (!name.startsWith("com.bridatra.") && !name.startsWith("com.lannelio.")) {
            pending = intent;
            pendingFrom = top();
            System.out.println("(waiting for an answer to " + name + ")");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not built yet");
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Answers the pending Google or Facebook sign-in the way the sign-in service would. */
    public void signIn(String name) throws Exception {
        Intent data = new Intent();
        String target = pending.getComponent().getClassName();
        if (target.startsWith("com.facebook")) {
            Class<?> fragment = Class.forName("com.facebook.login.LoginFragment");
            Class<?> request = Class.forName("com.facebook.login.LoginClient$Request");
            Bundle bundle = pending.getBundleExtra(constant(fragment, "REQUEST_KEY"));
            Object req = bundle.getParcelable(constant(fragment, "EXTRA_REQUEST"));
            AccessToken token = new AccessToken("fb-token-" + name, FacebookSdk.getApplicationId(), "fb-" + name,
                    Arrays.asList("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                    new Date(System.currentTimeMillis() + 3600_000L), new Date(), new Date(System.currentTimeMillis() + 3600_000L));
            Method result = Class.forName("com.facebook.login.LoginClient$Result")
                    .getDeclaredMethod("createTokenResult", request, AccessToken.class);
            result.setAccessible(true);
            data.putExtra(constant(fragment, "RESULT_KEY"), (Parcelable) result.invoke(null, req, token));
        } else {
            String json = "{\"id\":\"g-" + name + "\",\"tokenId\":\"google-id-token-" + name + "\",\"email\":\"" + name
                    + "@example.com\",\"displayName\":\"" + name + "\",\"expirationTime\":\""
                    + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g-" + name
                    + "\",\"grantedScopes\":[\"email\",\"profile\",\"openid\"]}";
            data.putExtra("googleSignInAccount", GoogleSignInAccount.zaa(json));
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        answer(Activity.RESULT_OK, data);
    }

    public void answer(int resultCode, Intent data) {
        Intent request = pending;
        pending = null;
        shadowOf(pendingFrom).receiveResult(request, resultCode, data);
    }

    /** Answers the pending picture pick with one picture file. */
    public void pick(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setMimeType("image/png");
        pending = null;
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(media)));
    }

    private static String constant(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(null);
    }

    /** The screen in front as text: each shown view with an id or a text, indented by depth; its popups first. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        for (View window : windows()) {
            out.append(window == top().getWindow().getDecorView() ? "== " + top().getClass().getSimpleName() : "== (popup)").append('\n');
            describe(window, "  ", out);
        }
        return out.toString();
    }

    private void describe(View v, String indent, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString()
                : v instanceof NumberPickerView ? ((NumberPickerView) v).getContentByCurrValue()
                : v instanceof VideoView ? (((VideoView) v).isPlaying() ? "playing" : "")
                : v instanceof ImageView ? "" : null;
        if (id != null || (text != null && !text.isEmpty())) {
            out.append(indent).append(v.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), indent, out);
            }
        }
    }

    public void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
