package shared.app.data.sdk;

import android.app.Application;

import com.facebook.FacebookSdk;

/**
 * Starts the third-party SDKs that need the application before any screen: the Facebook SDK, on
 * which the Facebook sign-in runs.
 */
public class SdkManager {

    public static class Holder {
        public static final SdkManager INSTANCE = new SdkManager();
    }

    public static SdkManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Application application) {
        FacebookSdk.sdkInitialize(application);
    }
}
