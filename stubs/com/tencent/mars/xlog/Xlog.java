/*
 * Stand-in for mars xlog's Xlog (com.tencent.mars.xlog.Xlog): writes the log as plain text lines
 * to <logDir>/<prefix>_<yyyyMMdd>.xlog, opened by appenderOpen, and to android.util.Log while the
 * console log is open.
 */
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String LEVELS = "VDIWE";
    private static BufferedWriter sWriter;
    private static int sLevel;
    private static boolean sConsoleLogOpen = true;

    /**
     * @param level     lines below this level are dropped
     * @param mode      0 async, 1 sync (lines are written at once either way, and reach the file
     *                  at the latest on appenderFlush)
     * @param cacheDir  kept for the real library's memory-mapped cache; not used
     * @param logDir    the folder of the log files
     * @param namePrefix the start of the file name
     * @param pubKey    the key to encrypt with; this stand-in writes plain text
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, String pubKey) {
        sLevel = level;
        closeWriter();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File dir = new File(logDir);
        dir.mkdirs();
        try {
            sWriter = new BufferedWriter(new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true));
        } catch (IOException e) {
            android.util.Log.e("Xlog", "appenderOpen failed", e);
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        sConsoleLogOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (sConsoleLogOpen) {
            Log.CONSOLE.log(level, tag, msg);
        }
        synchronized (Xlog.class) {
            if (sWriter == null || level < sLevel) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try {
                sWriter.write("[" + LEVELS.charAt(level) + "][" + time + "][" + tag + "] " + msg + "\n");
            } catch (IOException e) {
                android.util.Log.e("Xlog", "write failed", e);
            }
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            try {
                if (sWriter != null) {
                    sWriter.flush();
                }
            } catch (IOException e) {
                android.util.Log.e("Xlog", "flush failed", e);
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        try {
            if (sWriter != null) {
                sWriter.close();
            }
        } catch (IOException e) {
            android.util.Log.e("Xlog", "close failed", e);
        }
        sWriter = null;
    }
}
