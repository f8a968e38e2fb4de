package com.icomon.thirdlogin.thirdlogin;

import android.app.Activity;

/**
 * Stand-in for the third-party login: a login on a platform answers the listener at once from
 * {@link ThirdLoginHost}, with the user it was given, or as cancelled when it has none.
 */
public class ThirdLogin {

    private final ThirdLoginListener listener;

    public ThirdLogin(Activity activity, ThirdLoginListener listener) {
        this.listener = listener;
    }

    public void login(int type) {
        ThirdLoginHost host = ThirdLoginHost.get();
        host.logins.add(type);
        if (host.openId == null) {
            listener.onUserCancel(type);
        } else {
            listener.onComplete(type, host.openId, host.token, host.userName);
        }
    }
}
