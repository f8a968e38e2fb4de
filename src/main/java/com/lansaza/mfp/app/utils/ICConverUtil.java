/*
 * Parses an int leniently: "42" gives 42, while null, "4.2" or "abc" give 0.
 */
package com.lansaza.mfp.app.utils;

public class ICConverUtil {

    /**
     * 字符串转int，失败时返回 0
     */
    public static int stringToIn(String result) {
        int pre = 0;
        try {
            pre = Integer.parseInt(result);
        } catch (Exception e) {
            pre = 0;
        }
        return pre;
    }
}
