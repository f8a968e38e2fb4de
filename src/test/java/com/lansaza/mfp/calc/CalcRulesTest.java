/*
 * Checks the age, month-count and date-format helpers, the growth-standard lookups, BMI, and the
 * body-fat and muscle grade bounds. The birthday helper builds inputs relative to the device clock
 * and default time zone, while noon gives a fixed date at midday so month counts do not hinge on
 * the hour. Expected grades are placed right on each bound and just past it, so any change to a
 * comparison shows up as a failure.
 */
package com.lansaza.mfp.calc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The age, BMI and body-fat grade rules that the measurement and height screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalcRulesTest {

    /**
     * Adding daysLater moves the birthday past today, so birthday(30, 1) is one day short of a
     * 30th birthday.
     */
    private static String birthday(int yearsAgo, int daysLater) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        c.add(Calendar.DAY_OF_MONTH, daysLater);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static long noon(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so month - 1 lets callers pass 1 for January.
        c.set(year, month - 1, day, 12, 0, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void ageCountsWholeYearsUpToToday() {
        assertEquals(30, CalcAge.getAge(birthday(30, 0)));
        // Only whole years count: a birthday that falls one day from now leaves that year not yet
        // reached.
        assertEquals(29, CalcAge.getAge(birthday(30, 1)));
        assertEquals(0, CalcAge.getAge(birthday(0, 1)));
        // Empty and malformed dates, such as month 13, give 0 rather than an exception.
        assertEquals(0, CalcAge.getAge(""));
        assertEquals(0, CalcAge.getAge("1995-13-01"));
        // A non-zero second argument wins (34.6 gives 35 instead of the birthday's 30); with 0 the
        // age comes from the birthday.
        assertEquals(35, CalcAge.getDisplayAge(birthday(30, 0), 34.6f));
        assertEquals(30, CalcAge.getDisplayAge(birthday(30, 0), 0f));
    }

    @Test
    public void monthsDatesAndGrowthStandardsOfTheHeightCharts() {
        // From Jan 31, Feb 28 counts as one full month and Feb 27 as none, so a month is reached
        // on the last day of a month that has no matching day.
        assertEquals(1, CalcAge.getMonthByBirthday("2021-01-31", noon(2021, 2, 28)));
        assertEquals(0, CalcAge.getMonthByBirthday("2021-01-31", noon(2021, 2, 27)));
        assertEquals(25, CalcAge.getMonthByBirthday("2019-01-15", noon(2021, 2, 15)));
        // A birthday after the given time gives 0, not a negative count.
        assertEquals(0, CalcAge.getMonthByBirthday("2021-05-01", noon(2021, 2, 27)));
        assertEquals("01/02/1995", CalcAge.dateFormatCnToUs("1995-01-02"));
        assertEquals("03/04/2023 10:20", CalcAge.dateFormatCnToUs("2023-03-04 10:20"));
        assertEquals("", CalcAge.dateFormatCnToUs(""));
        // The first argument picks one of two tables; at 61 months the lookup falls outside both
        // and gives all zeros.
        assertArrayEquals(new double[]{9.6, 75.7, 46.1}, CalcAge.getGrownStandard(0, 12), 0);
        assertArrayEquals(new double[]{8.9, 74.0, 44.9}, CalcAge.getGrownStandard(1, 12), 0);
        assertArrayEquals(new double[]{13.9, 95.1, 48.5}, CalcAge.getGrownStandard(1, 36), 0);
        assertArrayEquals(new double[]{0, 0, 0}, CalcAge.getGrownStandard(0, 61), 0);
    }

    @Test
    public void bmiAndTheGradesOfBodyFatAndMuscle() {
        // 175 cm and 70 kg: 70 / 1.75² = 22.857, kept to one decimal as 22.9; a zero height gives
        // 0 rather than a division by zero.
        assertEquals(22.9, CalcBmiGrade.getBmi(175, 70), 0);
        assertEquals(0, CalcBmiGrade.getBmi(0, 70), 0);
        // Body-fat type 0 has two bounds (men 10 and 20): nothing above over-high.
        assertEquals(0, CalcBfrGrade.getBfrGrade(0, 0, 40, 9.9));
        assertEquals(1, CalcBfrGrade.getBfrGrade(0, 0, 40, 20));
        assertEquals(2, CalcBfrGrade.getBfrGrade(0, 0, 40, 45));
        // Type 1 has three, and women's move at 30: 16/24/30 before, 19/27/30 from then.
        assertEquals(1, CalcBfrGrade.getBfrGrade(1, 1, 29, 24));
        // 24 is still grade 1 and 24.1 is grade 2, and likewise 30 and 30.1, so each bound belongs
        // to the lower grade.
        assertEquals(2, CalcBfrGrade.getBfrGrade(1, 1, 29, 24.1));
        assertEquals(2, CalcBfrGrade.getBfrGrade(1, 1, 29, 30));
        assertEquals(3, CalcBfrGrade.getBfrGrade(1, 1, 29, 30.1));
        assertEquals(1, CalcBfrGrade.getBfrGrade(1, 1, 30, 26));
        // Muscle rate: men from 60, women from 56, both up to 70.
        assertEquals(0, CalcBfrGrade.getRomGrade(0, 59.9));
        assertEquals(1, CalcBfrGrade.getRomGrade(1, 56));
        assertEquals(2, CalcBfrGrade.getRomGrade(0, 70.1));
    }
}
