/*
 * Payload of a type 103 custom message that records a call. It holds callType (1 for audio and 2
 * for video, by the constants), duration, optional video and audio URLs, and contentDuration.
 * parseData requires duration and callType, but takes each URL only when it is a JSON primitive
 * and contentDuration only when its key exists.
 */
package com.lannelio.woochat.chat.atcholder;

import android.text.TextUtils;

import com.google.gson.JsonObject;

public class CustomNERTCMsgAttachment extends CustomAttachment {
    public static final int TYPE = 103;
    public static final int AUDIO_CALL_TYPE = 1;
    public static final int VIDEO_CALL_TYPE = 2;
    public int callType;
    public int duration;
    public String videoUrl;
    public String audioUrl;
    public int contentDuration;

    public CustomNERTCMsgAttachment() {
        super(TYPE);
    }

    public int getCallType() {
        return callType;
    }

    public int getDuration() {
        return duration;
    }

    public int getContentDuration() {
        return contentDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * True when videoUrl is neither null nor empty; TextUtils.isEmpty covers both cases.
     */
    public boolean isNeedDelayShow() {
        return !TextUtils.isEmpty(videoUrl);
    }
    @Override
    public void parseData(JsonObject jsonObject) {
        duration = jsonObject.getAsJsonPrimitive("duration").getAsInt();
        callType = jsonObject.getAsJsonPrimitive("callType").getAsInt();

        // resolveData writes a null URL as JSON null. The isJsonPrimitive check skips that value
        // here, so the field stays null after a round trip.
        if (jsonObject.has("videoUrl") && jsonObject.get("videoUrl").isJsonPrimitive()) {
            videoUrl = jsonObject.getAsJsonPrimitive("videoUrl").getAsString();
        }

        if (jsonObject.has("audioUrl") && jsonObject.get("audioUrl").isJsonPrimitive()) {
            audioUrl = jsonObject.getAsJsonPrimitive("audioUrl").getAsString();
        }

        // An absent key leaves contentDuration at its current value, which is 0 for a fresh
        // instance.
        if (jsonObject.has("contentDuration")) {
            contentDuration = jsonObject.getAsJsonPrimitive("contentDuration").getAsInt();
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("callType", callType);
        jsonObject.addProperty("videoUrl", videoUrl);
        jsonObject.addProperty("audioUrl", audioUrl);
        jsonObject.addProperty("contentDuration", contentDuration);
        return jsonObject;
    }
}
