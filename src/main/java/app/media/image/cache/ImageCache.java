package app.media.image.cache;

/**
 * Type of the image cache the chat kit may be configured with (ChatHelper.imageCacheType).
 */
public interface ImageCache {
}
