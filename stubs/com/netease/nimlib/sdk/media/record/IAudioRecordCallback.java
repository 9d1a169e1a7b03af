// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: events of one voice recording.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    /**
     * audioLength in milliseconds.
     */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    void onRecordReachedMaxTime(int maxTime);
}
