// Stand-in for SVGAPlayer's SVGAParser: downloads an .svga file and decodes its movie parameters off the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The callback runs on the main thread. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                SVGAVideoEntity entity = SVGAVideoEntity.decode(SVGAVideoEntity.readAll(in));
                mainHandler.post(() -> callback.onComplete(entity));
            } catch (Exception e) {
                Log.w("SVGAParser", "decode failed: " + url, e);
                mainHandler.post(callback::onError);
            }
        });
    }
}
