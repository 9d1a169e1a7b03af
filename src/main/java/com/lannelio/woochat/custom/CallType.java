/*
 * Names the two kinds of call, voice-only or with video.
 */
package com.lannelio.woochat.custom;

public enum CallType {
    AUDIO,
    VIDEO
}
