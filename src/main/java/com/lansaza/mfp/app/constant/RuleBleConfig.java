/*
 * Two ruler unit codes: 0 for centimetres and 1 for inches.
 */
package com.lansaza.mfp.app.constant;

public class RuleBleConfig {
    public static final int UNIT_CM = 0;
    public static final int UNIT_INCH = 1;
}
