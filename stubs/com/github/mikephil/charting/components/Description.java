/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): Description, as the app calls it. */
package com.github.mikephil.charting.components;

/**
 * The chart's description; the app only switches it off, and the stand-in has no text for it.
 */
public class Description extends ComponentBase {
}
