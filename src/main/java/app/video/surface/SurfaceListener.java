package app.video.surface;

import android.view.Surface;

/**
 * SurfaceListener interface for handling surface lifecycle states.
 */
public interface SurfaceListener {
    /**
     * Surface became available.
     */
    void onSurfaceAvailable(Surface surface);
    
    /**
     * Surface was destroyed.
     */
    boolean onSurfaceDestroyed(Surface surface);
    
    /**
     * Surface size changed.
     */
    void onSurfaceSizeChanged(Surface surface, int width, int height);

    /**
     * Surface was updated.
     */
    void onSurfaceUpdated(Surface surface);
}
