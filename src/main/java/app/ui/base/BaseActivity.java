/*
 * Base activity for screens to extend. On creation it blocks screenshots, styles the status and
 * navigation bars from the theme's primary color and the window background, prepares a loading
 * dialog, and requests VIP status keyed by the activity's toString(). Setting content looks up
 * optional header views by id and tints them dark or light by the primary color's luminance.
 * Loading is shown through a main-looper Handler after a 200 ms delay, so work that finishes
 * sooner hides the dialog before it appears. On start, an enabled feature flag redirects to a
 * navigator target and finishes; on destroy, pending messages and callbacks registered under
 * toString() are released.
 */
package app.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bridatra.chat.ui.welcome.WelcomeActivity;

import com.gyf.immersionbar.ImmersionBar;

import shared.app.base.util.AppLogger;
import app.core.ui.AttrRes;
import app.core.ui.ColorRes;
import app.res.DrawableRes;
import app.core.ui.IdRes;
import app.res.StringResources;
import app.dialog.LoadingDialog;
import app.media.ApiClient;
import app.media.FeatureFlags;
import app.media.Navigator;
import app.media.UserCache;
import app.media.VipStatusCache;

public class BaseActivity extends AppCompatActivity {

    /**
     * The class name serves as the ImmersionBar tag and as the loading dialog's fragment tag, so
     * every instance of one subclass shares it.
     */
    public final String PAGETAG = this.getClass().getName();

    public BaseActivity activity;
    public ImageView backIv;
    public TextView titleTv;
    public TextView rightTv;
    public ImageView rightIv;

    public LoadingDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording for every subclass.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        activity = this;
        if (isImmerseUI()) {
            initImmerseUI();
        }

