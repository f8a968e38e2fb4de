/*
 * Turns Unix timestamps in seconds into display strings and grouping keys, and computes week and
 * month boundaries with Calendar. Display formats follow the stored "language": "ko" and "zh_hans"
 * get year-first or month-first order, and every other value gets day-first order. Most formatters
 * multiply by 1000 before calling TimeUtils.millis2String, using the device's default time zone
 * and locale. getFirstAndLastInWeek and getZoreTime work in milliseconds instead. Measurement
 * objects get week, month and year keys stamped on them. parseKeyToTime, displayMonthKeyByCountry
 * and displayWeekKey later rearrange those keys for display.
 */
package com.lansaza.mfp.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class TimeFormatUtil {


    private final static DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm dd/MM/yyyy",
            Locale.getDefault());

    /**
     * 获取绑定设备的时间戳
     *
     * @return
     */
    public static int getBindDeviceTime(String time) {
        // Reads "yyyy-MM-dd HH:mm:ss" as UTC and returns seconds since the epoch. For example,
        // "1970-01-01 00:01:00" gives 60. Empty input or a parse failure gives 0, and the value is
        // narrowed to int.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        df.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        int time_stamp = 0;
        try {
            Date date = df.parse(time);
            Long timestamp = date.getTime();
            time_stamp = (int) (timestamp / 1000);
        } catch (Exception e) {

        }
        return time_stamp;
    }

    public static String getTime(long secondsTime) {
        // SPUtils returns an empty string for an unset key, so equals below does not meet null.
        String language = SPUtils.getInstance().getString("language");

        // For ko and zh_hans, the 30th of June 2021 at 14:05 shows as "14:05 2021/06/30"; every
        // other language gets "14:05 30/06/2021".
        if (language.equals("ko") || "zh_hans".equals(language)) {
            return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("HH:mm yyyy/MM/dd", Locale.getDefault()));
        }
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()));
    }

    /**
     * 月和日
     * @param secondsTime
     * @return
     */
    public static String getTimeMonthDay(long secondsTime) {
        String language = SPUtils.getInstance().getString("language");

        if (language.equals("ko") || "zh_hans".equals(language)) {
            // Month before day for ko and zh_hans, day before month otherwise.
            return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("MM/dd", Locale.getDefault()));
        }
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("dd/MM", Locale.getDefault()));
    }
    /**
     * get 30/01/2020 /2020/01/30
     *
     * @param secondsTime
     * @return yyyy/MM/dd
     */
    public static String getYearMonthDay(long secondsTime) {
        String language = SPUtils.getInstance().getString("language");

        if (language.equals("ko") || "zh_hans".equals(language)) {
            // "2020/01/30" for ko and zh_hans, "30/01/2020" otherwise.
            return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        }
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()));
    }

    /**
     * get 01/2020 /2020/01
     *
     * @param secondsTime
     * @return yyyy/MM
     */
    public static String getYearMonth(long secondsTime) {
        String language = SPUtils.getInstance().getString("language");

        if (language.equals("ko") || "zh_hans".equals(language)) {
            // "2020/01" for ko and zh_hans, "01/2020" otherwise.
            return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("yyyy/MM", Locale.getDefault()));
        }
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("MM/yyyy", Locale.getDefault()));
    }

    public static String getYearMonthDayForSave(long secondsTime) {
        // A fixed year-month-day form that ignores the language setting.
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * 时分秒 + 日月年
     *
     * @param secondsTime
     * @return 20:59:59 30/01/2020
     */
    public static String getYearMonthDayHourMinute(long secondsTime) {
        String language = SPUtils.getInstance().getString("language");

        if (language.equals("ko") || "zh_hans".equals(language)) {
            // Same ordering rule as getTime, with seconds added to the time part.
            return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("HH:mm:ss yyyy/MM/dd", Locale.getDefault()));
        }
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()));
    }

    /**
     * get 2020-01
     *
     * @param secondsTime
     * @return yyyy-MM
     */
    public static String getYearMonthDayForKey(long secondsTime) {
        // Yields only year and month, such as "2021-06".
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
    }
    public static String getYearForKey(long secondsTime) {
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("yyyy", Locale.getDefault()));
    }

    public static String getTimeHourMin(long secondsTime) {
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("HH:mm", Locale.getDefault()));
    }
    public static String getTimeDay(long secondsTime) {
        // Day of the month, zero-padded to two digits.
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("dd", Locale.getDefault()));
    }

    public static String getTimeHourMinSecond(long secondsTime) {
        return TimeUtils.millis2String(secondsTime * 1000, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()));
    }


    public static int getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // 先设为 1 号，避免当前日期超出目标月份天数时滚动到下个月
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        // month is 1-based here and converted to Calendar's 0-based form; (2024, 2) gives 29.
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String[] getFirstAndLastInWeek(long timeInMillis) {
        SimpleDateFormat dateFormat;
        // Only "ko" gets month-first here; zh_hans and every other language get "dd/MM".
        if ("ko".equals(SPUtils.getInstance().getString("language"))) {
            dateFormat = new SimpleDateFormat("MM/dd");
        } else {
            dateFormat = new SimpleDateFormat("dd/MM");
        }
        String[] times = new String[2];
        Calendar calendar = Calendar.getInstance();
        // Setting the week to start on Sunday makes DAY_OF_WEEK 1 (Sunday) and 7 (Saturday) fall
        // within the week of the given millisecond time.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        times[0] = dateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, 7);
        times[1] = dateFormat.format(calendar.getTime());
        return times;
    }

    /**
     * 云端保存的月报 和年报 key 默认输出为 06/2021
     * 针对韩国进行特殊处理 输出 2021/06
     *
     * @param type
     * @param key
     * @return
     */
    public static String parseKeyToTime(int type, String key) {
        // A null key gives "", and a key without ":" such as "2021" comes back unchanged. For
        // "2021-06:01" the part before the last colon is "2021-06". Type 2 turns it into
        // "06/2021", or "2021/06" for ko. Any other type returns "2021-06".
        String language = SPUtils.getInstance().getString("language");
        if (key == null) {
            return "";
        }
        if (!key.contains(":")) {//输入 2021
            return key;
        }
        //输入 2021-06:01
        int index = key.lastIndexOf(":");
        String substring = key.substring(0, index);

        if (type == 2) {
            String[] split = substring.split("-");
            // A prefix without "-" is returned as it is rather than split.
            if (split.length > 1) {
                if (language.equals("ko")) {
                    return split[0].concat("/").concat(split[1]);
                } else {
                    return split[1].concat("/").concat(split[0]);
                }
            }
        }
        return substring;
    }

    /**
     * 结果显示的是：几分钟  几小时  几天  几月  几年
     */
    public static String getResultDays(long last, long now, Context context) {
        // The absolute difference in seconds picks the largest fitting unit, using 365-day years
        // and 30-day months, and integer division truncates. For example, 90000 s gives "1 day"
        // and 3599 s gives "59 min". Only year, month and day are translated.
        long diff = Math.abs(last - now);

        if (diff >= (60 * 60 * 24 * 365L)) {
            return (diff / (60 * 60 * 24 * 365L)) + " " + ViewUtil.getTransText("year", context, R.string.year);
        } else if (diff >= (60 * 60 * 24 * 30L)) {
            return (diff / (60 * 60 * 24 * 30L)) + " " + ViewUtil.getTransText("month", context, R.string.month);
        } else if (diff >= (60 * 60 * 24)) {
            return (diff / (60 * 60 * 24)) + " " + ViewUtil.getTransText("day", context, R.string.day);
        } else if (diff >= (60 * 60)) {
            return (diff / (60 * 60)) + " h";
        } else {
            return (diff / 60) + " min";
        }
    }

    public static void AddAvgKey(WeightInfo info) {


        Calendar calendar = Calendar.getInstance();
        // Measured time is in seconds; the calendar uses the device's default locale week rules.
        calendar.setTimeInMillis(info.getMeasured_time() * 1000L);

        int weekYearW = calendar.get(Calendar.WEEK_OF_YEAR);
        int monthYearM = calendar.get(Calendar.MONTH) + 1;
        int yearY = calendar.get(Calendar.YEAR);

        // Late-December dates can fall in week 1 of the next year. For a November or December
        // date, 52 is added: week 1 becomes "yyyy/53" under the date's own calendar year.
        if (monthYearM >= 11 && weekYearW <= 1) {
            weekYearW = weekYearW + 52;
        }
//        weekYearKey  yyyy/weekNo  周的特殊处理
        info.setWeek(String.valueOf(yearY).concat("/").concat(String.valueOf(weekYearW)));

        // Months below 10 are zero-padded, so June 2021 gives "06/2021".
        if (monthYearM < 10) {
            info.setMonth("0".concat(String.valueOf(monthYearM)).concat("/").concat(String.valueOf(yearY)));
        } else {
            info.setMonth(String.valueOf(monthYearM).concat("/").concat(String.valueOf(yearY)));
        }

        info.setYear(String.valueOf(yearY));
    }

    /**
     * Sets only the month and year keys from the measured time, in the same "MM/yyyy" and "yyyy"
     * forms that AddAvgKey uses.
     */
    public static void addHeightAvgKey(HeightInfo heightInfo) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(heightInfo.getMeasured_time() * 1000L);
        int weekYearW = calendar.get(Calendar.WEEK_OF_YEAR);
        int monthYearM = calendar.get(Calendar.MONTH) + 1;
        int yearY = calendar.get(Calendar.YEAR);

        if (monthYearM < 10) {
            heightInfo.setMonth("0".concat(String.valueOf(monthYearM)).concat("/").concat(String.valueOf(yearY)));
        } else {
            heightInfo.setMonth(String.valueOf(monthYearM).concat("/").concat(String.valueOf(yearY)));
        }

        heightInfo.setYearKey(String.valueOf(yearY));

    }

    public static void AddMonthKeyForHeight(HeightInfo heightInfo) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(heightInfo.getMeasured_time() * 1000L);
        int monthYearM = calendar.get(Calendar.MONTH) + 1;
        int yearY = calendar.get(Calendar.YEAR);

        // Same keys as addHeightAvgKey, with the year key set before the month.
        heightInfo.setYearKey(String.valueOf(yearY));

        if (monthYearM < 10) {
            heightInfo.setMonth("0".concat(String.valueOf(monthYearM)).concat("/").concat(String.valueOf(yearY)));
        } else {
            heightInfo.setMonth(String.valueOf(monthYearM).concat("/").concat(String.valueOf(yearY)));
        }
    }


    public static String displayMonthKeyByCountry(String language, String key) {
        // For languages containing "ko", or equal to "zh_hans", "06/2021" becomes "2021/06". A key
        // without "/" throws ArrayIndexOutOfBoundsException on that path.
        if (language.contains("ko") || "zh_hans".equals(language)) {
            String[] split = key.split("/");
            return split[1].concat("/").concat(split[0]);
        }
        return key;
    }


    public static String displayWeekKey(String weekS, String weekE, String language) {

        // Each part is expected as "dd/MM". For ko or zh_hans, "03/01" and "09/01" give
        // "01/03-01/09"; for other languages the result is "03/01-09/01".
        if ("ko".equals(language) || "zh_hans".equals(language)) {
            String[] s = weekS.split("/");
            String[] e = weekE.split("/");
            return s[1].concat("/").concat(s[0]).concat("-").concat(e[1]).concat("/").concat(e[0]);
        }
        return weekS.concat("-".concat(weekE));
    }


    /***
     * 参数分别是 年 ，周
     * @param year
     * @param weekNo
     * @return
     */
    public static String getStartDayOfWeekNo(int year, int weekNo) {
        // Returns the first day of the given week as "dd/MM", without the year.
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        int dayOfWeek = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        String dayS = addZeroBlowTen(dayOfWeek);
        String monthS = addZeroBlowTen(month);


        return dayS.concat("/").concat(monthS);
    }

    /***
     * 参数分别是 年 ，周
     * @param year
     * @param weekNo
     * @return
     */
    public static String getEndDayOfWeekNo(int year, int weekNo) {
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        // Six days after the first day of the week is its last day; Calendar carries over into the
        // next month or year as needed.
        cal.add(Calendar.DAY_OF_WEEK, 6);

        int dayOfWeek = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        String dayS = addZeroBlowTen(dayOfWeek);
        String monthS = addZeroBlowTen(month);

        return dayS.concat("/").concat(monthS);
    }

    public static Calendar getCalendarFormYear(int year) {
        // Week numbering follows the Korean locale's rules. The day of week is set to 1 (Sunday)
        // before the year, so later WEEK_OF_YEAR changes land on that weekday.
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.set(Calendar.DAY_OF_WEEK, 1);
        cal.set(Calendar.YEAR, year);
        return cal;
    }

    public static String addZeroBlowTen(int day) {
        // Pads single digits, so 7 gives "07"; 10 and above are unchanged.
        if (day < 10) {
            return "0".concat(String.valueOf(day));
        }
        return String.valueOf(day);
    }


    public static long getZoreTime() {
        Date date = new Date();
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(date);
        // Start of today in the device's time zone, returned in milliseconds rather than seconds,
        // and logged at error level.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long timeInMillis = todayStart.getTimeInMillis();
        Timber.e("0点" + (timeInMillis));
        return timeInMillis;
    }
}
