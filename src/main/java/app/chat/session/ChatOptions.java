/*
 * Holds display and input settings for a chat session, including bubble drawables, paging, input
 * and voice limits, and visibility flags.
 */
package app.chat.session;

import com.netease.nimlib.sdk.media.record.RecordType;

import app.strings.StatusDrawableRes;

public class ChatOptions {

    public boolean showTimestamp = false;
     public String title;
     public boolean showNickname;
     public boolean enabled = true;
     public int messagePageSize;
     public int leftBubbleColor;
     public int rightBubbleColor;
     /**
      * The longest input, counted as InputLimitWatcher counts: an ASCII char 1, any other 2.
      */
     public int maxInputLength;
     public RecordType recordType;
     public int maxVoiceSeconds;
     public boolean showAvatar;
     public boolean compactMode;
     public boolean hideUnreadIndicator;
     public boolean listModeDisabled;

     /**
      * Fields not set here keep Java defaults: false for booleans except enabled, which is true,
      * null for title, and zero for ints.
      */
     public ChatOptions() {
          this.showNickname = false;
          // Message history is requested 20 messages at a time.
          this.messagePageSize = 20;
          this.leftBubbleColor = StatusDrawableRes.bg_chat_left;
          this.rightBubbleColor = StatusDrawableRes.bg_chat_right;
          this.maxInputLength = 5000;
          this.recordType = RecordType.AAC;
          // Voice recordings use AAC and are capped at 120 seconds.
          this.maxVoiceSeconds = 120;
     }
}
