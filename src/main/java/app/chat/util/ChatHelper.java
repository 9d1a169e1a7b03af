/*
 * Static helpers for the chat module built around the NIM messaging SDK. They detect vendor ROMs
 * from system properties, save and restore the status-bar notification config as JSON in shared
 * preferences, and build push digests and remote extensions before messages are sent. They also
 * load images through Glide and format dates, times and text. Each public load method only picks
 * the Glide scope (view, context, activity or fragment activity) and hands the builder to one of
 * the apply methods, which set transforms, size, error and placeholder and then start the load.
 * Preference file names depend on NimSdkInitializer.appKey and NimGlobals.currentAccount, which
 * are held outside this class, so resetSessionState changes which file later calls open.
 */
package app.chat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.rxjava.rxlife.LifecycleScope;
import com.rxjava.rxlife.RxConverter;
import com.rxjava.rxlife.RxLife;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgBuyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.ReportErrorReq;
import com.lannelio.woodata.local.KeyValueData;

import shared.app.base.util.AppLogger;
import app.strings.ArrayRes;
import app.strings.StatusDrawableRes;
import app.strings.StringIds;
import app.nim.userinfo.NimGlobals;
import app.nim.userinfo.UserInfoCache;
import app.chat.audio.TransformCallback;
import app.chat.session.UIKitSessionCache;
import app.media.VipStatusCache;
import http.request.MatchRequester;
import http.request.transform.TransformUtil;
import app.media.image.cache.ImageCache;
import app.media.image.loader.ImageLoader;
import j.q.a.sdk.NimSdkInitializer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;

public class ChatHelper {

    public static boolean demoInitialized;
    public static String appTag;
    public static Class<? extends ImageCache> imageCacheType;
    public static Class<? extends ImageLoader> imageLoaderType;

    /**
     * True only for a Flyme display id whose version digit is 4 or more. The digit is read at
     * index 9 when the id contains "os" and at index 6 otherwise, so "Flyme OS 4.5" yields '4' and
     * "Flyme 6.1.0" yields '6'. A non-digit at that spot throws NumberFormatException, which is
     * swallowed and leaves the result false.
     */
    public static boolean isFlyme() {
        String sysVersion = "";
        if (getSystemProperty("ro.build.display.id", "").toLowerCase().contains("flyme")) {
            sysVersion = getSystemProperty("ro.build.display.id", "");
        }
        boolean isFlyme4;
        isFlyme4 = false;
        if (!sysVersion.isEmpty()) {
            try {
                int version;
                if (sysVersion.toLowerCase().contains("os")) {
                    version = Integer.valueOf(sysVersion.substring(9, 10));
                } else {
                    version = Integer.valueOf(sysVersion.substring(6, 7));
                }
                isFlyme4 = version >= 4;
            } catch (NumberFormatException ignored) {
            }
        }
        return isFlyme4;
    }

    /**
     * Any non-empty MIUI version property counts as MIUI; the value itself is not checked.
     */
    public static boolean isMiui() {
        String property = getSystemProperty("ro.miui.ui.version.name", "");
        return !TextUtils.isEmpty(property);
    }

    /**
     * Same test as isMiui, applied to the EMUI version property.
     */
    public static boolean isEmui() {
        String emui = getSystemProperty("ro.build.version.emui", "");
        return !TextUtils.isEmpty(emui);
    }

    /**
     * Accepts three spellings of EMUI 3: a value containing "EmotionUI_3.0", a value containing
     * "EmotionUI_3.1", or exactly "EmotionUI 3". When the EMUI property is absent the string stays
     * empty and all three checks fail.
     */
    public static boolean isEmui3() {
        String emuiVersion = "";
        if (isEmui()) {
            emuiVersion = getSystemProperty("ro.build.version.emui", "");
        }
        boolean isEmui3;
        isEmui3 = emuiVersion.contains("EmotionUI_3.0");
        if (!isEmui3) {
            if (isEmui()) {
                emuiVersion = getSystemProperty("ro.build.version.emui", "");
            }
            if ("EmotionUI 3".equals(emuiVersion) || emuiVersion.contains("EmotionUI_3.1")) {
                isEmui3 = true;
            }
        }
        return isEmui3;
    }

