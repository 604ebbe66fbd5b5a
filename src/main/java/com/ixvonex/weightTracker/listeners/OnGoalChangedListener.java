/*
 * Callback receiving one float weight when the goal weight changes.
 */
package com.ixvonex.weightTracker.listeners;

public interface OnGoalChangedListener {
    public void onGoalWeightChanged(float weight);
}
