/*
 * Checks three helpers. The ad placeholder is still empty after MainActivity starts, DataValues
 * saves a list of chart entries under a preferences key and reads it back, and WeightComparator
 * puts history rows with the start flag ahead of the rest.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.github.mikephil.charting.data.Entry;
import com.ixvonex.weightTracker.model.Movie;
import com.ixvonex.weightTracker.model.StringData;
import com.ixvonex.weightTracker.utility.DataValues;
import com.ixvonex.weightTracker.utility.WeightComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ad slot, and the helpers offered to callers. */
public class HelpersTest extends AppTestBase {

    @Test
    public void adSlotStaysEmpty() {
        MainActivity main = startMain();
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void chartEntriesRoundTripThroughPreferences() {
        MainActivity main = startMain();
        ArrayList<Entry> entries = new ArrayList<>(Arrays.asList(
                new Entry(0, 72.5f, new StringData("03/05/2024")), new Entry(1, 71f, null)));
        // saveArrayList writes the entries under the key "values". Reading them back must keep
        // each entry's x and y, whether its data object is set or null.
        DataValues.saveArrayList(entries, "values", main);

        List<Entry> back = DataValues.getArrayList("values", main);
        assertEquals(2, back.size());
        assertEquals(72.5f, back.get(0).getY(), 0f);
        assertEquals(1f, back.get(1).getX(), 0f);
        // A key that was never written gives null, not an empty list.
        assertNull(DataValues.getArrayList("never saved", main));
    }

    @Test
    public void comparatorPutsTheStartWeightFirst() {
        List<Movie> rows = new ArrayList<>(Arrays.asList(
                new Movie(1, "01/10/2024", "80.0 kg", "0.0", 0, ""),
                new Movie(2, "02/01/2024", "75.0 kg", "-5.0", 1, ""),
                new Movie(3, "03/05/2024", "76.0 kg", "1.0", 0, "")));
        // The flagged row, sno 2, sorts first. The unflagged rows keep their order, because
        // Collections.sort is stable and the comparator ties them.
        Collections.sort(rows, new WeightComparator());
        assertEquals(2, rows.get(0).getSno());
        assertEquals(1, rows.get(1).getSno());
        assertEquals(3, rows.get(2).getSno());
        // Two unflagged rows compare as equal whatever their dates and weights.
        assertEquals(0, new WeightComparator().compare(rows.get(1), rows.get(2)));
    }
}
