/*
 * Turns request failures into error codes and sends a shared listener a callback when a
 * BaseReParseException carries code 1. The single instance comes from a holder class. The listener
 * is notified only if it was registered through setTokenErrorListener before the error arrives.
 */
package app.http.token;

import com.lannelio.woodata.http.callback.OnTokenErrorListener;
import com.lannelio.woodata.http.parser.BaseReParseException;

public class TokenErrorHandler {
    public OnTokenErrorListener tokenErrorListener;

    private TokenErrorHandler() {
    }

    /**
     *  处理用户 Token 失效
     *
     * @param throwable the request error
     * @return the error code of a {@link BaseReParseException}, otherwise -1
     */
    public static int handleError(Throwable throwable) {
        int errorCode = -1;
        TokenErrorHandler handler = getInstance();

        // Any other throwable, including null, leaves the result at -1.
        if (throwable instanceof BaseReParseException) {
            errorCode = ((BaseReParseException)throwable).getErrorCode();
            // Only code 1 reaches the listener. An exception with code 1 notifies it and returns
            // 1, while code 2 returns 2 with no callback.
            if (errorCode == 1) {
                OnTokenErrorListener listener = handler.tokenErrorListener;
                // With no listener registered, the code is still returned.
                if (listener != null) {
                    listener.onTokenError();
                }
            }
        }

        return errorCode;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so each caller shares one handler.
     */
    public static class InstanceHolder {
        public static TokenErrorHandler instance = new TokenErrorHandler();
    }

    public static TokenErrorHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * This replaces any earlier listener, and passing null stops notifications.
     */
    public void setTokenErrorListener(OnTokenErrorListener listener) {
        this.tokenErrorListener = listener;
    }
}
