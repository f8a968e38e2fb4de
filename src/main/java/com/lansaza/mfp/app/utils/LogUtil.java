/*
 * Forwards verbose messages with their tag to the xlog logger.
 */
package com.lansaza.mfp.app.utils;

import com.tencent.mars.xlog.Log;

public  class LogUtil {
    public static void logV(String tag , String message){
        Log.v(tag ,message);
    }
}
