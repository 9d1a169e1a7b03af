package http.request;

import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.chat.util.ChatHelper;

import u.f0.f.q_2;

public class MatchRequester {
    public final HttpClient client;

    private MatchRequester() {
        // Double-checked locking on the volatile field, so the shared client is built only once.
        if (HttpClient.instance == null) {
            synchronized (HttpClient.class) {
                if (HttpClient.instance == null) {
                    HttpClient.instance = new HttpClient();
                }
            }
        }
        client = HttpClient.instance;
    }

    public static class MatchRequesterHolder {
        public static final MatchRequester instance = new MatchRequester();
    }


    public l.b.l.b requestMatch(ClientMatchReq req, h.s.i_2 owner, HttpResponeListener<ClientMatchRe> listener) {
        String path="/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==";
        q_2 request = client.buildPostJsonRequest(path, req);
        request.b_3 = 3000;
        request.c_3 = 65000;
        request.d = 3000;
        l.b.e observable = request
                .c(ClientMatchRe.class)
                .g(l.b.k.a.a.a())
                .d(new MatchStartCallback(listener,path))
                .c(new FinishCallback(listener));

        // Without an owner the request is not tied to any lifecycle.
        if (owner != null) {
            observable.b(ChatHelper.bindToDestroy(owner));
        }

        // Success and failure both report the same path as tag, matching onStart.
        return observable.i(
                new MatchSuccessCallback(listener,path),
                (l.b.n.e<Throwable>) throwable -> HttpClient.notifyFailure(listener, path, throwable),
                l.b.o.b.a.c, l.b.o.b.a.d);
    }
}
