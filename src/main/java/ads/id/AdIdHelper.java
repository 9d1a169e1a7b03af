/*
 * Reads an advertising ID by binding to a system service and calling it over a raw Binder
 * transaction, then caches the result in a static field. requestAdIdAsync runs the blocking
 * fetchAdId on a new thread and stores what it returns in adId. getAdId later reads that field and
 * returns an empty string until a non-empty value has been stored. fetchAdId hands an
 * AdServiceConnection to bindService, blocks in takeBinder until the connection callback delivers
 * the binder, and unbinds once the bind has succeeded.
 */
package ads.id;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

public class AdIdHelper {

    /**
     * Written by the background thread in requestAdIdAsync and read by getAdId; it stays null
     * until a fetch finishes. A thrown exception leaves the previous value, while a refused bind
     * or failed transaction stores an empty string.
     */
    public static String adId;

    /**
     * 同步获取，必须放到子线程执行
     *
     * @param context 上下文
     * @return 广告 ID，获取失败时为空字符串
     * @throws PackageManager.NameNotFoundException 未安装 Google Play 时抛出
     */
    public static String fetchAdId(Context context) throws PackageManager.NameNotFoundException {
        // 因为获取 advertisingidclient 需要绑定 google service
        // 并且不能是在 MainThread 调用，所以这里简单判断是否安装了 PlayService
        // 没有安装直接抛出 NameNotFoundException
        PackageManager packageManager = context.getPackageManager();
        // Only the possible exception matters here; the returned package info is discarded.
        packageManager.getPackageInfo("com.android.vending", 0);

        // 绑定 googleService
        AdServiceConnection connection = new AdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Bind refused: release the connection the system may still hold, then return an empty string.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
            }
            return "";
        }
        try {
            // 等待服务连接后取得 binder
            IBinder binder = connection.takeBinder();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // 通过 IAdvertisingIdService 接口读取广告 ID
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply, which the outer catch
                // turns into an empty result.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }  catch (Exception ignored) {
            return "";
        } finally {
            // Runs after the return value is computed, including on the empty-string paths, so a
            // successful bind is released before the method returns.
            context.unbindService(connection);
        }
    }

    public static void requestAdIdAsync(Context context) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    adId = fetchAdId(context);
                    Log.d("AAIdHelper", "run: " + adId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("AAIdHelper", "Exception: " + adId);
                }
            }
        };
        thread.start();
    }

    public static String getAdId() {
        return !TextUtils.isEmpty(adId) ? adId : "";
    }
}
