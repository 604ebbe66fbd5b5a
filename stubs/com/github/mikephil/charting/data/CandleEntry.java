package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served by any registry here): a candle point, of which the
 * app reads the high value.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high) {
        super(x, high, null);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
