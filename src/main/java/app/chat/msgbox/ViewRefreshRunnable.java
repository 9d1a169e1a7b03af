/*
 * Runnable that calls show() on the source held by the stored observer.
 */
package app.chat.msgbox;

public class ViewRefreshRunnable implements Runnable {
    public final PostOnChangedObserver fragment;

    public ViewRefreshRunnable(PostOnChangedObserver fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void run() {
        fragment.source.show();
    }
}
