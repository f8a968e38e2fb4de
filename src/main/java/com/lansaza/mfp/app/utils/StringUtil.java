/*
 * Rates password strength and checks password and phone-number formats with regular expressions
 * and character counts. getPasswordScore adds points for length, letter case, digit count,
 * special-character count and a mixing bonus. matchPasswordReg only asks whether at least two of
 * those four character classes appear. Both rely on the same private counters, which treat any
 * character outside ASCII letters and digits as special.
 */
package com.lansaza.mfp.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Eleven digits whose first two are 13 to 19, with nothing before or after.
     */
    public static final String REGEX_PHONE_NUMBER = "^(13|14|15|16|17|18|19)\\d{9}$";

    /**
     * 密码评级;
     *
     * @param password
     * @return
     */
    public static int getPasswordScore(String password) {
        int score = 0;
        // Length bands: up to 4 characters gives 5, 5 to 7 gives 15, and 8 or more gives 25. A
        // null password throws here.
        if (password.length() <= 4) {
            score = 5;
        } else if (password.length() <= 7) {
            score = 15;
        } else {
            score = 25;
        }

        //判断有无大小写
        boolean lower = StringUtil.hasLowerCase(password);
        boolean upper = StringUtil.hasUpperCase(password);
        if (lower) score += 10;
        if (upper) score += 10;

        //判断数字
        int number = StringUtil.countNumber(password);
        // Three or more digits add 20 and one or two add 10.
        if (number >= 3) {
            score += 20;
        } else if (number >= 1) {
            score += 10;
        }

        //判断特殊字符
        int special = countSpecial(password);
        // Two or more special characters add 25; exactly one adds 10.
        if (special > 1) {
            score += 25;
        } else if (special > 0) {
            score += 10;
        }


        // Only the first matching branch adds a bonus. For "Abc12345!" the total is 25 for length,
        // 10 and 10 for case, 20 for five digits, 10 for one special and 5 for all four classes,
        // which makes 80. The maximum is 95.
        if (special > 0 && number > 0 && lower && upper) {
            score += 5;
        } else if (special > 0 && number > 0 && (lower || upper)) {
            score += 3;
        } else if ((special > 0 || number > 0) && (lower || upper)) {
            score += 2;
        }

        return score;

    }


    /**
     * true 表示至少包含了两项（小写、大写、数字、特殊字符）
     *
     * @param password
     * @return
     */
    public static boolean matchPasswordReg(String password) {
        // Counts how many of lower case, upper case, digit and special appear. "abc123" has two
        // and passes; "abcdef" has one and fails.
        int count = 0;
        //判断有无大小写
        boolean lower = StringUtil.hasLowerCase(password);
        boolean upper = StringUtil.hasUpperCase(password);
        int number = StringUtil.countNumber(password);
        boolean hasNumber = number > 0;
        boolean hasSpecial = countSpecial(password) > 0;
        if (lower) count++;
        if (upper) count++;
        //判断数字
        if (hasNumber) count++;

        //判断特殊字符
        if (hasSpecial) count++;

        return count > 1;
    }


    /**
     * 如果包含小写字母，返回 true
     */
    public static boolean hasLowerCase(String str) {
        // Only ASCII a to z counts, and the pattern is compiled again on every call.
        Pattern p = Pattern.compile("[a-z]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 如果包含大写字母，返回 true
     */
    public static boolean hasUpperCase(String str) {
        Pattern p = Pattern.compile("[A-Z]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /***
     * 特殊字符的个数
     * @param password
     * @return
     */
    private static int countSpecial(String password) {
        // Null or whitespace-only input counts as zero specials. Otherwise every space,
        // punctuation mark or non-ASCII letter counts once.
        if (password == null || password.trim().isEmpty())
            return 0;

        int count = 0;
        for (int i = 0; i < password.length(); i++) {
            String character = password.substring(i, (i + 1));
            if (character.matches("[^A-Za-z0-9]"))
                count = count + 1;
        }
        return count;
    }

    /**
     * 如果包含特殊字符，返回 true
     *
     * @param str
     * @return
     */
    private static boolean hasSpecialChar(String str) {
        String regex = "[^A-Za-z0-9]";
        // The case-insensitive flag does not change the result, because the class already excludes
        // both letter cases.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /***
     * 数字的个数
     * @param str
     * @return
     */

    private static int countNumber(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits, which countSpecial counts as
            // special too.
            if (Character.isDigit(str.charAt(i)))
                count = count + 1;
        }
        return count;
    }


    /**
     * 是否是手机号
     *
     * @param phoneNumber 待检验的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        return isMatch(REGEX_PHONE_NUMBER, phoneNumber);
    }

    /**
     * 判断字符串是否符合正则表达式
     *
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isMatch(String regex, String input) {
        // Null or empty input returns false before the regex runs; Pattern.matches requires the
        // whole input to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }


}
