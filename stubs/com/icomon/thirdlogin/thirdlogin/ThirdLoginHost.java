package com.icomon.thirdlogin.thirdlogin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platforms behind the third-party login (Facebook and others), which can't be
 * had here. It keeps the logins the app started, and answers with the user that a test or a run
 * gave it through {@link #signIn}; with none, the user cancels. Read back through {@link #get()};
 * start again with {@link #reset()}.
 */
public final class ThirdLoginHost {

    private static volatile ThirdLoginHost current = new ThirdLoginHost();

    /** The platforms the login stand-in talks to. */
    public static ThirdLoginHost get() {
        return current;
    }

    /** Forgets the logins and the user. */
    public static void reset() {
        current = new ThirdLoginHost();
    }

    /** The platform types the app asked to log in with, in order. */
    public final List<Integer> logins = new CopyOnWriteArrayList<>();
    volatile String openId;
    volatile String token;
    volatile String userName;

    /** Sets the user that the next logins sign in as. */
    public void signIn(String openId, String token, String userName) {
        this.openId = openId;
        this.token = token;
        this.userName = userName;
    }
}
