package shared.im.kit.core;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * The IM kit's settings: the SDK options and where the SDK keeps its files.
 */
public class ChatConstants {

    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/nim";
    }

    public static SDKOptions createSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getStoragePath(context);
        return options;
    }
}
