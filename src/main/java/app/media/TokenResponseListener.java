/*
 * Turns the token HTTP response into a result for the video call token callback. A non-empty token
 * gives code 200 with the token. An empty token or a failed request gives -1 with no token, and a
 * failed request also shows an error toast. The stored callback must be a
 * NERTCVideoCallImpl.TokenLoadCallback, since both paths cast it.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;

import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woodata.entities.response.RTCTokenRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import shared.app.base.util.ToastUtil;
import app.strings.StringIds;

public class TokenResponseListener extends HttpResponeListenerImpl {
	public final CallTokenLoader.TokenCallback callback;

	/**
	 * The loader argument is not kept.
	 */
	public TokenResponseListener(CallTokenLoader callTokenLoader,
	                             CallTokenLoader.TokenCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(String apipath, int errorNo, Throwable e) {
		super.onFailure(apipath, errorNo, e);
		// Throws ClassCastException if the callback is any other TokenCallback.
		NERTCVideoCallImpl.TokenLoadCallback tokenCallback = (NERTCVideoCallImpl.TokenLoadCallback) callback;
		ToastUtil.show(StringIds.page_error_try_later, 0);
		Log.d("NERTCVideoCallImpl", "load token failed ");
		tokenCallback.resultCallback.onResult(-1, null, null);
	}

	@Override
	public void onSuccess(String apipath, Object data) {
		final RTCTokenRe response = (RTCTokenRe) data;
		super.onSuccess(apipath, response);
		String nimAuthToken = response.nimAuthToken;
		NERTCVideoCallImpl.TokenLoadCallback tokenCallback = (NERTCVideoCallImpl.TokenLoadCallback) callback;
		// TextUtils.isEmpty treats null and "" alike, so a missing token counts as a failure.
		if (!TextUtils.isEmpty(nimAuthToken)) {
			Log.d("NERTCVideoCallImpl", "load token success");
			tokenCallback.resultCallback.onResult(200, nimAuthToken, null);
		} else {
			Log.d("NERTCVideoCallImpl", "load token failed ");
			tokenCallback.resultCallback.onResult(-1, null, null);
		}
	}
}
