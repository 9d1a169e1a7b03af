package app.media.image.loader;

/**
 * Type of the image loader the chat kit may be configured with (ChatHelper.imageLoaderType).
 */
public interface ImageLoader {
}
