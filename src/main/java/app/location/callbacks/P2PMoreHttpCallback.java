/*
 * Routes an HTTP response into P2PMoreViewModel. On success the result is posted to pageData, and
 * on failure the error code, message and module name go to postError.
 */
package app.location.callbacks;

import com.lannelio.woochat.chat.activitys.P2PMoreViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class P2PMoreHttpCallback extends HttpResponeListenerImpl<Object> {
  public final P2PMoreViewModel viewModel;

  public P2PMoreHttpCallback(P2PMoreViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(String moduleName, Object result) {
    viewModel.pageData.postValue(result);
  }

  @Override
  public void onFailure(String moduleName, int errorCode, Throwable throwable) {
    // A null throwable becomes an empty message rather than a NullPointerException.
    String message = throwable != null ? throwable.getMessage() : "";
    viewModel.postError(errorCode, message, moduleName);
  }
}
