/*
 * Pins the plain utility rules with fixed inputs and expected outputs, with no Android runtime:
 * the password pattern and score, MD5 formatting, decimal rounding, the chart axis step and
 * string-to-int parsing.
 */
package com.lansaza.mfp.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that registration and the charts rest on: password strength, the hash, axis rounding. */
public class UtilRulesTest {

    @Test
    public void passwordNeedsTwoKindsAndScoresByLengthAndKinds() {
        // Letters alone fail the pattern while letters plus digits pass; the scores below grow
        // with both length and the kinds of characters used.
        assertFalse(StringUtil.matchPasswordReg("abcdefgh"));
        assertFalse(StringUtil.matchPasswordReg(""));
        assertTrue(StringUtil.matchPasswordReg("abc12345"));
        assertEquals(80, StringUtil.getPasswordScore("Abc12345!"));
        assertEquals(5 + 10, StringUtil.getPasswordScore("abcd"));
        assertEquals(95, StringUtil.getPasswordScore("Abcdef123!@"));
    }

    @Test
    public void md5IsUppercaseHexOfUtf8() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Util.getMD5String("abc"));
        assertEquals(32, MD5Util.getMD5String("密码").length());
    }

    @Test
    public void roundingAndAxisSteps() {
        assertEquals(1.3, DecimalUtil.formatDouble1(1.25), 0);
        // -1.25 gives -1.2 while 1.25 gives 1.3, so formatDouble1 does not round halves away from
        // zero.
        assertEquals(-1.2, DecimalUtil.formatDouble1(-1.25), 0);
        assertEquals(72.35, DecimalUtil.formatDouble2(72.345), 1e-9);
        // dvide10 goes up to the next multiple of ten and leaves exact multiples as they are: 9.2
        // gives 10, 23.1 gives 30, and 30 stays 30.
        assertEquals(10f, DecimalUtil.dvide10(9.2), 0);
        assertEquals(10f, DecimalUtil.dvide10(10), 0);
        assertEquals(30f, DecimalUtil.dvide10(23.1), 0);
        assertEquals(30f, DecimalUtil.dvide10(30), 0);
    }

    @Test
    public void badNumbersParseToZero() {
        assertEquals(12, ICConverUtil.stringToIn("12"));
        // Both null and non-numeric text give 0 instead of throwing.
        assertEquals(0, ICConverUtil.stringToIn(null));
        assertEquals(0, ICConverUtil.stringToIn("x"));
    }
}
