package shared.app.base.util;

import android.content.Context;

/**
 * The application context, set first thing in WooApplication.onCreate.
 */
public class AppContextHolder {
    public static Context context;
}
