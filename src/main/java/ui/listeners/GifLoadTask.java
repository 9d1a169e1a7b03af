/*
 * Decodes the view's raw GIF resource into an android.graphics.Movie and stores it on view.movie,
 * always closing the stream and ignoring a failed close.
 */
package ui.listeners;

import android.graphics.Movie;

import java.io.IOException;
import java.io.InputStream;

import com.lannelio.wooui.views.MyGifView;

public class GifLoadTask implements Runnable {
    public final MyGifView view;

    public GifLoadTask(MyGifView v) {
        view = v;
    }

    @Override
    public void run() {
        InputStream is = view.getResources().openRawResource(view.gifResId);
        try {
            view.movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
