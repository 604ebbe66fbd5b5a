/*
 * Callback carrying one stored record's values; HistoryFragment opens its edit dialog from it.
 */
package com.ixvonex.weightTracker.listeners;

public interface DataUpdationListener {
    void isdataUpdated(int sno, String recordDt, float weight, int isStartWeight, String notes);
}
