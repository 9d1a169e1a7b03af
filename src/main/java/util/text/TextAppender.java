package util.text;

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
}
