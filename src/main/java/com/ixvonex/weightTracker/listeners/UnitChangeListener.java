/*
 * Callback receiving the newly selected unit as a string.
 */
package com.ixvonex.weightTracker.listeners;

public interface UnitChangeListener {
    void onUnitChanged (String unit);
}
