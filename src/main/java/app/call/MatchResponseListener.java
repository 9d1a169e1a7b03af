/*
 * Feeds a match HTTP response into CallManager.callResult: a success posts the result as a
 * ClientMatchRe and a failure posts null, so observers must treat null as a failed match.
 */
package app.call;

import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class MatchResponseListener extends HttpResponeListenerImpl {

    public final CallManager manager;

    public MatchResponseListener(CallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(String message, int errorCode, Throwable e) {
        manager.callResult.postValue(null);
    }

    @Override
    public void onSuccess(String path, Object result) {
        // The result must be a ClientMatchRe, or this cast throws ClassCastException.
        ClientMatchRe matchRe = (ClientMatchRe) result;
        manager.callResult.postValue(matchRe);
    }
}
