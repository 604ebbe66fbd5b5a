/*
 * Exercises the history list's edit dialog. Tapping a row opens the fragment tagged "Update
 * Record", whose two number pickers hold the whole kilograms and the first decimal digit of the
 * stored weight. Saving writes the picked weight and the start-flag switch back through DBAdapter
 * and refreshes the row, moving the flag from the old record to the edited one. Other tests cover
 * a comma-decimal locale, a weight with several decimals, and deletion, whose button is hidden for
 * the start-weight row.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.fragments.HistoryFragment;

import org.junit.Test;

import java.util.Locale;

/** Editing and deleting a record from the history list. */
public class EditRecordTest extends AppTestBase {

    private static Dialog editRow(MainActivity main, int position) {
        click(row(main, position));
        return dialog(main, "Update Record");
    }

    private static NumberPicker picker(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void saveWritesPickedWeightAndMovesStartFlag() throws Exception {
        store(1, "01/10/2024", 80f, 1, "");
        store(2, "03/05/2024", 72.5f, 0, "");
        MainActivity main = openHistory();
        // The list is in date order, so position 1 is the later record, sno 2. Its 72.5 splits
        // into 72 on the whole picker and 5 on the decimal picker.
        Dialog dialog = editRow(main, 1);
        assertEquals(72, picker(dialog, R.id.weight_numberpicker).getValue());
        assertEquals(5, picker(dialog, R.id.fweight_numberpicker).getValue());

        picker(dialog, R.id.weight_numberpicker).setValue(71);
        // 71 and 9 combine to 71.9, which is compared exactly after saving.
        picker(dialog, R.id.fweight_numberpicker).setValue(9);
        // Turning the switch on for sno 2 also clears the flag on sno 1, as the asserts on both
        // records and both rows show.
        click(dialog.findViewById(R.id.start_switch));
        click(dialog.findViewById(R.id.btndata_edit));

        assertFalse(dialog.isShowing());
        assertEquals(71.9f, DBAdapter.getUserData(2).getWeight(), 0f);
        assertEquals(1, DBAdapter.getUserData(2).getIsStartWeight());
        assertEquals(0, DBAdapter.getUserData(1).getIsStartWeight());
        assertEquals("71.9 kg", text(row(main, 1), R.id.genre));
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.imgStartFlag).getVisibility());
        assertEquals(View.INVISIBLE, row(main, 0).findViewById(R.id.imgStartFlag).getVisibility());
    }

    @Test
    public void editSavesUnderACommaDecimalLocale() throws Exception {
        store(1, "01/10/2024", 80f, 1, "");
        store(2, "03/05/2024", 72.5f, 0, "");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = openHistory();
            // The change from the previous row is 72.5 minus 80, shown as -7.5 with a dot even
            // under this locale.
            assertEquals("-7.5 kg", text(row(main, 1), R.id.year));
            Dialog dialog = editRow(main, 1);
            // Only the whole part changes and the decimal picker keeps 5, so the stored weight
            // becomes 71.5.
            picker(dialog, R.id.weight_numberpicker).setValue(71);
            click(dialog.findViewById(R.id.btndata_edit));

            assertEquals(71.5f, DBAdapter.getUserData(2).getWeight(), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void convertedWeightShowsItsFirstDecimalAndStartFlagCanBeCleared() throws Exception {
        // 68.03886 has several decimals. It should show as 68 on the whole picker and 0, its first
        // decimal, on the other.
        store(1, "01/10/2024", 68.03886f, 1, "");
        MainActivity main = openHistory();
        HistoryFragment history = (HistoryFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        // Calling isdataUpdated directly opens the dialog for sno 1, as a row tap would. The idle
        // lets the dialog fragment show.
        history.isdataUpdated(1, "01/10/2024", DBAdapter.getUserData(1).getWeight(), 1, "");
        idle();
        Dialog dialog = dialog(main, "Update Record");
        assertEquals(68, picker(dialog, R.id.weight_numberpicker).getValue());
        assertEquals(0, picker(dialog, R.id.fweight_numberpicker).getValue());

        click(dialog.findViewById(R.id.start_switch));
        // Saving writes the picked 68.0, dropping the extra decimals. The toggled switch clears
        // the only start flag, leaving no record flagged.
        click(dialog.findViewById(R.id.btndata_edit));
        assertEquals(68.0f, DBAdapter.getUserData(1).getWeight(), 0f);
        assertEquals(0, DBAdapter.getUserData(1).getIsStartWeight());
    }

    @Test
    public void deleteRemovesTheRecordButNotTheStartWeight() throws Exception {
        store(1, "01/10/2024", 80f, 1, "");
        store(2, "03/05/2024", 72.5f, 0, "");
        MainActivity main = openHistory();
        // Deleting sno 2 removes it from both the table and the list adapter.
        click(editRow(main, 1).findViewById(R.id.btndata_delete));
        assertEquals(1, DBAdapter.getUserDataCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Dialog dialog = editRow(main, 0);
        // The remaining row is the start weight, so its dialog hides the delete button.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btndata_delete).getVisibility());
    }
}
