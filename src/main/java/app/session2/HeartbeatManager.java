/*
 * Holds a scheduled executor and a task that, each time it runs, posts a heartbeat request with
 * packetInterval set to 60. The task sends nothing while the stored login token is empty.
 * SessionManager.logout2 shuts the executor down and sets the field to null.
 */
package app.session2;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import http.request.MatchRequester;

import shared.app.base.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class HeartbeatManager {

    public ScheduledThreadPoolExecutor executor;


    public static class HeartbeatHolder {
        public static HeartbeatManager instance = new HeartbeatManager();

    }

    public class HeartbeatTask implements Runnable {

        @Override
        public void run() {
            // The task returns early when the stored login token is empty. No request is sent and
            // no listener is called.
            if ("".equals(KeyValueData.getInstance().getLoginToken())) {
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("packetInterval", 60);
            MatchRequester matchRequester = MatchRequester.MatchRequesterHolder.instance;
            matchRequester.client.postJsonSimple("/nEQnMeiNtM1y7mLEbqi6mw==/iJFk2VuiCuZpsqyAYn9L5g==", params, Object.class, new HttpResponeListenerImpl<Object>() {
                @Override
                public void onSuccess(String url, Object response) {
                    // Only success is logged. No failure handling is overridden here.
                    AppLogger.log("IntervalHeartManager", "---");
                }
            });


        }
    }
}
