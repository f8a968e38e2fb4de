/*
 * Sets up app logging through Mars xlog in an app_log folder under the app's files directory,
 * records where the device SDK writes its logs, and bundles both log trees into one zip in the
 * cache directory. getLogZipPath includes SDK logs only if initSDKLogPath has stored a path under
 * "sdk_log_path" that exists; otherwise the zip's SDK folder stays empty.
 */
package com.lansaza.mfp.app.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

public class ICALogFileUnit {

    private static final String TAG = "ICALogUnit";

    public static final String FOLDER_APP_LOG = "app_log";

    /**
     * Both base paths end with a separator, so folder and file names can be appended directly.
     */
    private static String getAppFilePath() {
        return MainApplication.getContext().getFilesDir().getAbsolutePath() +
                File.separator;
    }

    private static String getAppCachePath() {
        return MainApplication.getContext().getCacheDir().getAbsolutePath() +
                File.separator;
    }


    public static String getAppLogFolderPath() {
        return getAppFilePath() + FOLDER_APP_LOG;
    }


    public static void initSDKLogPath() {
        String logPath = WLDeviceMgr.shared().getIcDeviceManager().getLogPath();
        // Only a non-empty path is saved, so a call that finds none keeps the earlier stored path.
        if (!TextUtils.isEmpty(logPath)) {
            SPUtils.getInstance().put("sdk_log_path", logPath);
        }
    }

    public static void initAppLog() {

        String appLogFolderPath = getAppLogFolderPath();
        File file = new File(appLogFolderPath);
        // If the folder is missing and cannot be created, the method returns before opening the
        // appender, so xlog is not set up.
        if (!file.exists()) {
            boolean result = file.mkdirs();
            if (!result) {
                return;
            }
            Log.v(TAG, "initAppLog() create app log folder success");
        }

        // Opens the appender with a cache subfolder and the log folder as targets and a fixed file
        // name prefix. setLogImp afterwards routes Log calls to it, and console output is switched
        // off.
        Xlog.appenderOpen(0, 0, appLogFolderPath + "/AndroidMap", appLogFolderPath,
                "android_myfitpro",
                "");

        Xlog.setConsoleLogOpen(false);

        Log.setLogImp(new Xlog());
    }


    /**
     * 获取压缩路径
     */
    public static String getLogZipPath() {
        // Copies the logs into cache/AppSdkDir/App and SDK, zips that folder to cache/XLog.zip,
        // deletes the staging folder, and returns the zip path, or an empty string when zipping
        // fails.
        String mIcSdkLogPath = SPUtils.getInstance().getString("sdk_log_path");

        String mAppLogPath = getAppLogFolderPath();

        String zipPath = getAppCachePath() + "XLog.zip";

        String dir = getAppCachePath() + "AppSdkDir" + File.separator;  //应用和sdk的log目录
        String dir_app = dir + "App";
        String dir_sdk = dir + "SDK";

        //先删除之前的缓存文件，创建目录
        FileUtils.delete(dir);
        // The staging folder and any earlier zip were removed first, so files from a previous
        // export cannot end up in the new archive.
        FileUtils.createOrExistsDir(dir_app);
        FileUtils.createOrExistsDir(dir_sdk);
        FileUtils.delete(zipPath);
        FileUtils.createOrExistsFile(zipPath);

        //复制SDK和App的目录到新的cache目录下
        if (FileUtils.isFileExists(mIcSdkLogPath)) {
            FileUtils.copy(mIcSdkLogPath, dir_sdk);
        }

        if (FileUtils.isFileExists(mAppLogPath)) {
            FileUtils.copy(mAppLogPath, dir_app);
        }


        //zip压缩文件
        boolean zip = false;
        File dirFile = new File(dir);
        // The staging folder is deleted after zipping whether or not the zip succeeded.
        if (dirFile.exists() && dirFile.isDirectory()) {
            zip = zipFile(dir, zipPath);

            //删除缓存
            FileUtils.delete(dir);
        }

        //压缩完成时返回的压缩文件路径
        if (!zip) {
            return "";
        }

        return zipPath;
    }


    //压缩文件
    private static boolean zipFile(String dir, String zipPath) {
        // Returns false when dir is missing or ZipUtils throws, which makes getLogZipPath return
        // an empty path.
        boolean zip = false;
        if (FileUtils.isFileExists(dir)) {

            try {
                zip = ZipUtils.zipFile(dir, zipPath);

            } catch (Exception e) {
                zip = false;
            }
        }
        return zip;
    }

}
