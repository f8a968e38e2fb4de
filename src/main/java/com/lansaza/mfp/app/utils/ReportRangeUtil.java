/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.lansaza.mfp.app.utils;

public class ReportRangeUtil {
}
