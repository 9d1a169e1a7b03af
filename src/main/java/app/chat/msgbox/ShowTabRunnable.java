/*
 * Runnable that calls VideoListFragment.playWhenResumed for the stored fragment with 0.
 */
package app.chat.msgbox;

public class ShowTabRunnable implements Runnable {
    public final VideoListFragment fragment;

    public ShowTabRunnable(VideoListFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void run() {
        VideoListFragment.playWhenResumed(fragment, 0);
    }
}
