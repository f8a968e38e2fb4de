/*
 * Rounds to one or two decimals by scaling, applying Math.round (half up, toward positive
 * infinity) and dividing back; dvide10 rounds up to a multiple of ten.
 */
package com.lansaza.mfp.app.utils;

/**
 * 保留2位小数
 * Math.round()四舍五入
 */
public class DecimalUtil {

    /**
     * 保留2位小数
     */
    public static double formatDouble2(double data){

        return Math.round(data*100)/100.0d;

    }


    /**
     * 保留1位小数
     */
    public static double formatDouble1(double data){

        // Example: 1.25 scales to 12.5, which rounds to 13, giving 1.3; -1.25 gives -1.2 because
        // halves round toward positive infinity.
        return Math.round(data*10)/10.0d;

    }



    /**
     * 保留2位小数
     */
    public static float formatFloat2(float data){

        return Math.round(data*100)/100.0f;

    }


    /**
     * 保留1位小数
     */
    public static float formatFloat1(float data){

        return Math.round(data*10)/10.0f;

    }


    /**
     * 向上取整到 10 的倍数，不大于 10 时只向上取整
     */
    public static float dvide10(double data) {
        // Example: 23.2 becomes 24 and then steps up to 30; 10.5 becomes 11 and then 20; 7.3
        // returns 8 because it is at most 10.
        int result = (int) Math.ceil(data);
        if (data <= 10) {
            return result;
        }
        boolean isToDevide10 = true;
        while (isToDevide10) {
            if (result % 10 == 0) {
                isToDevide10 = false;
            } else {
                result += 1;
            }
        }
        return result;
    }
}
