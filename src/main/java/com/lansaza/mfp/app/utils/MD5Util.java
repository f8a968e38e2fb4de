/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the digest as uppercase hex, two characters
 * per byte.
 */
package com.lansaza.mfp.app.utils;

import java.security.MessageDigest;

/**
 * 值返回大写字符串 32位 字节长度
 */
public class MD5Util {

    public  static String getMD5String(String sourcestr) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(sourcestr.getBytes("utf-8"));
            return toHex(bytes);
        } catch (Exception e) {
            // Any failure, including the NullPointerException from a null input, is rethrown
            // wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public  static String toHex(byte[] bytes) {

        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The 0x0f mask drops sign extension: byte 0xAB is −85, −85 >> 4 is −6, and −6 & 0x0f
            // is 10, which gives 'A'; the low nibble then gives 'B'.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

}
