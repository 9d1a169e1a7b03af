/*
 * Takes the pay-list response and asks Glide to preload each entry's icon; the start, finish and
 * failure callbacks are empty.
 */
package app.chat.msgbox;

import com.bumptech.glide.Priority;
import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import java.util.List;

public class PayListCallback implements HttpResponeListener {

    public final MainActivity activity;

    public PayListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object object) {
        // Unchecked cast: because of erasure, an element that is not a PayListRe fails only when
        // list.get(i) reads it.
        List<PayListRe> list = (List<PayListRe>) object;
        // A null list is skipped; an empty list runs no loads.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Fetch each icon ahead of time, without a view to show it in.
                String icon = list.get(i).icon;
                Priority priority = Priority.NORMAL;
                // Glide.with(activity) ties each request to the activity's lifecycle, and
                // DiskCacheStrategy.NONE keeps the result out of Glide's disk cache.
                RequestBuilder<File> requestBuilder = Glide.with(activity).asFile().diskCacheStrategy(DiskCacheStrategy.NONE).load(icon);
                requestBuilder.preload();
            }
        }
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(String url, int errorNo, Throwable strMsg) {

    }
}
