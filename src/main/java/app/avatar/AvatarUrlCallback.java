/*
 * Receives the NOS short-to-original URL result and starts a Glide preload of that image into
 * Glide's cache at the avatar's maximum size. Nothing is bound to a view. It is created by
 * AvatarLoadTask, which supplies the host context and the short URL to fall back on.
 */
package app.avatar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

import app.nim.userinfo.NimGlobals;
import app.strings.PhotoAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class AvatarUrlCallback extends RequestCallbackWrapper<String> {
    public final AvatarHost host;
    public final String fallbackUrl;

    public AvatarUrlCallback(AvatarHost host, String fallbackUrl) {
        this.host = host;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onResult(int code, String result, Throwable exception) {
        // The result code and exception are not checked. A null or empty result, such as from a
        // failed lookup, falls back to the short URL, so a preload is still attempted.
        String finalUrl = TextUtils.isEmpty(result) ? fallbackUrl : result;
        // The (int) cast truncates the pixel dimension; for example, 40.7 becomes 40.
        int size = (int) NimGlobals.context.getResources().getDimension(PhotoAdapter.avatar_max_size);
        RequestBuilder<Drawable> builder = Glide.with(host.context).load(finalUrl);
        // Preload the avatar at its maximum size
        builder.submit(size, size);
    }
}
