package com.icomon.thirdlogin.thirdlogin;

/**
 * Stand-in for the third-party login's listener: told how a login on a platform (741 is
 * Facebook) went.
 */
public interface ThirdLoginListener {

    /** The user signed in: the platform's id for the user, an access token and the user's name. */
    void onComplete(int type, String openId, String accessToken, String userName);

    /** The platform's app is not installed. */
    void onNoExitApp(int type);

    void onUserCancel(int type);

    void onError(int type, String msg);
}
