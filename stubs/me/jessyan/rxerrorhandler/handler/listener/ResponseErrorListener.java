/*
 * Stand-in for RxErrorHandler's ResponseErrorListener
 * (me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener): what the app does with an
 * error that a subscriber does not handle itself.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    ResponseErrorListener EMPTY = (context, t) -> {
    };

    void handleResponseError(Context context, Throwable t);
}
