/*
 * Cancels every given Runnable still queued on the supplied Handler, skipping null entries so
 * unset references can be passed without a check.
 */
package com.lansaza.mfp.calc;

import android.os.Handler;

public class TaskUtil {
    public TaskUtil() {
    }

    public static void removeTask(Handler mHandler, Runnable... runnable) {
        Runnable[] runnables = runnable;
        int count = runnable.length;

        for(int index = 0; index < count; ++index) {
            Runnable aRunnable = runnables[index];
            if (aRunnable != null) {
                mHandler.removeCallbacks(aRunnable);
            }
        }

    }
}
