package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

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
import com.netease.nimlib.sdk.media.record.AudioRecorder;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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
 * tap ID [N] (a finger's touch at its centre), press ID [N] (long), hold ID MS [FILE] (the microphone hears FILE), type ID TEXT, back, home (the app goes to the background), notice (taps the newest notification), swipe ID VALUE (a picker, rating bar, pager or list), signin NAME (answers the pending Google or
 * Facebook sign-in), pick FILE (answers the pending picture pick), cancel (cancels the pending request),
 * allow (allows the permissions the app asks for), locate LAT LNG (the device's position), as USER send TEXT|custom JSON|call video|call audio|accept|reject|hangup|inbox
 * (another seeded account's phone), expire (the backend answers the session's token as expired), wait MS, dump, shot FILE.png.
 * Run: mvn -B test -Dtest=StartDriver -Dscript=start/example.txt
 * The tests drive the app through the same methods. Frames are laid out and drawn as the clock moves; an action waits
 * (15 s at most) for its view to show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp", shadows = StartDriver.Tasks.class)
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
    /** A screen of its own task (singleInstance) that went to the back, behind the app's other screens. */
    private ActivityController<? extends Activity> behind;
    /** What the frames are drawn on. */
    private Canvas canvas;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        Assume.assumeTrue("no -Dscript given", script != null);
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
        // Frames come as the clock moves, as a screen's would: a running animation neither moves the clock on (a
        // touch's down and up would be a long press apart) nor, when it never ends (the chat's), keeps the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        BackendServer.start();
        // The system settings' screen where the user lets an app draw over other apps.
        ComponentName overlay = new ComponentName("com.android.settings", "com.android.settings.ManageOverlayPermission");
        IntentFilter filter = new IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(overlay);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(overlay, filter);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    public void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": touch(shown(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1), 0); break;
            case "press": touch(shown(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1), ViewConfiguration.getLongPressTimeout() + 100); break;
            case "hold": hold(w[1], w[2].split("\\s+", 2)); break;
            case "type": type((EditText) shown(w[1], 1), w.length > 2 ? w[2] : ""); break;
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
            // The windows of other screens (left open behind) are not this screen's.
            ViewGroup.LayoutParams params = all.get(i).getLayoutParams();
            if (all.get(i).isShown() && !(params instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION)) {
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

    /** The n-th view of this id once it is shown: waits for it (15 s at most) while the clock and the app's background work go on. */
    public View shown(String idName, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            try {
                View v = view(idName, n);
                if (v.isShown() || System.currentTimeMillis() > end) {
                    return v;
                }
            } catch (IllegalArgumentException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            waitFor(50);
        }
    }

    /** A tap: a finger's touch on the centre of the view (see touch). */
    public View tap(View v) {
        return touch(v, 0);
    }

    /** Types into a field: a tap puts it in focus, then the text goes in. */
    public void type(EditText field, String text) {
        touch(field, 0);
        field.setText(text);
    }

    /**
     * A finger on the centre of the view, once the frame is laid out: down on the window that lies there (the topmost
     * that takes touches), the clock runs ms, then up. What lies there takes it, or nothing does; prints which view took it.
     */
    public View touch(View v, long ms) {
        frame();
        // Below the fold of a scrolling screen, the finger scrolls it into view first.
        if (v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true)) {
            frame();
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View window = windowAt(x, y);
        View took = null;
        if (window != null) {
            window.getLocationOnScreen(at);
            long down = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
            event.offsetLocation(-at[0], -at[1]);
            if (window.dispatchTouchEvent(event)) {
                took = taker(window, x, y);
            }
            // The clock runs in small steps, so what the view posts as it goes (the long-press check) comes in time.
            for (long t = 0; t < ms; t += 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
            event.offsetLocation(-at[0], -at[1]);
            window.dispatchTouchEvent(event);
            // The click waits behind the frame the press asked for (its pressed look): the next frame lets both run.
            frame();
        }
        System.out.println("(touched: " + (took == null ? "nothing took it" : name(took)) + ")");
        return took;
    }

    /** The topmost shown window that takes a touch at this point of the screen (a touch-modal one takes those outside it too); null off screen. */
    private View windowAt(float x, float y) {
        View screen = top().getWindow().getDecorView();
        if (x < 0 || y < 0 || x >= screen.getWidth() || y >= screen.getHeight()) {
            return null;
        }
        int[] at = new int[2];
        for (View window : windows()) {
            int flags = window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
            window.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) {
                return window;
            }
        }
        return null;
    }

    /**
     * The view that took the touch going on in this window: the end of its chain of touch targets, or, where a view
     * there handles the touch for its children (a refresh layout), its deepest child at the point that takes clicks.
     */
    private static View taker(View v, float x, float y) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (v instanceof ViewGroup && first.get(v) != null) {
                Object target = first.get(v);
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                v = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View there = clickableAt(v, x, y);
        return there != null ? there : v;
    }

    private static View clickableAt(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View there = clickableAt(((ViewGroup) v).getChildAt(i), x, y);
            if (there != null) {
                return there;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private String name(View v) {
        return v.getClass().getSimpleName() + (v.getId() > 0 && v.getId() >>> 24 == 0x7f ? " #" + app.getResources().getResourceEntryName(v.getId()) : "");
    }

    /** Lets the next frame run: the windows are laid out and drawn (what moves as it is drawn moves on). */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        draw();
    }

    /** Draws each window that changed since it was last drawn, as the screen would. */
    private void draw() {
        if (top() == null) {
            return;
        }
        for (View window : windows()) {
            if (window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
                if (canvas == null || canvas.getWidth() < window.getWidth() || canvas.getHeight() < window.getHeight()) {
                    canvas = new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888));
                }
                window.draw(canvas);
            }
        }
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

    /** Holds the view for ms of the clock; with a sound file, the microphone hears that sound meanwhile (else silence). */
    public void hold(String idName, String[] msAndFile) throws Exception {
        AudioRecorder.microphone = msAndFile.length > 1 ? new File(msAndFile[1]) : null;
        try {
            touch(shown(idName, 1), Long.parseLong(msAndFile[0]));
        } finally {
            AudioRecorder.microphone = null;
        }
    }

    /**
     * Drags, as a finger would: a picker row by row until it shows the value, a rating bar to that rating, a pager
     * page by page to its page VALUE, a list until its VALUE-th item (from 1) is in full view.
     */
    public void swipe(String idName, String value) throws InterruptedException {
        View v = shown(idName, 1);
        if (v instanceof NumberPickerView) {
            NumberPickerView picker = (NumberPickerView) v;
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
        } else if (v instanceof RatingBar) {
            RatingBar bar = (RatingBar) v;
            float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
            drag(bar, bar.getPaddingLeft() + 1 - bar.getWidth() / 2f, 0,
                    bar.getPaddingLeft() + width * Float.parseFloat(value) / bar.getNumStars() - bar.getWidth() / 2f, 0);
        } else {
            int target = Integer.parseInt(value) - 1;
            for (int i = 0; i <= target + 3; i++) {
                int way = way(v, target);
                if (way == 0) {
                    break;
                }
                boolean across = v instanceof ViewPager || v instanceof ViewPager2 && ((ViewPager2) v).getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                        || v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager().canScrollHorizontally();
                float dx = across ? way * v.getWidth() * 0.4f : 0;
                float dy = across ? 0 : way * v.getHeight() * 0.4f;
                View item = v instanceof RecyclerView ? ((RecyclerView) v).getLayoutManager().findViewByPosition(target) : null;
                if (item != null && Math.abs(across ? item.getLeft() : item.getTop()) < (across ? v.getWidth() : v.getHeight()) * 0.8f) {
                    // The item is in part in view: the finger drags it just into place.
                    dx = across ? item.getLeft() / 2f : 0;
                    dy = across ? 0 : item.getTop() / 2f;
                }
                drag(v, dx, dy, -dx, -dy);
                waitFor(300);
            }
            if (v instanceof RecyclerView && way(v, target) != 0 && ((RecyclerView) v).getLayoutManager() instanceof LinearLayoutManager) {
                // Drags left it part way (a list without snapping): the list's own scroll puts it in place.
                ((LinearLayoutManager) ((RecyclerView) v).getLayoutManager()).scrollToPositionWithOffset(target, 0);
                waitFor(100);
            }
        }
        System.out.println("(swiped " + idName + ": " + (v instanceof RatingBar ? "rating " + ((RatingBar) v).getRating()
                : v instanceof NumberPickerView ? ((NumberPickerView) v).getContentByCurrValue() : way(v, Integer.parseInt(value) - 1) == 0 ? "in view" : "not there") + ")");
    }

    /** Which way a list or pager has to move to bring its item (from 0) into full view: 1 on, -1 back, 0 there. */
    private static int way(View v, int target) {
        int at = v instanceof ViewPager ? ((ViewPager) v).getCurrentItem() : v instanceof ViewPager2 ? ((ViewPager2) v).getCurrentItem() : -1;
        if (at >= 0) {
            return Integer.signum(target - at);
        }
        ViewGroup list = (ViewGroup) v;
        int first = list instanceof AbsListView ? ((AbsListView) list).getFirstVisiblePosition() : -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(child) : first + i;
            if (position == target) {
                return child.getLeft() < 0 || child.getTop() < 0 ? -1 : child.getRight() > list.getWidth() || child.getBottom() > list.getHeight() ? 1 : 0;
            }
            if (position > target) {
                return -1;
            }
        }
        return 1;
    }

    /** A finger put down at the view's centre moved by (x0, y0), drawn to (x1, y1) in steps of the clock, held still (no fling), then lifted. */
    public void drag(View v, float x0, float y0, float x1, float y1) {
        frame();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        View window = windowAt(at[0] + v.getWidth() / 2f + x0, at[1] + v.getHeight() / 2f + y0);
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + v.getWidth() / 2f;
        float y = at[1] - origin[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + x0 + (x1 - x0) * f, y + y0 + (y1 - y0) * f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 10 ? 20 : 150));
        }
    }

    /**
     * The user allows every permission the app asks for (camera, microphone, location, ...), and answers the screen's
     * pending ask; on the settings screen that asks to draw over other apps, allows that.
     */
    public void allow() throws Exception {
        if (pending != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(pending.getAction())) {
            ShadowSettings.setCanDrawOverlays(true);
            answer(Activity.RESULT_OK, null);
            return;
        }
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

    /** Taps the newest notification: the app comes back to the front and its intent is sent (the screen opens as the app's work settles). */
    public void notice() throws Exception {
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (background) {
            background = false;
            stack.get(stack.size() - 1).restart().resume();
        }
        shown.get(shown.size() - 1).contentIntent.send();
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

    /** Runs the main thread and the app's background work for ms of the clock, and at least as long in real time. */
    public void waitFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        long clock = SystemClock.uptimeMillis() + ms;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw();
            settle();
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clock);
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
            // What the app's work changed is laid out in the frames it asked for (a few at most: the clock moves on).
            for (int f = 0; f < 10 && top() != null && windows().stream().anyMatch(View::isLayoutRequested); f++) {
                frame();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean finished = moveTasks();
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
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(new ComponentName(app, cls)) == ActivityInfo.LAUNCH_SINGLE_TOP;
        // CLEAR_TASK (with NEW_TASK) closes the task's screens; CLEAR_TOP those above the topmost screen of this kind, and
        // that one too (it is made anew) unless it is single-top.
        int keep = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 ? 0 : stack.size();
        for (int j = keep - 1; j >= 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; j--) {
            if (stack.get(j).get().getClass() == cls) {
                keep = singleTop ? j + 1 : j;
                break;
            }
        }
        while (stack.size() > keep) {
            ActivityController<? extends Activity> closed = stack.remove(stack.size() - 1);
            closed.get().finish();
            closed.close();
        }
        ActivityController<? extends Activity> front = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        ActivityController<? extends Activity> again = behind != null && behind.get().getClass() == cls ? behind : null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 || singleInstance(c.get()))) {
                again = c;
            }
        }
        if (singleTop && front != null && front.get().getClass() == cls) {
            // A single-top screen on top takes the intent (onNewIntent) and is not made anew.
            again = front;
        }
        if (front != null && front.get().isResumed()) {
            front.pause();
            if (front == again) {
                front.newIntent(intent).resume();
                return;
            }
            front.stop();
        }
        if (again != null) {
            // The screen already open comes to the front with the new intent.
            stack.remove(again);
            behind = behind == again ? null : behind;
            forget(again.get());
            stack.add(again.newIntent(intent).restart().resume());
            return;
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
        // As on a device, the window is added right after onResume and its first traversal lays it out and attaches it (it
        // has its token) ahead of the work queued meanwhile, which runs next (the app's answers that came in).
        show(opened.get());
        opened.visible().topActivityResumed(true);
        // The screen in front has the window focus.
        opened.get().getWindow().getDecorView().dispatchWindowFocusChanged(true);
        stack.add(opened);
        // Its first frame is drawn as it shows.
        frame();
    }

    /** Adds the screen's window, as the system does when it resumes, and runs the window's first traversal. */
    private static void show(Activity activity) {
        try {
            activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            Field decor = Activity.class.getDeclaredField("mDecor");
            decor.setAccessible(true);
            decor.set(activity, activity.getWindow().getDecorView());
            Method visible = Activity.class.getDeclaredMethod("makeVisible");
            visible.setAccessible(true);
            visible.invoke(activity);
            Method traversal = ViewRootImpl.class.getDeclaredMethod("doTraversal");
            traversal.setAccessible(true);
            traversal.invoke(activity.getWindow().getDecorView().getParent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Moves the tasks the app moved: a screen of its own task (singleInstance) that moved to the back goes behind the
     * app's other screens, which come to the front; any other moved to the back takes the app to the background.
     * Brings the screen behind to the front when the app moves its task there. Returns whether the front changed.
     */
    private boolean moveTasks() {
        for (int j = stack.size() - 1; j >= 0; j--) {
            Activity moved = stack.get(j).get();
            boolean front = j == stack.size() - 1;
            if (!shadowOf(moved).isTaskMovedToBack() || !front && !singleInstance(moved)) {
                continue;
            }
            forget(moved);
            if (!singleInstance(moved) || stack.size() == 1) {
                if (!background) {
                    stack.get(j).pause().stop();
                    background = true;
                    System.out.println("(the app went to the background)");
                }
                return false;
            }
            behind = stack.remove(j);
            if (front) {
                behind.pause().stop();
            }
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.id = moved.getTaskId();
            task.baseActivity = moved.getComponentName();
            shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
            return front;
        }
        if (behind != null && Tasks.front == behind.get().getTaskId()) {
            Tasks.front = -1;
            forget(behind.get());
            stack.get(stack.size() - 1).pause().stop();
            stack.add(behind.restart().resume());
            behind = null;
        }
        return false;
    }

    /** The screen's move to the back has been carried out. */
    private static void forget(Activity moved) {
        try {
            Field flag = ShadowActivity.class.getDeclaredField("isTaskMovedToBack");
            flag.setAccessible(true);
            flag.set(shadowOf(moved), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean singleInstance(Activity activity) {
        return launchMode(activity.getComponentName()) == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
    }

    /** The screen's launch mode in the manifest. */
    private static int launchMode(ComponentName screen) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(screen, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** The system's part of moving a task to the front: the start command brings that task's screen back. */
    @Implements(ActivityManager.class)
    public static class Tasks extends ShadowActivityManager {
        static int front = -1;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags, Bundle options) {
            front = taskId;
        }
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

    /** Saves the screen as it is drawn: the screen in front, its open popups and dialogs drawn over it at their places. */
    public void shot(String file) throws Exception {
        frame();
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows();
        int[] at = new int[2];
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            ViewGroup.LayoutParams params = window.getLayoutParams();
            if (window != root && params instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (((WindowManager.LayoutParams) params).dimAmount * 255), 0, 0, 0));
            }
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
