package com.lansaza.mfp.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parts for storage paths.
 */
public class GetDateUtil {

    /**
     * The year and month of a time in milliseconds as "yyyy-MM", in the default time zone and with
     * ASCII digits whatever the language, so it can name an upload folder: 1700000000000 gives
     * "2023-11".
     */
    public static String getYearMonth(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(millis));
    }
}
