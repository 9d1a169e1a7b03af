package ui.listeners;

import android.graphics.Movie;

import com.lannelio.wooui.views.MyGifView;

public class GifLoadTask implements Runnable {
    public final MyGifView view;

    public GifLoadTask(MyGifView v) {
        view = v;
    }

    @Override
    public void run() {
        // Reads gifResId when the task runs, so it must be set first.
        view.movie = Movie.decodeStream(view.getResources().openRawResource(view.gifResId));
    }
}
