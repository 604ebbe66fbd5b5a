/*
 * Compares Movie objects only by the numeric value isStartWeight() returns, ignoring every other
 * field, so list sorts or sorted collections can order by that value.
 */
package com.ixvonex.weightTracker.utility;

import com.ixvonex.weightTracker.model.Movie;

import java.util.Comparator;

public class WeightComparator implements Comparator<Movie> {
    @Override
    public int compare(Movie m1, Movie m2) {
        // Sorts larger isStartWeight() values first; equal values return 0.
        if (m1.isStartWeight() < m2.isStartWeight())
            return 1;
        else if (m1.isStartWeight() > m2.isStartWeight())
            return -1;
        else
            return 0;
    }
}
