package com.bridatra.chat.nim.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderBase;

/**
 * A row whose bubble holds one line of text describing the message; black on received, white on
 * sent bubbles.
 */
public abstract class MsgViewHolderLabel extends MsgViewHolderBase {
    public TextView label;

    public abstract String getLabel();

    @Override
    public View getContentView() {
        label = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        label.setTextColor(isReceivedMessage() ? 0xff000000 : 0xffffffff);
        label.setText(getLabel());
    }

    /**
     * "voice call 1:05" for a 65 s call; no time when it did not connect.
     */
    public String callLabel(boolean audio, long seconds) {
        String name = context.getString(audio ? com.bridatra.chat.R.string.voice_call : com.bridatra.chat.R.string.video_call);
        return seconds > 0 ? String.format("%s %d:%02d", name, seconds / 60, seconds % 60) : name;
    }
}
