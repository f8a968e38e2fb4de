package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.fitness.FitnessOptions;

import java.lang.reflect.Method;

/**
 * Stand-in for Google sign-in, a sign-in service that is not rebuilt here. It answers from
 * {@link GoogleSignInHost}: a permission request is granted unless a test set the host to refuse,
 * and its result reaches the activity's onActivityResult, as the consent screen's would.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInHost.get().account;
    }

    /** Whether the account was granted all the access that the options ask for. */
    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null && account.granted.stream()
                .anyMatch(g -> g.getAccess().entrySet().containsAll(options.getAccess().entrySet()));
    }

    /** The signed-in account, or a new one to sign in with. */
    public static GoogleSignInAccount getAccountForExtension(Context context, FitnessOptions options) {
        GoogleSignInAccount account = GoogleSignInHost.get().account;
        return account != null ? account : new GoogleSignInAccount();
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        GoogleSignInHost host = GoogleSignInHost.get();
        host.requests.add(options);
        int resultCode = Activity.RESULT_CANCELED;
        if (host.grantRequests) {
            account.granted.add(options);
            host.account = account;
            resultCode = Activity.RESULT_OK;
        }
        int result = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, requestCode, result));
    }

    /** Calls the activity's onActivityResult, which only the system may call. */
    private static void deliver(Activity activity, int requestCode, int resultCode) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
