// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: records the microphone to a file through the platform MediaRecorder.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AudioRecorder {
    /** What the device's microphone hears: a sound file, or null for silence (the platform recorder here captures nothing). */
    public static File microphone;

    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable maxTimeTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            stopRecorder();
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    /**
     * maxDuration in seconds.
     */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext();
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) return;
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            callback.onRecordFail();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeTask, maxDuration * 1000L);
    }

    /**
     * Ends the recording: cancel drops the file, else it is handed to onRecordSuccess when it holds sound.
     */
    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        long length = SystemClock.elapsedRealtime() - startTime;
        stopRecorder();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            finish(length);
        }
    }

    /**
     * Called once the recording stopped at its maximum time; duration in seconds.
     */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (isSuccess) {
            finish(duration * 1000L);
        } else {
            file.delete();
            callback.onRecordCancel();
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void destroyAudioRecorder() {
        stopRecorder();
    }

    private void finish(long length) {
        if (file.length() > 0) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            callback.onRecordFail();
        }
    }

    private void stopRecorder() {
        handler.removeCallbacks(maxTimeTask);
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was captured; the empty file then fails in finish().
        }
        // Unlike the SDK recorder, which keeps only what the device microphone captured, this stub
        // replaces the recording with the bytes of the microphone file whenever one is set; with
        // microphone null the file keeps whatever MediaRecorder wrote. If the copy fails, the file
        // is deleted, and File.length then gives 0, so finish reports onRecordFail rather than
        // onRecordSuccess.
        if (microphone != null) {
            try {
                Files.copy(microphone.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                file.delete();
            }
        }
        recorder.release();
        recorder = null;
    }
}
