package com.ixvonex.weightTracker.listeners;

/**
 * Receives one chart entry's date, weight, start flag, notes and a delete flag.
 */
public interface ChartDataInputListener {
    public void onChartDataInputListener(String recordDate, float currWeight, int isStartWeight, boolean isDelete, String notes);
}
