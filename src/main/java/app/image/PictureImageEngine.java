/*
 * Glide-based ImageEngine for the picture selector. Full images load at their own size into the
 * given view. Folder covers and grid cells are decoded at fixed pixel sizes, centre-cropped, and
 * show a placeholder until they load.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import app.strings.DrawableRes;

/**
 * Loads the picture selector's images with Glide.
 */
public class PictureImageEngine implements ImageEngine {
    /**
     * Volatile so a reference written on one thread is seen by the others.
     */
    public static volatile PictureImageEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so it is cancelled
        // when that screen is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The preview shows the picture in the plain image view; the long-image view stays unused.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still image, so an animated source shows only one frame; 180
        // by 180 px is the decode size before the centre crop.
        Glide.with(context).asBitmap().load(url).override(180, 180)
                .apply(new RequestOptions().transform(new CenterCrop()).placeholder(DrawableRes.picture_placeholder))
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200 by 200 px, slightly larger than folder covers, with the same
        // crop and placeholder.
        Glide.with(context).load(url).override(200, 200)
                .apply(new RequestOptions().centerCrop().placeholder(DrawableRes.picture_placeholder))
                .into(imageView);
    }
}
