package com.ixvonex.weightTracker.listeners;

/**
 * Receives one entered record's date, weight and notes, the highest sno stored so far, and whether
 * it was added from the history screen. A null date means the entry was cancelled.
 */
public interface ChartDataInputListener {
    public void onChartDataInputListener(String recordDate, float currWeight, int maxSno, boolean isAddedFromHistory, String notes);
}
