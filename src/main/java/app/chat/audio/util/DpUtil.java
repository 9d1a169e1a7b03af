package app.chat.audio.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures, read once from the display in init.
 */
public class DpUtil {
    public static float density = 1.0F;

    /**
     * Width of a full-screen item in px.
     */
    public static int itemWidth;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        itemWidth = metrics.widthPixels;
    }

    /**
     * Rounded to the nearest px, e.g. 15 dp at density 3 gives 45.
     */
    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5F);
    }
}
