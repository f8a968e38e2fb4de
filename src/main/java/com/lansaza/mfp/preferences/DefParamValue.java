/*
 * Holds default profile values and numeric codes, and derives request signatures, hashed passwords
 * and upload paths from them. getSign and getPwd both append the SIGN constant before hashing with
 * MD5Util, and getOssUploadPath reads the stored phone through GetPreferencesValue.
 */
package com.lansaza.mfp.preferences;

import com.lansaza.mfp.app.utils.GetDateUtil;
import com.lansaza.mfp.app.utils.MD5Util;

/**
 * 存储默认关键参数
 */
public class DefParamValue {
    public final static String OSS = "http://oss-bucket.example/";
    public static final String SIGN = "SIGN_SALT_PLACEHOLDER";
    public static final int MAN = 0;
    public static final int WOMAN = 1;
    public static final int MAN_HEIGHT = 175;
    public static final int WOMAN_HEIGHT = 165;
    public static final int YEAR = 1990;
    public static final int MONTH = 1;
    public static final int DAY = 1;
    public static final int SCALES = 1;
    public static final int GIRTH = 2;
    public static final int BABY_AGE = 2;

    public static final int VIDEO = 0;
    public static final int WEBPAGE = 1;

    public static final int WECHAT = 2;
    public static final int QQ = 1;

    public static final int WEI_BO = 3;

    /**
     * 计算sign
     *
     * @param time
     * @param request
     * @return
     */
    public static String getSign(long time, String request) {
        // Order matters: time 1000 with request "a" hashes "1000a" followed by SIGN, and the hex
        // digest is then lowercased.
        String para = time + request + SIGN;
        String md5 = MD5Util.getMD5String(para).toLowerCase();
        return md5;
    }

    /**
     * 获取oss上传到服务器的路径
     *
     * @return
     */
    public static String getOssUploadPath() {
        long time = System.currentTimeMillis();
        // Yields app/<year-month>/<millis><phone>.jpg; with no stored phone the file name is only
        // the milliseconds.
        return "app" + "/" + GetDateUtil.getYearMonth(time) + "/" + time + GetPreferencesValue.getPhone() + ".jpg";
    }

    /**
     * 加密密码
     *
     * @param pwd
     * @return
     */
    public static String getPwd(String pwd) {
        // Unlike getSign, no time is mixed in and nothing is lowercased, so the case is whatever
        // MD5Util returns.
        return MD5Util.getMD5String(pwd + SIGN);
    }
}
