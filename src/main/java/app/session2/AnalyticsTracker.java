package app.session2;

import android.app.Application;

import io.branch.referral.util.BranchEvent;

import org.json.JSONException;

public class AnalyticsTracker {

    public Application application;

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final AnalyticsTracker instance = new AnalyticsTracker();
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * The event name goes in both the custom and the description properties. Each put has its own try, so a
     * JSONException in the first still lets the second run.
     */
    public void trackEvent(String event) {
        BranchEvent stringBuilder = new BranchEvent(event);

        JSONException unused=null;
        try {
            if(unused== null){
                stringBuilder.addCustomDataProperty(event, event);
            }else{
                throw unused;
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        JSONException unused1=null;
        try {
            if(unused1== null){
                stringBuilder.setDescription(event);
            }else{
                throw unused1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Nothing is sent while Branch has no instance.
        stringBuilder.logEvent(application);
    }
}
