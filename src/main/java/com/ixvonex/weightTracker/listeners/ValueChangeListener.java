/*
 * Callback receiving a number picker's new value as a float.
 */
package com.ixvonex.weightTracker.listeners;

public interface ValueChangeListener {
    void onNumberPickerValueChange(float value);
}
