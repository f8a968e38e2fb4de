package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback manager: LoginActivity only declares a field of this
 * type; its Facebook login runs through com.icomon.thirdlogin.
 */
public interface CallbackManager {
}
