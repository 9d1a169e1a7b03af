/*
 * Exercises the app's HTTP client from MatchRequester against BackendServer. post sends JSON
 * through postJsonSimple and waits for the listener. It returns the parsed reply on success and
 * the Integer failure code on failure. The tests cover account login and an IM token the IM
 * accounts accept. They also check that an error code in a reply's envelope reaches onFailure, and
 * that an unknown login token both fails and calls the TokenErrorHandler listener. The token
 * stored in KeyValueData is what later requests carry.
 */
package http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannelio.woodata.entities.request.AccountLoginReq;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.auth.NimServerAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.token.TokenErrorHandler;
import stand.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Both paths are sent as written. The tests parse HELLO's reply as HelloRe and DIAMONDS's
     * reply as DiamondRe.
     */
    private static final String HELLO = "/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==";
    private static final String DIAMONDS = "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=";

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    /** Posts through the app's client; returns the parsed reply, or the failure code. */
    private static Object post(String path, Object params, Class<?> clazz) throws InterruptedException {
        // A one-slot array lets the listener write the answer. A slot still null means no answer
        // yet, so a success whose data is null looks the same as a timeout.
        Object[] result = new Object[1];
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple(path, params, clazz, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object data) {
                result[0] = data;
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                result[0] = code;
            }
        });
        // Polls at most 500 times at 10 ms each, about 5 s, then returns null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            // Runs the main looper so that listener calls posted to it are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void accountLoginIsAnsweredFromTheBackendsUsers() throws Exception {
        LoginRe re = (LoginRe) post("/user/login", new AccountLoginReq("demo", "demo1234"), LoginRe.class);

        assertEquals("Demo", re.user.nickname);
        assertTrue(re.hasPw);
        // The IM id and token in the login reply must form a pair that NimServerAccounts accepts.
        assertTrue(NimServerAccounts.check(re.user.imId, re.imAccessToken));
        // Requests after this carry demo's token, so DIAMONDS answers with demo's stone count as
        // stored.
        KeyValueData.getInstance().setLoginToken(re.accessToken);
        assertEquals(backend.store.users.get("demo").diamonds, ((DiamondRe) post(DIAMONDS, new Object(), DiamondRe.class)).stone);
    }

    @Test
    public void errorCodeOfTheEnvelopeReachesOnFailure() throws Exception {
        LoginRe re = (LoginRe) post("/user/oneRegister", new OneRegisterReq(25, "1"), LoginRe.class);
        KeyValueData.getInstance().setLoginToken(re.accessToken);

        // The first HELLO to f2 succeeds with position 0. The same request again must fail with
        // envelope code 27.
        assertEquals(0, ((HelloRe) post(HELLO, new OnlyUserStringId("f2"), HelloRe.class)).position);
        assertEquals(27, post(HELLO, new OnlyUserStringId("f2"), HelloRe.class));
    }

    @Test
    public void unknownTokenReachesTheTokenErrorListener() throws Exception {
        boolean[] heard = new boolean[1];
        // The listener is set before the request so that the token failure can reach it.
        TokenErrorHandler.getInstance().setTokenErrorListener(() -> heard[0] = true);
        KeyValueData.getInstance().setLoginToken("expired-token");

        // An unknown token comes back as failure code 1.
        assertEquals(1, post(DIAMONDS, new Object(), DiamondRe.class));
        assertTrue(heard[0]);
    }
}
