package app.session2;

import android.app.Application;

import io.branch.referral.Branch;
import io.branch.referral.Defines;

import l.a.a.s0.a;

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
     * The event name goes in both the e and d JSON objects. Each put has its own try, so a
     * JSONException in the first still lets the second run.
     */
    public void trackEvent(String event) {
        a stringBuilder = new a(event);

        JSONException unused=null;
        try {
            if(unused== null){
                stringBuilder.e.put(event, event);
            }else{
                throw unused;
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        JSONException unused1=null;
        try {
            if(unused1== null){
                stringBuilder.d.put(Defines.Jsonkey.Description.getKey(), event);
            }else{
                throw unused1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Defines.RequestPath path = stringBuilder.b ? Defines.RequestPath.TrackStandardEvent : Defines.RequestPath.TrackCustomEvent;
        // Nothing is sent while Branch.j() returns null.
        if (Branch.j() != null) {
            Branch.j().m(stringBuilder.new a_2(application, path));
        }
    }
}
