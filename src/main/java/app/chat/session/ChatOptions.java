package app.chat.session;

import com.netease.nimlib.sdk.media.record.RecordType;

import app.strings.StatusDrawableRes;

public class ChatOptions {

    public boolean showTimestamp = false;
     public String title;
     public boolean showNickname;
     /**
      * Enabled by default. The boolean display flags default to false.
      */
     public boolean enabled = true;
     public int maxTextLength;
     public int leftBubbleColor;
     public int rightBubbleColor;
     /**
      * In milliseconds: 5000 is 5 seconds.
      */
     public int voiceTimeoutMs;
     public RecordType recordType;
     /**
      * In seconds: 120 is 2 minutes.
      */
     public int maxVoiceSeconds;
     public boolean showAvatar;
     public boolean compactMode;
     public boolean hideUnreadIndicator;
     public boolean listModeDisabled;

     public ChatOptions() {
          this.showNickname = false;
          // Defaults to 20.
          this.maxTextLength = 20;
          this.leftBubbleColor = StatusDrawableRes.bg_chat_left;
          this.rightBubbleColor = StatusDrawableRes.bg_chat_right;
          this.voiceTimeoutMs = 5000;
          this.recordType = RecordType.AAC;
          this.maxVoiceSeconds = 120;
     }
}
