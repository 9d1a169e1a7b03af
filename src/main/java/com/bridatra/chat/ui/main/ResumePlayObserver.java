/*
 * Defers a video play call until the observed lifecycle next reaches ON_RESUME, then fires once.
 */
package com.bridatra.chat.ui.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.chat.msgbox.VideoListFragment;

/**
 * Plays the held position once the fragment is resumed, then removes itself.
 */
public class ResumePlayObserver implements LifecycleEventObserver {
    public final VideoListFragment fragment;
    public final int position;

    public ResumePlayObserver(VideoListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removed before playing, so a later resume does not replay this position. source must
            // be the lifecycle this observer was added to, or the removal misses it.
            source.getLifecycle().removeObserver(this);
            fragment.playVideo(position);
        }
    }
}
