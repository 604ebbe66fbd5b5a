package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart (not served by any registry here): a point with float
 * coordinates.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