    /**
     * Drops the first character of the MIUI version name and parses the rest, so "V10" gives 10
     * and true, while "V5" gives false. A remainder that is not a whole integer, such as one with
     * a dot, is caught and gives false.
     */
    public static boolean isMiuiV6OrLater() {
        boolean isMiuiV6OrLater;
        String uiVersion = "";
        if (isMiui()) {
            uiVersion = getSystemProperty("ro.miui.ui.version.name", "");
        }
        isMiuiV6OrLater = false;
        if (!uiVersion.isEmpty()) {
            try {
                int version = Integer.valueOf(uiVersion.substring(1));
                isMiuiV6OrLater = version >= 6;
            } catch (NumberFormatException ignored) {
            }
        }
        return isMiuiV6OrLater;
    }

    /**
     * Reads a property by reflection on the hidden android.os.SystemProperties class, passing the
     * class object as receiver because get is static. Any failure, from a missing class to an
     * invocation error, prints the trace and falls back to defaultValue, so callers never see an
     * exception.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Converts milliseconds to seconds. (Rounds to nearest second)
     */
    public static long millisToSeconds(long millis) {
        // Divides as float and then rounds half up: 1499 ms gives 1.499 and then 1, while 1500 ms
        // gives 1.5 and then 2. The value passes through intValue before being widened back to
        // long, so it is limited to the int range.
        return new BigDecimal(millis / 1000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * Rebuilds the indicator from scratch on each call. It adds one ImageView per page, with ids 0
     * to numPages-1, and gives the one at selectedIndex the selected drawable. With zero or one
     * page the container is only emptied, and an index outside the range leaves every dot
     * unselected.
     */
    public static void setupPageIndicator(ViewGroup container, int numPages, int selectedIndex) {
        if (numPages <= 1) {
            container.removeAllViews();
            return;
        }
        container.removeAllViews();
        for (int i = 0; i < numPages; ++i) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setId(i);
            if (i == selectedIndex) {
                imageView.setBackgroundResource(StatusDrawableRes.woo_im_moon_page_select);
            } else {
                imageView.setBackgroundResource(StatusDrawableRes.woo_im_moon_page_noselected);
            }
            container.addView(imageView);
        }
    }

    // 从本地读取通知栏配置
    public static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String configString = getDemoPreferences().getString("KEY_STATUS_BAR_NOTIFICATION_CONFIG", "");
        try {
            // Parses the JSON written by saveStatusBarNotificationConfig under the same keys. When
            // the stored text yields no object, the method returns null rather than a default
            // config.
            JSONObject jsonObject = JSON.parseObject(configString);
            if (jsonObject == null) {
                config = null;
            } else {
                config.downTimeBegin = jsonObject.getString("downTimeBegin");
                config.downTimeEnd = jsonObject.getString("downTimeEnd");
                config.downTimeToggle = jsonObject.getBoolean("downTimeToggle");
                // For downTimeEnableNotification, ring, vibrate and notificationFolded, a missing
                // key means true. The other boolean and int keys fall back to false and 0 through
                // the Value getters.
                config.downTimeEnableNotification = jsonObject.getBoolean("downTimeEnableNotification") == null || jsonObject.getBoolean("downTimeEnableNotification");
                config.ring = jsonObject.getBoolean("ring") == null || jsonObject.getBoolean("ring");
                config.vibrate = jsonObject.getBoolean("vibrate") == null || jsonObject.getBoolean("vibrate");
                config.notificationSmallIconId = jsonObject.getIntValue("notificationSmallIconId");
                config.notificationSound = jsonObject.getString("notificationSound");
                config.hideContent = jsonObject.getBooleanValue("hideContent");
                config.ledARGB = jsonObject.getIntValue("ledargb");
                config.ledOnMs = jsonObject.getIntValue("ledonms");
                config.ledOffMs = jsonObject.getIntValue("ledoffms");
                config.titleOnlyShowAppName = jsonObject.getBooleanValue("titleOnlyShowAppName");
                config.notificationFolded = jsonObject.getBoolean("notificationFolded") == null || jsonObject.getBoolean("notificationFolded");
                // The fold style is set only when its key exists, which matches save omitting the
                // key for a null style.
                config.notificationFoldStyle = jsonObject.getInteger("notificationFoldType") == null ? null : NotificationFoldStyle.value(jsonObject.getInteger("notificationFoldType"));
                config.notificationEntrance = (Class<? extends android.app.Activity>) Class.forName(jsonObject.getString("notificationEntrance"));
                config.notificationColor = jsonObject.getInteger("notificationColor");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * ***************************** config ********************************
     */

    public static void saveStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        // Stores every field as one JSON string under KEY_STATUS_BAR_NOTIFICATION_CONFIG. The key
        // names, including the lowercase LED keys, must stay in step with
        // loadStatusBarNotificationConfig.
        SharedPreferences.Editor editor = getDemoPreferences().edit();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("downTimeBegin", config.downTimeBegin);
            jsonObject.put("downTimeEnd", config.downTimeEnd);
            jsonObject.put("downTimeToggle", config.downTimeToggle);
            jsonObject.put("downTimeEnableNotification", config.downTimeEnableNotification);
            jsonObject.put("ring", config.ring);
            jsonObject.put("vibrate", config.vibrate);
            jsonObject.put("notificationSmallIconId", config.notificationSmallIconId);
            jsonObject.put("notificationSound", config.notificationSound);
            jsonObject.put("hideContent", config.hideContent);
            jsonObject.put("ledargb", config.ledARGB);
            jsonObject.put("ledonms", config.ledOnMs);
            jsonObject.put("ledoffms", config.ledOffMs);
            jsonObject.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
            jsonObject.put("notificationFolded", config.notificationFolded);
            if (config.notificationFoldStyle != null) {
                jsonObject.put("notificationFoldType", config.notificationFoldStyle.getValue());
            }
            jsonObject.put("notificationEntrance", config.notificationEntrance.getName());
            jsonObject.put("notificationColor", config.notificationColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString("KEY_STATUS_BAR_NOTIFICATION_CONFIG", jsonObject.toString());
        // commit writes synchronously, so the preference file is updated before this method
        // returns.
        editor.commit();
    }

    /**
     * Fills a ReportErrorReq from the arguments and posts it as JSON through the shared
     * MatchRequester client. Null is passed as the last argument, so no response is handled here.
     */
    public static void reportError(String scene, String type, int code, String detail) {
        ReportErrorReq req = new ReportErrorReq();
        req.scene = scene;
        req.code = code;
        req.detail = detail;
        req.type = type;
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/Gix6S7ZQep1MZ5D1LaJ6Lg==/OvG6R-Jkg3ZjaoBi2ZxmmQ==", req, Object.class, null);
    }

    /**
     * Does not send the message itself. The content goes through TransformUtil, and
     * TransformCallback receives the start time, the message, the resend flag and the caller's
     * callback to act on the result.
     */
    public static void sendHiMessage(IMMessage message, boolean resend, String from, RequestCallback<Void> callback) {
        long time = System.currentTimeMillis();
        AppLogger.log("sendHiMessage", "start-");
        TransformUtil.getInstance().transform(from, message.getContent(), new TransformCallback(time, message, resend, callback));
    }

    /**
     * fillMessageExtension runs first, so the push digest and the vip, gender and userType entries
     * are in place. The sayHi flag is then added to the remote extension read back afterwards.
     * Anti-spam is turned off for this message before it goes to MsgService, and the caller's
     * callback is attached to the returned call.
     */
    public static void sendSayHi(IMMessage message, boolean resend, RequestCallback callback) {
        fillMessageExtension(message);
        Map<String, Object> localExtensions = message.getRemoteExtension();
        if (localExtensions == null) {
            localExtensions = new HashMap<>();
        }
        localExtensions.put("sayHi", "1");
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        antiSpamOption.enable = false;
        message.setNIMAntiSpamOption(antiSpamOption);
        message.setRemoteExtension(localExtensions);
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(callback);
    }

    /**
     * Starts an activity by implicit action only; startActivity throws ActivityNotFoundException
     * if no component handles that action.
     */
    public static void openVip(Activity context) {
        Intent intent = new Intent("com.bridatra.chat.vip");
        context.startActivity(intent);
    }

    /**
     * Same pattern as openVip, with its own action string.
     */
    public static void openDiamondRecharge(Activity context) {
        Intent intent = new Intent("com.bridatra.chat.diamondrecharge");
        context.startActivity(intent);
    }

    /**
     * Clears the cached user info, the session cache's sync status and observers, and the SDK app
     * key. After this, getDemoPreferences builds its file name from a null key, so it opens a
     * different file from the one used before the reset.
     */
    public static void resetSessionState() {
        UserInfoCache.SingletonHolder.INSTANCE.userInfoMap.clear();
        UIKitSessionCache sessionCache = UIKitSessionCache.getInstance();
        sessionCache.syncStatus = LoginSyncStatus.NO_BEGIN;
        sessionCache.observers.clear();
        NimSdkInitializer.appKey = null;
    }

    /**
     * Builds the short text used as push content and preview. Text-like types return the raw
     * content, media types a localized label and one type an empty string. All other types are
     * classified by attachment class in the order below, and a null or unmatched attachment falls
     * through to the unknown-message label.
     */
    public static String getMessageDigest(IMMessage msg) {
        // cases are ordinals of the message type enum
        switch (msg.getMsgType().ordinal()) {
            case 1:
            case 9:
                return msg.getContent();
            case 2:
                return NimGlobals.context.getString(StringIds.picture_message);
            case 3:
                return NimGlobals.context.getString(StringIds.audio_message);
            case 4:
                return NimGlobals.context.getString(StringIds.video_message);
            case 8:
                return "";
            default:
                MsgAttachment msgAttachment = msg.getAttachment();
                if (msgAttachment != null) {
                    if (msgAttachment instanceof CustomMsgQuestionAttachment) {
                        CustomMsgQuestionAttachment customMsg = (CustomMsgQuestionAttachment) msgAttachment;
                        return customMsg.getQuestion();
                    }
                    if (msgAttachment instanceof AnswerCustomMsgAttachment) {
                        AnswerCustomMsgAttachment customMsg = (AnswerCustomMsgAttachment) msgAttachment;
                        return customMsg.getAnswer();
                    }
                    if (msgAttachment instanceof CustomAskForGiftAttachment) {
                        return NimGlobals.context.getString(StringIds.ask_for_gift);
                    }
                    if (msgAttachment instanceof CustomMsgSendGiftAttachment) {
                        return NimGlobals.context.getString(StringIds.gift_message);
                    }
                    if (msgAttachment instanceof CustomMsgStrategyPictureAttachment) {
                        return NimGlobals.context.getString(StringIds.picture_message);
                    }
                    if (msgAttachment instanceof CustomMsgBuyPictureAttachment) {
                        return NimGlobals.context.getString(StringIds.unlock_photo_message);
                    }
                    if (msgAttachment instanceof CustomNERTCMsgAttachment) {
                        // Call type 1 maps to voice chat; every other value is reported as video
                        // chat.
                        if (((CustomNERTCMsgAttachment) msgAttachment).getCallType() == 1) {
                            return NimGlobals.context.getString(StringIds.voice_chat);
                        }
                        return NimGlobals.context.getString(StringIds.video_chat);
                    }
                    if (msgAttachment instanceof NetCallAttachment) {
                        // Only the audio channel type maps to voice chat; any other type is
                        // reported as video chat.
                        if (((NetCallAttachment) msgAttachment).getType() == ChannelType.AUDIO.getValue()) {
                            return NimGlobals.context.getString(StringIds.voice_chat);
                        }
                        return NimGlobals.context.getString(StringIds.video_chat);
                    }
                    if (msgAttachment instanceof CustomMsgLocationAttachment) {
                        return NimGlobals.context.getString(StringIds.location_message);
                    }
                }
                return NimGlobals.context.getString(StringIds.unknown_message);
        }
    }

    /**
     * Sets the push content from getMessageDigest, then adds vip, gender and userType to the
     * remote extension, creating a map when the message has none. The vip entry is "1" only when
     * the cached vipStatus equals 1, read right after queryVip is called, and "2" otherwise. The
     * gender comes from the logged-in user held by KeyValueData.
     */
    public static void fillMessageExtension(IMMessage message) {
        message.setPushContent(getMessageDigest(message));
        Map<String, Object> localExtensions = message.getRemoteExtension();
        if (localExtensions == null) {
            localExtensions = new HashMap<>();
        }
        UserBean currUser = KeyValueData.getInstance().getLoginUser();
        VipStatusCache vipStatusCache = VipStatusCache.VipStatusHolder.INSTANCE;
        vipStatusCache.queryVip(vipStatusCache.toString(), null);
        if (vipStatusCache.vipStatus == 1) {
            localExtensions.put("vip", "1");
        } else {
            localExtensions.put("vip", "2");
        }
        localExtensions.put("gender", currUser.gender);
        localExtensions.put("userType", "1");
        message.setRemoteExtension(localExtensions);
    }

    /**
     * Circular load scoped to the view; see applyImageOptions for how width, height, error and
     * place are used.
     */
    public static void loadImageFromView(View view, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(view).asDrawable().load(model);
        applyImageOptions(builder, target, width, height, error, place);
    }

    public static void loadImageFromContextSized(Context context, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(model);
        applyImageOptions(builder, target, width, height, error, place);
    }

    /**
     * Passes 0 sizes and -1 resources, so no size override, error drawable or placeholder is set.
     */
    public static void loadImageFromContext(Context context, Object model, ImageView target) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(model);
        applyImageOptions(builder, target, 0, 0, -1, -1);
    }

    public static void loadImageFromFragment(FragmentActivity fragment, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(fragment).asDrawable().load(model);
        applyImageOptions(builder, target, width, height, error, place);
    }

    public static void loadImageFromActivity(Activity activity, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(activity).asDrawable().load(model);
        applyImageOptions(builder, target, width, height, error, place);
    }

    /**
     * Center-cropped image with corners of the given radius, through applyRoundedOptions.
     */
    public static void loadRoundedImageFromContext(Context context, Object model, ImageView target, int radius, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(model);
        applyRoundedOptions(builder, target, radius, width, height, error, place);
    }

    /**
     * Rounded load with no size override, error drawable or placeholder.
     */
    public static void loadRoundedImageFromView(View view, Object model, ImageView target, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(view).asDrawable().load(model);
        applyRoundedOptions(builder, target, radius, 0, 0, -1, -1);
    }

    /**
     * Plain loads apply no transform, only the size, error and placeholder settings.
     */
    public static void loadPlainImageFromViewSized(View view, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(view).asDrawable().load(model);
        applyPlainOptions(builder, target, width, height, error, place);
    }

    public static void loadPlainImageFromContextSized(Context context, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(model);
        applyPlainOptions(builder, target, width, height, error, place);
    }

    /**
     * Defaults of 0 and -1 mean no override and no extra drawables.
     */
    public static void loadPlainImageFromView(View view, Object model, ImageView target) {
        RequestBuilder<Drawable> builder = Glide.with(view).asDrawable().load(model);
        applyPlainOptions(builder, target, 0, 0, -1, -1);
    }

    public static void loadPlainImageFromFragmentSized(FragmentActivity fragment, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(fragment).asDrawable().load(model);
        applyPlainOptions(builder, target, width, height, error, place);
    }

    public static void loadPlainImageFromContext(Context context, Object model, ImageView target) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(model);
        applyPlainOptions(builder, target, 0, 0, -1, -1);
    }

    public static void loadPlainImageFromFragment(FragmentActivity fragment, Object model, ImageView target) {
        RequestBuilder<Drawable> builder = Glide.with(fragment).asDrawable().load(model);
        applyPlainOptions(builder, target, 0, 0, -1, -1);
    }

    public static void loadPlainImageFromActivity(Activity activity, Object model, ImageView target, int width, int height, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(activity).asDrawable().load(model);
        applyPlainOptions(builder, target, width, height, error, place);
    }

    /**
     * Blurs, center crops and rounds corners in that order, with disk caching off and no size
     * override. A value of -1 for error or place skips that drawable.
     */
    public static void loadBlurredImage(View view, Object model, ImageView target, int radius, int error, int place) {
        RequestBuilder<Drawable> builder = Glide.with(view).asDrawable().load(model);
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        RoundedCorners transformation = new RoundedCorners(radius);
        BaseRequestOptions<?> options = new RequestOptions().transform(new BlurTransformation(), new CenterCrop(), transformation);
        builder.apply(options);
        if (error != -1) {
            builder.error(error);
        }
        if (place != -1) {
            builder.placeholder(place);
        }
        builder.into(target);
    }

    /**
     * Unlike loadBlurredImage, the blur runs last, after the image has been center cropped and cut
     * to a circle.
     */
    public static void applyBlurOptions(RequestBuilder<?> builder, ImageView target, int width, int height, int error, int place) {
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        BaseRequestOptions<?> options = new RequestOptions().transform(new CenterCrop(), new CircleCrop(), new BlurTransformation());
        // The size is overridden only when both dimensions are positive; 0 or a negative value in
        // either keeps Glide's own sizing.
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        builder.apply(options);
        if (error != -1) {
            builder.error(error);
        }
        if (place != -1) {
            builder.placeholder(place);
        }
        builder.into(target);
    }

    /**
     * Center crops and then rounds the corners, skips Glide's transition through dontAnimate, and
     * turns off disk caching.
     */
    public static void applyRoundedOptions(RequestBuilder<?> builder, ImageView target, int radius, int width, int height, int error, int place) {
        BaseRequestOptions<?> options;
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        RoundedCorners transformation = new RoundedCorners(radius);
        options = new RequestOptions().transform(new CenterCrop(), transformation);
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        builder.dontAnimate().apply(options);
        if (error != -1) {
            builder.error(error);
        }
        if (place != -1) {
            builder.placeholder(place);
        }
        builder.into(target);
    }

    /**
     * Core of the circular loaders: disk cache off, center crop then circle crop, optional size
     * override, and an error or placeholder drawable only when its id is not -1. Any other value,
     * 0 included, is passed to Glide as a resource id. Nothing loads until into(target) is called.
     */
    public static void applyImageOptions(RequestBuilder<?> builder, ImageView target, int width, int height, int error, int place) {
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        BaseRequestOptions<?> options = new RequestOptions().transform(new CenterCrop(), new CircleCrop());
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        builder.apply(options);
        if (error != -1) {
            builder.error(error);
        }
        if (place != -1) {
            builder.placeholder(place);
        }
        builder.into(target);
    }

    /**
     * Same flow as applyImageOptions but with no transforms. The size override is set directly on
     * the builder instead of on a separate options object.
     */
    public static void applyPlainOptions(RequestBuilder<?> builder, ImageView target, int width, int height, int error, int place) {
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        if (error != -1) {
            builder.error(error);
        }
        if (place != -1) {
            builder.placeholder(place);
        }
        if (width > 0 && height > 0) {
            builder.override(width, height);
        }
        builder.into(target);
    }

    /**
     * The file name joins "Demo." with the current app key, so each key gets its own file and a
     * null key gives the name "Demo.null".
     */
    public static SharedPreferences getDemoPreferences() {
        return NimSdkInitializer.appContext.getSharedPreferences("Demo." + NimSdkInitializer.appKey, Context.MODE_PRIVATE);
    }

    /**
     * Per-account preferences, named after NimGlobals.currentAccount in the same way.
     */
    public static SharedPreferences getUIKitPreferences() {
        return NimGlobals.context.getSharedPreferences("UIKit." + NimGlobals.currentAccount, Context.MODE_PRIVATE);
    }

    // converter that ends the subscription when the owner is destroyed
    public static <T> RxConverter<T> bindLifecycle(LifecycleOwner owner) {
        // The scope ends at ON_DESTROY of the owner's lifecycle, and the returned converter comes
        // from RxLife.as on that scope.
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        LifecycleScope scope = new LifecycleScope(owner.getLifecycle(), event);
        return RxLife.as(scope);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Null-safe equality: two nulls are equal, and a null a never reaches equals.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns a new, empty, modifiable ArrayList on each call.
     */
    public static <T> List<T> emptyMutableList() {
        return new ArrayList<>(Collections.<T>emptyList());
    }

    /**
     * Rejects a null list with a message built from name; otherwise returns a new modifiable
     * ArrayList holding the same elements.
     */
    public static <T> List<T> mutableCopy(String name, List<T> list) {
        if (list == null) {
            throw new NullPointerException(name + " == null");
        }
        return new ArrayList<>(list);
    }

    /**
     * Returns an unmodifiable list detached from later changes to the argument, naming the
     * argument in any exception message.
     */
    public static <T> List<T> immutableCopy(String name, List<T> list) {
        if (list == null) {
            throw new NullPointerException(name + " == null");
        }
        // Null elements are rejected only when a new copy is made. The shared empty list is
        // returned as it is.
        if (list != Collections.<T>emptyList()) {
            List<T> copy = Collections.unmodifiableList(new ArrayList<>(list));
            if (copy.contains(null)) {
                throw new IllegalArgumentException(name + ".contains(null)");
            }
            return copy;
        }
        return list;
    }

    /**
     * month is 1-based. Setting day 1 and then rolling DATE by -1 wraps to the last day of the
     * same month without changing month or year. So year 2024 with month 2 gives 29 and the list
     * "1" to "29".
     */
    public static List<String> getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDay = calendar.get(Calendar.DATE);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }

    /**
     * Decodes only the image bounds, so no pixel data is allocated; the stream is read but not
     * closed or reset. If decoding fails, the platform leaves -1 in both values.
     */
    public static int[] getImageSize(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Returns null both when nothing is stored under private_config_json and when the stored text
     * is not valid JSON.
     */
    public static org.json.JSONObject readPrivateConfig(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("nim_demo_private_config", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("private_config_json", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            org.json.JSONObject jsonObject = null;
            try {
                jsonObject = new org.json.JSONObject(json);
            } catch (JSONException e) {
            }
            return jsonObject;
        }
    }

    /**
     * Uses the default locale and time zone. Each call builds its own formatter, so no
     * SimpleDateFormat instance is shared between threads.
     */
    public static String getCurrentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date currentDate = new java.util.Date();
        return sdf.format(currentDate);
    }

    /**
     * Removes trailing \n and \r one per recursive call, so "ab\r\n" becomes "ab" after two calls,
     * and "\n\n" becomes empty through the single-character branch. An empty input, or a single
     * character that is not a newline, comes back as the same instance. Every other path returns a
     * new builder.
     */
    public static SpannableStringBuilder trimTrailingNewlines(SpannableStringBuilder spannableStringBuilder) {
        if (TextUtils.isEmpty(spannableStringBuilder.toString())) {
            return spannableStringBuilder;
        }

        if (spannableStringBuilder.length() == 1) {
            char c = spannableStringBuilder.charAt(0);
            if (c == '\r' || c == '\n') {
                return new SpannableStringBuilder();
            } else {
                return spannableStringBuilder;
            }
        }

        char lastChar = spannableStringBuilder.charAt(spannableStringBuilder.length() - 1);
        if (lastChar == '\n' || lastChar == '\r') {
            SpannableStringBuilder res = new SpannableStringBuilder(spannableStringBuilder.subSequence(0, spannableStringBuilder.length() - 1));
            return trimTrailingNewlines(res);
        } else {
            return new SpannableStringBuilder(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
        }
    }

    /**
     * Uses the application window token of the view, and calls hide only when the input method
     * reports an active view.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Pads only 0 to 9 with a leading zero: 7 gives "07", 12 gives "12", and -3 stays "-3".
     */
    public static String formatTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return new StringBuilder("0").append(Integer.toString(num)).toString();
        } else {
            return new StringBuilder("").append(num).toString();
        }
    }

    /**
     * Picks a day label, then appends or substitutes HH:mm. Today's messages get the today label
     * and yesterday's the yesterday label. Messages in the same calendar week get a weekday name
     * from the week array at DAY_OF_WEEK - 1, with Sunday at 0, and anything else gets yyyy-MM-dd.
     * With isTime true the day label alone is returned, except that today's messages return only
     * their HH:mm time.
     */
    public static String formatChatTime(long time, boolean isTime) {
        Date msgTime = new Date(time);
        Date currentTime = new Date();

        long day = 86400000L;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Today starts at local midnight taken from the current Calendar; yesterday starts exactly
        // 86,400,000 ms before that.
        Date todayStart = calendar.getTime();
        Date yesterdayStart = new Date(todayStart.getTime() - day);

        String dateStr = "";
        if (!msgTime.before(todayStart)) {
            dateStr = NimGlobals.context.getString(StringIds.today);
        } else if (!msgTime.before(yesterdayStart)) {
            dateStr = NimGlobals.context.getString(StringIds.yesterday);
        } else {
            Calendar msgTimeCalendar = Calendar.getInstance();
            Calendar currentDayCalendar = Calendar.getInstance();
            msgTimeCalendar.setTime(msgTime);
            currentDayCalendar.setTime(currentTime);
            int msgyear = msgTimeCalendar.get(Calendar.YEAR);
            int currentyear = currentDayCalendar.get(Calendar.YEAR);

            boolean isCurrentWeek = false;

            // Week numbers are compared directly within the same year. The two cross-year branches
            // also compare them when the message is in the year after now while now is in
            // December, or when the message is in December of the year before now.
            if (msgyear - currentyear == 0) {
                if (msgTimeCalendar.get(Calendar.WEEK_OF_YEAR) == currentDayCalendar.get(Calendar.WEEK_OF_YEAR)) {
                    isCurrentWeek = true;
                }
            } else if (1 == msgyear - currentyear && 11 == currentDayCalendar.get(Calendar.MONTH)) {
                if (msgTimeCalendar.get(Calendar.WEEK_OF_YEAR) == currentDayCalendar.get(Calendar.WEEK_OF_YEAR)) {
                    isCurrentWeek = true;
                }
            } else if (-1 == msgyear - currentyear && 11 == msgTimeCalendar.get(Calendar.MONTH)) {
                if (msgTimeCalendar.get(Calendar.WEEK_OF_YEAR) == currentDayCalendar.get(Calendar.WEEK_OF_YEAR)) {
                    isCurrentWeek = true;
                }
            }

            if (isCurrentWeek) {
                String[] timeDays = NimGlobals.context.getResources().getStringArray(ArrayRes.week);
                int dayOfWeek = 0;
                Calendar c = Calendar.getInstance();
                c.setTime(msgTime);
                dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                dateStr = timeDays[dayOfWeek - 1];
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                dateStr = format.format(msgTime);
            }
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeFormatStr = timeFormat.format(msgTime);

        if (isTime) {
            if (!msgTime.before(todayStart)) {
                Calendar msgTimeCalendar = Calendar.getInstance();
                msgTimeCalendar.setTime(msgTime);

                timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                dateStr = timeFormat.format(msgTime);
            }
            return dateStr;
        } else {
            return new StringBuilder(dateStr).append(" ").append(timeFormatStr).toString();
        }
    }

    /**
     * The result lies in [min, max) because Math.random is below 1 and the cast truncates. So min
     * 3 and max 7 give values from 3 to 6, and max itself is never returned when min < max.
     */
    public static int randomInRange(int min, int max) {
        return (int) (min + (max - min) * Math.random());
    }
}
