/*
 * Checks what the history list shows for stored records, and that the toolbar's add item works on
 * an empty list. Each row shows its date as day/month/year, its weight in kg, and the change from
 * the previous row. The change is coloured black for none, green for a loss and red for a gain.
 * Rows also carry the start flag, and the note when notes are enabled and the note is not empty.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.weightTracker.utility.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The history rows, and adding a record from the history screen. */
public class HistoryTest extends AppTestBase {

    private static void assertRow(View row, String date, String weight, String change, int colour, int flag) {
        assertEquals(date, text(row, R.id.title));
        assertEquals(weight, text(row, R.id.genre));
        assertEquals(change, text(row, R.id.year));
        // Compares against the colour resource resolved at run time, so the test follows the
        // palette rather than fixed colour values.
        assertEquals(row.getResources().getColor(colour), ((TextView) row.findViewById(R.id.year)).getCurrentTextColor());
        assertEquals(flag, row.findViewById(R.id.imgStartFlag).getVisibility());
    }

    @Test
    public void rowsInDateOrderWithChangeStartFlagAndNote() throws Exception {
        // Records are stored out of date order, with the start flag on the middle sno, so the rows
        // show the list sorts by date rather than by sno.
        store(1, "03/05/2024", 76f, 0, "gym");
        store(2, "01/10/2024", 80f, 1, "");
        store(3, "02/01/2024", 75f, 0, "");
        SharedPrefManager.setAddNote(RuntimeEnvironment.getApplication(), true);
        MainActivity main = openHistory();

        // The first row has no previous weight, so its change is zero and is padded with spaces
        // where later rows show a sign. The second row is 75 - 80 = -5.0 and the third is 76 - 75
        // = +1.0.
        assertRow(row(main, 0), "10/01/2024", "80.0 kg", "   0.0 kg", R.color.colorBlack, View.VISIBLE);
        assertRow(row(main, 1), "01/02/2024", "75.0 kg", "-5.0 kg", R.color.colorgreen, View.INVISIBLE);
        View last = row(main, 2);
        assertRow(last, "05/03/2024", "76.0 kg", "+1.0 kg", R.color.colorred, View.INVISIBLE);
        assertEquals(View.VISIBLE, last.findViewById(R.id.layoutnotes).getVisibility());
        assertEquals("gym", text(last, R.id.tvnotes));
        // A row whose note is empty keeps its note layout gone even with notes enabled.
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.layoutnotes).getVisibility());
    }

    @Test
    public void addDataItemAddsARecordToTheEmptyList() throws Exception {
        MainActivity main = openHistory();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoData).getVisibility());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_Add_Data).isVisible());
        // The toolbar's add item opens the same "Add New Record" dialog as the overview's button.
        toolbar.getMenu().performIdentifierAction(R.id.action_Add_Data, 0);
        idle();
        Dialog dialog = dialog(main, "Add New Record");
        pickDate(dialog.findViewById(R.id.txtDate), 2024, 2, 5);
        save(dialog, "70");

        // The empty-list label hides at once. The extra idle lets the list update run before the
        // adapter's count is read.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tvNoData).getVisibility());
        idle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("70.0 kg", text(row(main, 0), R.id.genre));
    }
}
