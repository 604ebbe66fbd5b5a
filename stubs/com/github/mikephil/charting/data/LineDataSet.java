package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry here): one line's points and the
 * style it is given.
 */
public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private final String label;
    private List<Integer> circleColors = new ArrayList<>();
    private int color;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float valueTextSize = 10f;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean drawVerticalHighlightIndicator = true;
    private boolean drawHorizontalHighlightIndicator = true;
    private Typeface valueTypeface;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Stores the width as given; the library clamps it to 0 to 10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Stores any radius; the library converts it from dp and rejects values below 1 with a logged
     * error.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setValueTypeface(Typeface tf) {
        valueTypeface = tf;
    }
}
