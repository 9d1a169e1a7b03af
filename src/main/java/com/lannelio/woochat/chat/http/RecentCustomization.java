/*
 * Picks the preview text for a conversation row from the last message's type.
 */
package com.lannelio.woochat.chat.http;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

import app.nim.userinfo.NimGlobals;
import app.strings.StringIds;

/**
 * Customization of the conversation list: the digest shown when no listener gives one.
 */
public class RecentCustomization implements Serializable {

    public String getDefaultDigest(RecentContact recent) {
        // Text and tip messages show their own content. Image, audio, video and location messages
        // show a fixed label. Any other type, custom ones included, falls back to the
        // unknown-message label.
        switch (recent.getMsgType()) {
            case text:
            case tip:
                return recent.getContent();
            case image:
                // Needs NimGlobals.context to be set before the list is drawn.
                return NimGlobals.context.getString(StringIds.picture_message);
            case audio:
                return NimGlobals.context.getString(StringIds.audio_message);
            case video:
                return NimGlobals.context.getString(StringIds.video_message);
            case location:
                return NimGlobals.context.getString(StringIds.location_message);
            default:
                return NimGlobals.context.getString(StringIds.unknown_message);
        }
    }
}
