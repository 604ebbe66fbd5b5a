package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart (not served by any registry here): a line's points.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
