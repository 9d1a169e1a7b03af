package app.video.surface;

/**
 * Marker interface.
 */
public interface SurfaceSink {
}
