package com.bridatra.chat;

import com.bridatra.chat.ui.main.MainActivity;

import java.util.function.Consumer;

import stand.backend.BackendServer;
import stand.backend.Store;
import start.StartDriver;

/** The app started and signed in with the seed account "demo". */
public final class SignedIn {

    private SignedIn() {
    }

    public static StartDriver demo() throws Exception {
        return demo(user -> { });
    }

    /** A fresh backend stand-in (its seed state, with demo's account changed first), then the sign-in as demo. */
    public static StartDriver demo(Consumer<Store.User> seed) throws Exception {
        BackendServer.stop();
        seed.accept(BackendServer.start().store.users.get("demo"));
        StartDriver app = new StartDriver();
        app.boot();
        app.step("tap phoneView");
        app.step("type login_account demo");
        app.step("type login_password demo1234");
        app.step("tap login_submit");
        app.await(MainActivity.class);
        return app;
    }
}
