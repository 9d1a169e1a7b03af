/*
 * Holds the shared state for video downloads: one OkHttp client, a map from URL to cache entry and
 * the cache directory path. initialize must run before any download, since it sets the context and
 * the cacheDir that VideoDownloader reads. It uses the app's folder on external storage when that
 * is mounted and the internal cache directory otherwise, then appends "/videos".
 */
package app.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import util.text.TextAppender;

public class VideoCacheManager {
	public static VideoCacheManager  instance;

	public static VideoCacheManager getInstance() {
		if (instance == null) { //第一次判空
			instance = new VideoCacheManager();
		}
		return instance;
	}

	public interface DownloadListener {
		/**
		 * 下载中
		 */
		void onDownloading(int progress);

		/**
		 * 下载完成
		 *
		 * @param path：本地保存地址
		 */
		void onDownloadSuccess(String path);

		/**
		 * 下载失败
		 */
		void onDownloadFailed();

	}

	// 缓存目录
	public String cacheDir;

	// 缓存数据
	public class CacheEntry {
		public CacheEntry(String url, String filePath, long expired) {
		}
	}

	public final OkHttpClient httpClient = new OkHttpClient.Builder().build();
	public Context context;
	/**
	 * Keyed by download URL; VideoDownloader writes to it while holding the map's own lock.
	 */
	public HashMap<String, CacheEntry> entries = new HashMap<>();


	public void initialize(Context context) {
		this.context = context;

		StringBuilder cachePath = new StringBuilder();
		String path;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String p = TextAppender.newBuilder("/Android/data/").append(context.getPackageName()).append("/cache/").toString();
			path = new File(Environment.getExternalStorageDirectory().getPath() + p).getPath();
		} else {
			path = context.getCacheDir().getPath();
		}
		File mCacheDir = new File(path);
		// Only the base directory is made here; the "/videos" folder is created by
		// VideoDownloader.
		if (!mCacheDir.exists()) {
			//noinspection ResultOfMethodCallIgnored
			mCacheDir.mkdirs();
		}
		cachePath.append(mCacheDir.getAbsolutePath());
		cacheDir = cachePath.append("/videos").toString();
		if (entries == null) {
			entries = new HashMap<>();
		}
	}

}
