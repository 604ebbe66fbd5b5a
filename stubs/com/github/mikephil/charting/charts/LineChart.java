/*
 * Keeps the chart's settings and data without drawing them, unlike the library's LineChart, which
 * renders the lines, axes and marker.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart (not served by any registry here; a chart renderer): a view that
 * keeps the data, axes, limit lines and marker it is given and draws no chart. A tap highlights
 * the point nearest to it across the x range and refreshes the marker with that point.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerTap = true;
    private float extraBottomOffset;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSetCount() == 0 || getWidth() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTap) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set.getEntryCount() > 0) {
                // Maps the tap linearly across the whole view width onto the first set's x range
                // widened by the axis spaces, with none of the library's chart margins or zoom:
                // with entries at x 0 to 4, spaces of 0.5 and a tap at 50 of 100 pixels, this
                // gives x 2.0.
                float first = set.getEntryForIndex(0).getX() - xAxis.getSpaceMin();
                float last = set.getEntryForIndex(set.getEntryCount() - 1).getX() + xAxis.getSpaceMax();
                highlightValue(first + (last - first) * event.getX() / getWidth(), 0);
            }
        }
        return true;
    }

    /**
     * Highlights the entry of the data set whose x is nearest to x, and refreshes the marker.
     */
    public void highlightValue(float x, int dataSetIndex) {
        ILineDataSet set = data.getDataSetByIndex(dataSetIndex);
        Entry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        if (nearest != null && marker != null) {
            marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), dataSetIndex));
        }
    }
}
