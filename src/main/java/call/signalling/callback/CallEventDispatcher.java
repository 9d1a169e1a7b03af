/*
 * Fans each call event out to every registered listener, so one event source can serve several
 * screens. Listeners are held through weak references in a copy-on-write list. A collected
 * listener is skipped but stays in the list. Each loop walks a snapshot, so a listener may add or
 * remove entries while handling an event without a concurrent-modification error. Every dispatch
 * method uses the same loop and calls listeners in list order.
 */
package call.signalling.callback;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import call.signalling.CallEventListener;

/**
 * nertc 事件监听分发
 */
public class CallEventDispatcher implements CallEventListener {

    /**
     * Public and mutable, so callers add and remove entries directly. Removing by object compares
     * WeakReference instances by identity, not the listener they wrap. Adding the same listener
     * twice delivers each event to it twice.
     */
    public CopyOnWriteArrayList<WeakReference<CallEventListener>> listeners =
            new CopyOnWriteArrayList<>();

    /**
     * Cleared references still count, so a list holding only collected listeners returns false.
     * The null check matters because the field is public and can be reassigned.
     */
    public boolean hasNoListeners() {
        return listeners == null || listeners.isEmpty();
    }

    @Override
    public void onRejectByUserId(String accid) {
        // A listener that throws stops the loop, so listeners later in the list miss that event;
        // this holds for every dispatch method below.
        for (WeakReference<CallEventListener> reference : listeners) {
            // The referent is read once into a local before the null check, because the collector
            // may clear the reference between two get() calls.
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onRejectByUserId(accid);
            }
        }
    }

    @Override
    public void onCancelByUserId(String accid) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onCancelByUserId(accid);
            }
        }
    }

    /**
     * The account and the availability flag are passed through unchanged; onAudioAvailable below
     * works the same way.
     */
    @Override
    public void onCameraAvailable(long account, boolean isVideoAvailable) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onCameraAvailable(account, isVideoAvailable);
            }
        }
    }

    @Override
    public void onGetChannelId(long channelId) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onGetChannelId(channelId);
            }
        }
    }

    /**
     * This is the channel id that CreateChannelCallback stores on the call object before joining.
     */
    @Override
    public void onGetIMChannelId(String channel) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onGetIMChannelId(channel);
            }
        }
    }

    @Override
    public void onUserDisconnect(String account) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onUserDisconnect(account);
            }
        }
    }

    @Override
    public void onAudioAvailable(long account, boolean isAudioAvailable) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onAudioAvailable(account, isAudioAvailable);
            }
        }
    }

    /**
     * The reason string is forwarded as given, including null.
     */
    @Override
    public void onCallEnd(String reason) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onCallEnd(reason);
            }
        }
    }

    @Override
    public void timeOut() {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.timeOut();
            }
        }
    }

    @Override
    public void onUserAccept(String account) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onUserAccept(account);
            }
        }
    }

    @Override
    public void onUserBusy(String account) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onUserBusy(account);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onError(errorCode, errorMsg);
            }
        }
    }

    @Override
    public void onInvited(InvitedEvent invitedEvent) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onInvited(invitedEvent);
            }
        }
    }

    @Override
    public void onUserLeave(String account) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onUserLeave(account);
            }
        }
    }

    /**
     * The same array object goes to each listener, so an element changed by one listener is what
     * later listeners see.
     */
    @Override
    public void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onUserNetworkQuality(stats);
            }
        }
    }

    /**
     * Both the numeric uid and the account string are forwarded, in that order.
     */
    @Override
    public void onUserEnter(long uId, String account) {
        for (WeakReference<CallEventListener> reference : listeners) {
            CallEventListener callAdapter = reference.get();
            if (callAdapter != null) {
                callAdapter.onUserEnter(uId, account);
            }
        }
    }
}
