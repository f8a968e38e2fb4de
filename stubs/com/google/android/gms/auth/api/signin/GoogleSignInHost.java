package com.google.android.gms.auth.api.signin;

import com.google.android.gms.fitness.FitnessOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Google's sign-in and consent service on the phone, which can't be had here. It
 * keeps in memory the signed-in account and what the app asked for. A test reads it back through
 * {@link #get()}, sets how it answers, and starts again with {@link #reset()}.
 */
public final class GoogleSignInHost {

    private static volatile GoogleSignInHost current = new GoogleSignInHost();

    /** The service the sign-in stand-in talks to. */
    public static GoogleSignInHost get() {
        return current;
    }

    /** Forgets everything: no account, no requests, requests are granted. */
    public static void reset() {
        current = new GoogleSignInHost();
    }

    /** Whether a permission request is granted (the user picks an account and allows). */
    public volatile boolean grantRequests = true;
    /** The account signed in to this app; null until the user grants a request. */
    public volatile GoogleSignInAccount account;
    /** The options the app asked for, in the order asked. */
    public final List<FitnessOptions> requests = new CopyOnWriteArrayList<>();
}
