/*
 * Holds the Android Context that AvatarUrlCallback passes to Glide when preloading avatars.
 */
package app.avatar;

import android.content.Context;

public class AvatarHost {
    public Context context;

    public AvatarHost(Context context) {
        this.context = context;
    }
}
