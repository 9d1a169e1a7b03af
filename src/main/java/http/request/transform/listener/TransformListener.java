package http.request.transform.listener;

/**
 * Result of a text translation.
 */
public interface TransformListener {
    void onTransformDone(String translateContent);

    void onTransformFailed(String msg);
}
