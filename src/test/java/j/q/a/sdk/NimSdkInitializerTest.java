package j.q.a.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.NimServerAccounts;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.nim.userinfo.NimGlobals;

@RunWith(RobolectricTestRunner.class)
public class NimSdkInitializerTest {

    /**
     * Logs in through the app and returns what its callback heard: the LoginInfo, or the failure code.
     */
    private static Object login(String account, String token) {
        List<Object> result = new ArrayList<>();
        NimSdkInitializer.login2(new LoginInfo(account, token), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo info, Throwable exception) {
                result.add(code == ResponseCode.RES_SUCCESS ? info : code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result.get(0);
    }

    @Test
    public void imLoginNeedsTheIssuedToken() {
        NimServerAccounts.register("im_login", "issued-token");

        assertEquals("im_login", ((LoginInfo) login("im_login", "issued-token")).getAccount());
        assertEquals("im_login", NimGlobals.currentAccount);
        assertEquals(ResponseCode.RES_EUIDPASS, login("im_login", "other-token"));
    }

    @Test
    public void textReachesTheOtherAccountWithAnUnreadCount() {
        NimServerAccounts.register("im_alice", "token-a");
        NimServerAccounts.register("im_bob", "token-b");
        login("im_alice", "token-a");
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("im_bob", SessionTypeEnum.P2P, "hello"), false);

        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        login("im_bob", "token-b");
        List<RecentContact> recents = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                recents.addAll(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);

        assertEquals("hello", received.get(0).getContent());
        assertEquals("im_alice", received.get(0).getFromAccount());
        assertEquals("im_alice", recents.get(0).getContactId());
        assertEquals(1, recents.get(0).getUnreadCount());
    }
}
