package util.text;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import shared.app.base.util.AppLogger;

/**
 * Builds log lines from pieces and writes them to the app log.
 */
public class TextAppender {

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void logWithCode(String message, int code, String tag) {
        AppLogger.log(tag, message + code);
    }

    public static void appendLog(StringBuilder builder, Object value, String suffix, String tag) {
        AppLogger.log(tag, builder.append(value).append(suffix).append(System.currentTimeMillis()).toString());
    }

    public static void appendAndLog(StringBuilder builder, String value, String suffix, String tag) {
        appendLog(builder, value, suffix, tag);
    }

    public static void appendAndSet(StringBuilder builder, Object value, String suffix, TextView view) {
        view.setText(builder.append(value).append(suffix).toString());
    }

    /** A popup window with a plain background of this colour, so that outside touches reach it. */
    public static void setPopupBackground(int color, PopupWindow popup) {
        popup.setBackgroundDrawable(new ColorDrawable(color));
    }
}
