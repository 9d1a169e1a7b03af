/*
 * Receives the OkHttp response for one video URL and streams its body to a randomly named file in
 * the cache manager's video directory. Progress, success or failure go to the listener. On success
 * it records the file in the manager's entry map under the URL while holding that map's lock.
 * Listener calls run on whatever thread delivers this OkHttp callback.
 */
package app.media;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 自定义视频下载器
 */
public class VideoDownloader implements Callback {

    public final VideoCacheManager.DownloadListener listener;
    public final VideoCacheManager cacheManager;
    public final String url;


    public VideoDownloader(VideoCacheManager cacheManager, VideoCacheManager.DownloadListener listener,
                           String url) {
        this.cacheManager = cacheManager;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onDownloadFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // 储存下载文件的目录  
        String savePath = cacheManager.cacheDir;
        File file = new File(savePath);
        // mkdirs gives false both when the folder exists and when it cannot be made; createNewFile
        // is then tried on that path and does nothing if the folder exists.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        savePath = file.getAbsolutePath();
        Log.w("下载页面", "下载目录：" + savePath);
        try {
            Log.w("下载页面", "存储下载目录：" + savePath);
            is = response.body().byteStream();
            long total = response.body().contentLength();
            long sum = 0;
            // 下载到本地的文件名字字符串
            String fname = UUID.randomUUID().toString().replaceAll("-", "");
            File videoFile = new File(savePath, fname);
            Log.w("下载页面", "最终路径：" + videoFile);
            fos = new FileOutputStream(videoFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // contentLength is -1 when unknown, and progress then stays 0. Multiplying by 1.0f
                // avoids integer division: 1,024 of 4,096 bytes gives 25.
                int progress = total < 0 ? 0 : (int) (sum * 1.0f / total * 100);
                listener.onDownloading(progress);
            }
            fos.flush();
            //下载完成
            synchronized (cacheManager.entries) {
                cacheManager.entries.put(url,
                        cacheManager.new CacheEntry(url, videoFile.getAbsolutePath(),
                                videoFile.lastModified()));
            }
            listener.onDownloadSuccess(videoFile.getAbsolutePath());
        } catch (Exception e) {
            listener.onDownloadFailed();
        } finally {
            // Each stream closes in its own try, so an error closing one still lets the other
            // close.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
