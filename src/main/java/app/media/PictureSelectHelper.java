/*
 * Opens the picture selector for one compressed image and turns selected media into files.
 * openGallery2 configures the selector and creates the shared image engine on first use. It hands
 * results to a MediaSelectCallback, which forwards them to the caller's ResultListener. toFiles
 * then picks the cropped, compressed or original path for each item and resolves content URIs to
 * file-system paths through the media store.
 */
package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.image.PictureImageEngine;

public class PictureSelectHelper {
    
    /**
     * Declared volatile so the double-checked lock in getInstance sees a fully built helper.
     */
    public static volatile PictureSelectHelper instance;
    
    public static PictureSelectHelper getInstance() {
        if (instance == null) {
            synchronized (PictureSelectHelper.class) {
                if (instance == null) {
                    instance = new PictureSelectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns one File per item, in the same order; an empty list gives an empty list.
     */
    public static List<File> toFiles(List<LocalMedia> result, ContentResolver contentResolver) {
        List<File> files = new ArrayList<>();
        LocalMedia media;
        for (int i = 0, len = result.size(); i < len; i++) {
            media = result.get(i);
            String path;
            // Compressed output wins over a crop: an item that is both cut and compressed fails
            // this test and takes the compress path in the next branch.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            File file;
            // Only an untouched original can still be a content URI here; cropped or compressed
            // outputs are used as plain paths.
            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                Uri uri = Uri.parse(path);
                String[] proj = {MediaStore.Images.Media.DATA};
                //好像是android多媒体数据库的封装接口，具体的看Android文档
                Cursor cursor = contentResolver.query(uri, proj, null, null, null);
                // The real path is read from the DATA column of the first row, if there is one.
                String realPath = path;
                // If the query gives no cursor or no rows, the content URI string itself becomes
                // the file path.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        //这部分是查询到对应图片的唯一标记，然后重新获取路径。
                        realPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    }
                    // Closed only when a cursor was returned, since there is nothing to close
                    // otherwise.
                    cursor.close();
                }
                //最终根据路径获取到file
                file = new File(realPath);
            } else {
                file = new File(path);
            }
            files.add(file);
        }
        return files;
    }

    public void openGallery2(Activity activity, ResultListener result) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.local_image_style);//主题样式设置
        // The engine lives in a static field, so it is created once under a lock on its class and
        // reused by later calls.
        if (PictureImageEngine.instance == null) {
            synchronized (PictureImageEngine.class) {
                if (PictureImageEngine.instance == null) {
                    PictureImageEngine.instance = new PictureImageEngine();
                }
            }
        }
        // Picks a single image and returns it at once on tap, without cropping, compressing images
        // above the 380 minimum at quality 80.
        model.imageEngine(PictureImageEngine.instance)
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(380)
                .compressQuality(80)
                .forResult(new MediaSelectCallback(this,result));
    }
    
    
    public interface ResultListener {
        void onResult(List<LocalMedia> result);
    }
    
    /**
     * Listeners that implement this also hear when the user cancels; plain ResultListeners do not.
     */
    public interface CancelableResultListener extends ResultListener {
        
        void onCancel();
    }
    

}
