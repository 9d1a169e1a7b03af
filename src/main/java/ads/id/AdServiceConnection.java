/*
 * Hands a binder from the asynchronous service callback to one waiting caller through a one-slot
 * blocking queue. onServiceConnected puts the binder in, and takeBinder blocks until it arrives.
 * takeBinder may be called once per instance; a second call throws IllegalStateException.
 */
package ads.id;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdServiceConnection implements ServiceConnection {
    public boolean connected = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public AdServiceConnection() {
    }

    public IBinder takeBinder() throws InterruptedException {
        if (this.connected) {
            throw new IllegalStateException();
        } else {
            this.connected = true;
            return this.binderQueue.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
