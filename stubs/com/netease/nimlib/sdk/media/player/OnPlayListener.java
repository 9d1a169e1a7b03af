// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: events of one audio playback.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