        // The dialog is created here so loadingShow and loadingHide work even before any content
        // view is set. Its text stays empty until a loadingShow call sets one.
        loadingDialog = new LoadingDialog();
        loadingDialog.setLoadingText("");
        // The request is keyed by toString(); onDestroy removes callbacks under the same key.
        onGetVip();
    }

    /**
     * Resolves the theme's colorPrimary attribute with reference resolution on, and returns the
     * resource id of the color it points to.
     */
    public int getCPRes() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(AttrRes.colorPrimary, typedValue, true);
        return typedValue.resourceId;
    }

    public boolean isImmerseUI() {
        return true;
    }

    public void initImmerseUI() {
        int color;
        // The navigation bar follows the window background when that is a plain color; any other
        // drawable, or none, falls back to white.
        if (getWindow().getDecorView().getBackground() instanceof ColorDrawable) {
            ColorDrawable drawable = (ColorDrawable) getWindow().getDecorView().getBackground().mutate();
            color = drawable.getColor();
        } else {
            color = Color.WHITE;
        }
        int cp = getCPRes();
        color = (color == Color.WHITE) ? Color.WHITE : color;
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColorInt(ContextCompat.getColor(this, cp));
        bar.navigationBarColorInt(color);
        // A light primary color gets dark status bar icons. 0.2F is passed as ImmersionBar's
        // fallback alpha for devices that cannot draw dark icons.
        bar.statusBarDarkFont(colorIsLight(getResources().getColor(cp)), 0.2F);
        bar.navigationBarDarkIcon(colorIsLight(color), 0.2F);
        int fontColor = colorIsLight(getResources().getColor(cp)) ? Color.BLACK : Color.WHITE;
        bar.flymeOSStatusBarFontColorInt(fontColor);
        bar.fitsSystemWindows(true);
        bar.navigationBarEnable(true);
        bar.navigationBarWithKitkatEnable(true);
        bar.navigationBarWithEMUI3Enable(true);
        bar.keyboardEnable(true);
        bar.fullScreen(false);
        // store the current bar settings under this page's tag
        bar.addTag(PAGETAG);
        // init() applies every setting configured above; none of them take effect without it.
        bar.init();
    }

    /**
     * Picks the black back icon and a black title on a light primary color, and the normal icon
     * with a white title otherwise. Run it after setNavView has looked up the views, because the
     * setters skip views that are null.
     */
    public void initImmerseNavUI() {
        int cp = getCPRes();
        setNavBackIv(colorIsLight(getResources().getColor(cp)) ? DrawableRes.black_back : DrawableRes.normal_back);
        setNavTitleColor(colorIsLight(getResources().getColor(cp)) ? Color.BLACK : Color.WHITE);
    }

    /**
     * Returns ImmersionBar.with(this). setStatusFontColor and setViewInTransparentStatus change it
     * and then call init() to reapply it.
     */
    public ImmersionBar getCurrentStatusUIBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.getTag(PAGETAG);
        return bar;
    }


    /**
     * Switches the status bar text between dark and light. It returns early when the current
     * params already match, so repeated calls cause no re-init.
     */
    public void setStatusFontColor(boolean isDark) {
        AppLogger.log("setStatusFontColor", "===1");
        ImmersionBar statusBar = getCurrentStatusUIBar();
        if(statusBar == null){
            return;
        }
        AppLogger.log("setStatusFontColor", "===3");
        if(statusBar.getBarParams().statusBarDarkFont == isDark){
            AppLogger.log("setStatusFontColor", "===4");
            return;
        }
        AppLogger.log("setStatusFontColor", "===5");
        statusBar.statusBarDarkFont(isDark, 0.2F);
        statusBar.flymeOSStatusBarFontColorInt(ContextCompat.getColor(this, isDark ? ColorRes.black : ColorRes.white));
        statusBar.init();
        AppLogger.log("setStatusFontColor", "===6");
    }

    /**
     * Makes the status bar transparent (color 0) and sets fitsSystemWindows to false, so content
     * draws beneath it. reset() first clears earlier settings, and the navigation bar still
     * follows the window background.
     */
    public void setViewInTransparentStatus(boolean isDrakeFont) {
        ImmersionBar barUI = getCurrentStatusUIBar();
        if (barUI == null) {
            return;
        }
        int color;
        if (getWindow().getDecorView().getBackground() instanceof ColorDrawable) {
            ColorDrawable drawable = (ColorDrawable) getWindow().getDecorView().getBackground().mutate();
            color = drawable.getColor();
        } else {
            color = Color.WHITE;
        }
        barUI.reset();
        barUI.statusBarColorInt(0);
        // A white background maps to the white color resource. A dark background such as
        // 0xFF202020 is used as is, with light icons, because its luminance is about 0.014.
        barUI.navigationBarColorInt(color == Color.WHITE ? getResources().getColor(ColorRes.white) : color);
        barUI.navigationBarDarkIcon(color == Color.WHITE ? true : colorIsLight(color), 0.2F);
        barUI.statusBarDarkFont(isDrakeFont, 0.2F);
        barUI.flymeOSStatusBarFontColorInt(ContextCompat.getColor(this,
                color == Color.WHITE || !colorIsLight(color) ? ColorRes.white : ColorRes.black));
        barUI.fitsSystemWindows(false);
        barUI.navigationBarEnable(true);
        barUI.navigationBarWithKitkatEnable(true);
        barUI.navigationBarWithEMUI3Enable(true);
        barUI.keyboardEnable(true);
        barUI.init();
    }

    /**
     * Returns true when the relative luminance is at least 0.5. Pure white gives 1.0, so it counts
     * as light; mid gray 0xFF808080 gives about 0.216, so it counts as dark.
     */
    public boolean colorIsLight(@ColorInt int color) {
        // converts the sRGB color to CIE XYZ; the Y component is the relative luminance
        ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();
        double[] result = TEMP_ARRAY.get();
        if (result == null) {
            result = new double[3];
            TEMP_ARRAY.set(result);
        }

        double r, g, b;
        int R = Color.red(color), G = Color.green(color), B = Color.blue(color);
        if (result.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        r = (double) R / 255;
        g = (double) G / 255;
        b = (double) B / 255;

        // sRGB gamma expansion: channels below 0.04045 are scaled linearly, and the others are
        // raised to the 2.4 power to get linear light.
        r = (r < 0.04045) ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
        g = (g < 0.04045) ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
        b = (b < 0.04045) ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);

        result[0] = (0.4124 * r + 0.3576 * g + 0.1805 * b) * 100;
        result[1] = (0.2126 * r + 0.7152 * g + 0.0722 * b) * 100;
        result[2] = (0.0193 * r + 0.1192 * g + 0.9505 * b) * 100;

        // The Y component is scaled back from 0–100 to a luminance between 0 and 1.
        double L = result[1] / 100;

        return L >= 0.5;
    }

    /**
     * Looks up the shared header views by id. Any view the layout lacks stays null, and the
     * setters below then do nothing. The title defaults to the activity title.
     */
    public void setNavView() {

        titleTv = (TextView) findViewById(IdRes.tv_head_title);
        backIv = (ImageView) findViewById(IdRes.iv_back);
        rightTv = (TextView) findViewById(IdRes.tv_right);
        rightIv = (ImageView) findViewById(IdRes.iv_right);

        setNavTitle(getTitle());

        initImmerseNavUI();
    }

    public void setNavTitle(CharSequence title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setNavTitleColor(int color) {
        if (titleTv != null) {
            titleTv.setTextColor(color);
        }
    }

    public void setNavBackIv(int resId) {
        if (backIv != null) {
            backIv.setImageResource(resId);
        }
    }

    public void setNavRightColor(int color) {
        if (rightTv != null) {
            rightTv.setTextColor(color);
        }
    }

    public TextView getRightTv() {
        return rightTv;
    }

    /**
     * Setting the text also makes the right text view visible; setNavRightIv does the same for the
     * icon.
     */
    public void setNavRightText(CharSequence text) {
        if (rightTv != null) {
            rightTv.setText(text);
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    public void setNavRightIv(int resId) {
        if (rightIv != null) {
            rightIv.setImageResource(resId);
            rightIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The default back action finishes the activity. The two right-side click handlers do nothing
     * unless a subclass overrides them.
     */
    public void onBackClick(View v) {
        finish();
    }

    public void onRightTextClick(View v) {
    }

    public void onRightIvClick(View v) {
    }

    public static final int SHOW_LOADING = 10001;
    public static final int HIDE_LOADING = 10002;
    /**
     * Uses the main looper, so the dialog is shown and dismissed on the UI thread whichever thread
     * calls loadingShow or loadingHide.
     */
    public Handler loadingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_LOADING:
                    // Shows the dialog through the support fragment manager, tagged with PAGETAG.
                    loadingDialog.show(getSupportFragmentManager(), PAGETAG);
                    break;
                case HIDE_LOADING:
                    // Dismisses only when the dialog is attached, so a hide without an earlier
                    // show does nothing.
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * The text is set at once, but the show waits 200 ms. Removing any pending show first means
     * repeated calls restart the delay instead of queuing several shows.
     */
    public void loadingShow(String text) {
        loadingDialog.setLoadingText(text);
        loadingHandler.removeMessages(SHOW_LOADING);
        loadingHandler.sendEmptyMessageDelayed(SHOW_LOADING, 200);
    }

    public void loadingShow() {
        loadingShow(StringResources.str_loading);
    }

    /**
     * Cancels a show still waiting out its 200 ms delay, so a show requested less than 200 ms
     * earlier never appears, then posts the hide.
     */
    public void loadingHide() {
        loadingHandler.removeMessages(SHOW_LOADING);
        loadingHandler.sendEmptyMessage(HIDE_LOADING);
    }

    public void loadingShow(@StringRes int resId) {
        loadingShow(getResources().getString(resId));
    }

    public void setLoadingText(@StringRes int resId) {
        loadingDialog.setLoadingText(getResources().getString(resId));
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the flag is set, every screen redirects on start: to navigator.targetClass if that
        // is set, otherwise to WelcomeActivity when a listener exists. The activity then finishes
        // even if neither case applies.
        if (FeatureFlags.enabled) {
            Navigator navigator = Navigator.NavigatorHolder.INSTANCE;
            if (navigator.targetClass != null) {
                startActivity(new Intent(this, navigator.targetClass));
            } else if (navigator.listener != null) {
                // Storing the target means later screens that start while the flag holds take the
                // first branch.
                navigator.targetClass = WelcomeActivity.class;
                startActivity(new Intent(this, navigator.targetClass));
            }
            finish();
        }
    }

    public void onGetVip() {
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending show and hide messages so the handler no longer touches the dialog after
        // destroy.
        loadingHandler.removeCallbacksAndMessages(null);
        // Uses the same toString() key as onGetVip to release callbacks held for this instance.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(toString());
        UserCache.UserCacheHolder.instance.clearCallbacks(toString());
        ApiClient.ApiClientHolder.instance.clearCallbacks(toString());
    }

    @Override
    public void setContentView(int layoutResID) {
        // setNavView runs after the layout is inflated so the header lookups can find their views;
        // the View overload below does the same.
        super.setContentView(layoutResID);
        setNavView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setNavView();
    }
}
