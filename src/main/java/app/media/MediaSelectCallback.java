/*
 * Adapts the picture selector's result callback to the helper's ResultListener and passes selected
 * media straight through. A cancel reaches the listener only if it also implements
 * CancelableResultListener.
 */
package app.media;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class MediaSelectCallback implements OnResultCallbackListener<LocalMedia> {
	
	public final PictureSelectHelper.ResultListener listener;
	
	/**
	 * The helper argument is not stored; only the listener is kept.
	 */
	public MediaSelectCallback(PictureSelectHelper pictureSelectHelper,
	                           PictureSelectHelper.ResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResult(List<LocalMedia> result) {
		listener.onResult(result);
	}
	
	@Override
	public void onCancel() {
		if (listener instanceof PictureSelectHelper.CancelableResultListener) {
			((PictureSelectHelper.CancelableResultListener) this.listener).onCancel();
		}
	}
}
