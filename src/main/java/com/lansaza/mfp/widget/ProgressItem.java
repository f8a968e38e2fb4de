package com.lansaza.mfp.widget;

/**
 * Plain data holder pairing a percentage with a color value.
 */
public class ProgressItem {
    public float progressItemPercentage;
    public int color;
}
