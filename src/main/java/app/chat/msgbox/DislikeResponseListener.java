/*
 * Handles the HTTP reply to a dislike request for one video. On success it removes that video from
 * the VideoListFragment by id. The start, finish and failure callbacks do nothing, so a failed
 * request leaves the list as it was.
 */
package app.chat.msgbox;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public class DislikeResponseListener implements HttpResponeListener<Object> {
    public final VideoListFragment fragment;
    public final int videoId;

    public DislikeResponseListener(VideoListFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void onSuccess(String url, Object data) {
        VideoListFragment.removeVideoById(this.fragment, this.videoId);
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
    }
}
