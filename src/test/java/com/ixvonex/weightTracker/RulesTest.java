/*
 * Calls DBAdapter queries and model helpers directly, without any screen. The tests pin the day
 * cutoffs of the period filter by index, and the start weight and highest sno on empty and filled
 * tables. They also pin the date ordering of WeightData and how MyXAxisValueFormatter maps an
 * index to a label.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.model.WeightData;
import com.ixvonex.weightTracker.utility.MyXAxisValueFormatter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules that the screens rest on: period filter, start weight, next sno, date order, labels. */
public class RulesTest extends AppTestBase {

    @Test
    public void periodFilterKeepsRecordsWithinItsDaysIncludingTheLastOne() throws Exception {
        store(1, daysAgo(0), 70f, 0, "");
        store(2, daysAgo(14), 71f, 0, "");
        store(3, daysAgo(15), 72f, 0, "");
        store(4, daysAgo(365), 73f, 0, "");
        store(5, daysAgo(366), 74f, 0, "");

        // Index 1 keeps the records 0 and 14 days old, so 14 days back is inside and 15 is not.
        // Index 2 adds the 15-day record. Index 5 reaches 365 days but not 366, and index 0 keeps
        // a single record.
        assertEquals(2, DBAdapter.getAllUserDataForPeriod(1).size());
        assertEquals(3, DBAdapter.getAllUserDataForPeriod(2).size());
        assertEquals(4, DBAdapter.getAllUserDataForPeriod(5).size());
        assertEquals(1, DBAdapter.getAllUserDataForPeriod(0).size());
    }

    @Test
    public void startWeightAndMaxSnoOnEmptyAndFilledTables() throws Exception {
        // An empty table gives 0 for both the highest sno and the start weight, and null for an
        // sno that does not exist.
        assertEquals(0, DBAdapter.getMaxSno());
        assertEquals(0f, DBAdapter.getStartWeight(), 0f);
        assertNull(DBAdapter.getUserData(3));

        store(3, "01/10/2024", 80f, 0, "");
        store(7, "02/01/2024", 75f, 1, "");
        // getMaxSno returns the largest sno, 7, not the number of rows, which is 2.
        assertEquals(7, DBAdapter.getMaxSno());
        // The start weight is the weight of the record flagged 1, here sno 7.
        assertEquals(75f, DBAdapter.getStartWeight(), 0f);

        DBAdapter.updateUserStartWeight(0);
        // After updateUserStartWeight(0), no record holds the flag, so the start weight reads 0
        // again.
        assertEquals(0f, DBAdapter.getStartWeight(), 0f);
    }

    @Test
    public void recordsSortByDateAcrossYearsAndLabelByIndex() {
        List<WeightData> records = new ArrayList<>(Arrays.asList(
                new WeightData("02/01/2024", 75f), new WeightData("12/31/2023", 81f), new WeightData("01/10/2024", 80f)));
        // Sorting compares whole dates, so the record from the earlier year comes first even
        // though its month number, 12, is the highest.
        Collections.sort(records);
        assertEquals("12/31/2023", records.get(0).getRecord_dt());
        assertEquals("02/01/2024", records.get(2).getRecord_dt());
        List<WeightData> withUndated = new ArrayList<>(records);
        withUndated.add(new WeightData());
        Collections.sort(withUndated);
        // A record built with no arguments has an empty date and sorts before every dated one.
        assertEquals("", withUndated.get(0).getRecord_dt());

        MyXAxisValueFormatter labels = new MyXAxisValueFormatter(new ArrayList<>(records));
        assertEquals("31/12", labels.getFormattedValue(0));
        // A fractional x is truncated to its index, so 1.7 gives index 1's label.
        assertEquals("10/01", labels.getFormattedValue(1.7f));
        // An index past the end, or any index on an empty list, gives the label "0".
        assertEquals("0", labels.getFormattedValue(5));
        assertEquals("0", new MyXAxisValueFormatter(new ArrayList<WeightData>()).getFormattedValue(0));
    }
}
