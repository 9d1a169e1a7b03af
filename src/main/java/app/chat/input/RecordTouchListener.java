/*
 * Turns presses on the send button into voice recording. Down starts the recorder and keeps the
 * screen on. Moves toggle the cancel tip as the finger leaves or re-enters the zone. Up or cancel
 * finishes the recording, discarding it if released outside. While the gate is enabled, no
 * recording starts and a press only shows a toast.
 */
package app.chat.input;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.netease.nimlib.sdk.media.record.AudioRecorder;

import shared.app.base.util.ToastUtil;
import com.app.chat.R;
import invent.gate.ToggleGate;
import app.nim.userinfo.NimGlobals;

public class RecordTouchListener implements View.OnTouchListener {
    public final ChatFragment panel;

    public RecordTouchListener(ChatFragment panel) {
        this.panel = panel;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 按下电话时，不允许录音
        if (ToggleGate.ToggleGateHolder.instance.enabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtil.show(R.string.answer_ing, Toast.LENGTH_SHORT);
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            panel.touchHeld = true;
            if (panel.audioRecorder == null) {
                // Created on first press and reused afterwards, with the record type and maximum
                // length from the global options and the panel as callback.
                panel.audioRecorder = new AudioRecorder(panel.container.activity, NimGlobals.uikitOptions.recordType,
                        NimGlobals.uikitOptions.maxVoiceSeconds, panel);
            }
            // Kept on until finishRecord clears the same flag.
            panel.container.activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            panel.audioRecorder.startRecord();
            // Each new press starts with the cancel tip off.
            panel.cancelPending = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            panel.touchHeld = false;
            // The release position decides the outcome: outside the zone discards the clip, inside
            // keeps it.
            panel.finishRecord(ChatFragment.isTouchOutside(v, event));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            panel.touchHeld = true;
            boolean cancel = ChatFragment.isTouchOutside(v, event);
            // The tip is updated only while recording and only when the inside/outside state
            // changes, not on every move event.
            if (panel.recording && panel.cancelPending != cancel) {
                panel.cancelPending = cancel;
                panel.setCancelTip(cancel);
            }
        }
        return false;
    }
}
