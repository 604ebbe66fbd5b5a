/*
 * Reports an edit or deletion of one record, with its previous and new start flags.
 */
package com.ixvonex.weightTracker.listeners;

public interface OnUpdateDataListener {
    void onDataUpdated(int sno, String recordDt, float weight, int prevIsStartWeight, int isStartWeight, boolean isDataUpdated, boolean isDataDeleted, String notes);
}
