package com.lansaza.mfp.calc;

import android.content.Context;
import android.text.TextUtils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Ages from the birthdays that the app keeps as "yyyy-MM-dd".
 */
public class CalcAge {

    /**
     * Medians of the WHO Child Growth Standards at the months of GROWN_MONTHS: weight (kg),
     * length or height (cm) and head circumference (cm), boys first, then girls.
     */
    private static final int[] GROWN_MONTHS = {0, 3, 6, 9, 12, 18, 24, 36, 48, 60};
    private static final double[][][] GROWN_MEDIANS = {
            {
                    {3.3, 6.4, 7.9, 8.9, 9.6, 10.9, 12.2, 14.3, 16.3, 18.3},
                    {49.9, 61.4, 67.6, 72.0, 75.7, 82.3, 87.1, 96.1, 103.3, 110.0},
                    {34.5, 40.5, 43.3, 44.9, 46.1, 47.4, 48.3, 49.5, 50.3, 50.7},
            },
            {
                    {3.2, 5.8, 7.3, 8.2, 8.9, 10.2, 11.5, 13.9, 16.1, 18.2},
                    {49.1, 59.8, 65.7, 70.1, 74.0, 80.7, 85.7, 95.1, 102.7, 109.4},
                    {33.9, 39.5, 42.2, 43.8, 44.9, 46.2, 47.2, 48.5, 49.3, 49.9},
            },
    };

    /**
     * Whole years from the birthday to today; a birthday still to come this year is not counted.
     * An empty or unreadable birthday, or one in the future, gives 0.
     */
    public static int getAge(String birthday) {
        return between(parse(birthday), Calendar.getInstance())[0];
    }

    /**
     * The body age when the scale gave one (above 0), rounded; otherwise the age.
     */
    public static int getDisplayAge(String birthday, float bodyage) {
        return bodyage > 0 ? Math.round(bodyage) : getAge(birthday);
    }

    /**
     * "yyyy-MM-dd" to "MM/dd/yyyy", keeping what follows the date (such as a time). Text that does
     * not start with such a date is returned as given.
     */
    public static String dateFormatCnToUs(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            return date;
        }
        String[] parts = date.split("-", 3);
        int end = parts[2].indexOf(' ');
        String day = end < 0 ? parts[2] : parts[2].substring(0, end);
        String rest = end < 0 ? "" : parts[2].substring(end);
        return parts[1] + "/" + day + "/" + parts[0] + rest;
    }

    /**
     * The age at date to of someone born at from, as text: the years (when there are any), the
     * months, and with withDay also the days, each followed by its unit. A to before from gives
     * an age of 0.
     */
    public static String dayCompare(Date from, Date to, Context context, boolean withDay) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        int[] age = between(start, end);
        String text = "";
        if (age[0] > 0) {
            text = age[0] + ViewUtil.getTransText(context, R.string.year);
        }
        text = text + age[1] + ViewUtil.getTransText(context, R.string.month);
        if (withDay) {
            text = text + age[2] + ViewUtil.getTransText(context, R.string.day);
        }
        return text;
    }

    /**
     * Whole months from the birthday to the time in millis; 0 for an unreadable birthday or an
     * earlier time.
     */
    public static int getMonthByBirthday(String birthday, long millis) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        int[] age = between(parse(birthday), at);
        return age[0] * 12 + age[1];
    }

    /**
     * The growth standard at an age in months, for sex 0 (boys) or any other (girls): weight
     * (kg), height (cm) and head circumference (cm), between the table's months on a straight
     * line. Outside 0 to 60 months all three are 0.
     */
    public static double[] getGrownStandard(int sex, int month) {
        double[] standard = new double[3];
        if (month < 0 || month > GROWN_MONTHS[GROWN_MONTHS.length - 1]) {
            return standard;
        }
        double[][] medians = GROWN_MEDIANS[sex == 0 ? 0 : 1];
        int i = 0;
        while (GROWN_MONTHS[i + 1] < month) {
            i++;
        }
        double share = (month - GROWN_MONTHS[i]) / (double) (GROWN_MONTHS[i + 1] - GROWN_MONTHS[i]);
        for (int k = 0; k < 3; k++) {
            standard[k] = DecimalUtil.formatDouble1(medians[k][i] + (medians[k][i + 1] - medians[k][i]) * share);
        }
        return standard;
    }

    private static Calendar parse(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(birthday));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * {years, months, days} from start to end, each part counted whole; all 0 when start is null
     * or after end. A month from the 31st ends on the last day of a shorter month.
     */
    private static int[] between(Calendar start, Calendar end) {
        if (start == null || start.after(end)) {
            return new int[3];
        }
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        Calendar mark = (Calendar) start.clone();
        mark.add(Calendar.MONTH, months);
        if (mark.after(end)) {
            months--;
            mark = (Calendar) start.clone();
            mark.add(Calendar.MONTH, months);
        }
        int days = 0;
        mark.add(Calendar.DAY_OF_MONTH, 1);
        while (!mark.after(end)) {
            days++;
            mark.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new int[]{months / 12, months % 12, days};
    }
}
