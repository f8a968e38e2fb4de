/*
 * Stand-in for mars xlog's Log (com.tencent.mars.xlog.Log): hands each line on to android.util.Log
 * until setLogImp installs another writer (the app installs Xlog, which writes log files).
 */
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    /**
     * Hands on to android.util.Log, whose priorities run from VERBOSE (2) in the same order.
     */
    static final LogImp CONSOLE = new LogImp() {
        @Override
        public void log(int level, String tag, String msg) {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, msg);
        }

        @Override
        public void appenderClose() {
        }

        @Override
        public void appenderFlush(boolean isSync) {
        }
    };

    private static LogImp logImp = CONSOLE;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderClose() {
        logImp.appenderClose();
    }

    public static void appenderFlush(boolean isSync) {
        logImp.appenderFlush(isSync);
    }

    public static void v(String tag, String format, Object... args) {
        log(LEVEL_VERBOSE, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        log(LEVEL_DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(LEVEL_INFO, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(LEVEL_ERROR, tag, format, args);
    }

    /**
     * The text is used as a format only when arguments come with it.
     */
    private static void log(int level, String tag, String format, Object... args) {
        String msg = args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        logImp.log(level, String.valueOf(tag), msg);
    }
}
