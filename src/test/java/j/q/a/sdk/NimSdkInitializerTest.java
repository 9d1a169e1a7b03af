/*
 * Tests IM login through NimSdkInitializer.login2 and message delivery between two seeded
 * accounts, "demo" and "f1" (held in lina). login wraps a LoginInfo in a callback and idles the
 * main looper once. It then returns the first result: the LoginInfo on success, otherwise the
 * Integer code. The first test checks that only the IM token the backend issued logs in. A
 * successful login also sets NimGlobals.currentAccount. The second test has demo send to lina
 * while demo holds the client. When lina logs back in, the test checks that lina receives the text
 * and that demo heads her recent contacts with one unread.
 */
package j.q.a.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.nim.userinfo.NimGlobals;
import stand.backend.BackendServer;
import stand.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class NimSdkInitializerTest {
    private Store.User demo;
    private Store.User lina;

    @Before
    public void startBackend() {
        // The store is keyed by user id, and the two accounts used are "demo" and "f1".
        Store store = BackendServer.start().store;
        demo = store.users.get("demo");
        lina = store.users.get("f1");
    }

    /**
     * Logs in through the app and returns what its callback heard: the LoginInfo, or the failure code.
     */
    private static Object login(Store.User user, String token) {
        List<Object> result = new ArrayList<>();
        NimSdkInitializer.login2(new LoginInfo(user.imId, token), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo info, Throwable exception) {
                // Success maps to the LoginInfo and any other code to its Integer, so callers tell
                // them apart by type.
                result.add(code == ResponseCode.RES_SUCCESS ? info : code);
            }
        });
        // A single idle: the callback must have run by now, or get(0) throws.
        shadowOf(Looper.getMainLooper()).idle();
        return result.get(0);
    }

    @Test
    public void imLoginNeedsTheTokenTheBackendIssued() {
        assertEquals(demo.imId, ((LoginInfo) login(demo, demo.imToken)).getAccount());
        assertEquals(demo.imId, NimGlobals.currentAccount);
        // The same account with a token the backend did not issue fails with RES_EUIDPASS.
        assertEquals(ResponseCode.RES_EUIDPASS, login(demo, "other-token"));
    }

    @Test
    public void textReachesTheOtherAccountWithAnUnreadCount() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        login(lina, lina.imToken);
        // Lina's session is set up first, with demo as its chatting account, before demo takes the
        // client.
        msgService.setChattingAccount(demo.imId, SessionTypeEnum.P2P);
        login(demo, demo.imToken);
        // demo sends while lina is not the logged-in account. The false argument means it is not a
        // resend.
        msgService.sendMessage(MessageBuilder.createTextMessage(lina.imId, SessionTypeEnum.P2P, "hello"), false);

        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        // The observer is registered before lina logs back in, so messages delivered at that login
        // are caught. It is removed again after the recents query.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        login(lina, lina.imToken);
        List<RecentContact> recents = new ArrayList<>();
        msgService.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                recents.addAll(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);

        // Checks the last message received, since earlier deliveries may also arrive.
        IMMessage last = received.get(received.size() - 1);
        assertEquals("hello", last.getContent());
        assertEquals(demo.imId, last.getFromAccount());
        assertEquals(demo.imId, recents.get(0).getContactId());
        // The message that reached lina while she was away leaves demo's contact with exactly one
        // unread.
        assertEquals(1, recents.get(0).getUnreadCount());
    }
}
