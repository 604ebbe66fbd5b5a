/*
 * Drives MainActivity's add dialog the way a user would. A floating button opens the dialog
 * fragment tagged "Add New Record", and pickDate and save from AppTestBase fill it in. The
 * assertions then read the result back through DBAdapter and the overview's text boxes. The tests
 * cover rounding to one decimal, replacing an existing date's weight, a comma-decimal default
 * locale, and the two validation paths that keep the dialog open.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.model.WeightData;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Adding a weight record from the overview through ChartDataDialog. */
public class AddRecordTest extends AppTestBase {

    /**
     * Both fab_new_record and fab are expected to open the same tagged dialog. click idles the
     * main looper, so the fragment already exists when it is looked up by tag.
     */
    private static Dialog openDialog(MainActivity main, int buttonId) {
        click(main.findViewById(buttonId));
        return dialog(main, "Add New Record");
    }

    @Test
    public void savesPickedDateAndRoundedWeightThenReplacesThatDatesWeight() throws Exception {
        MainActivity main = startMain();
        Dialog dialog = openDialog(main, R.id.fab_new_record);
        click(dialog.findViewById(R.id.btnKg));
        assertEquals("kg", SharedPrefManager.getWeightType(main));
        // The month counts from 0, so 2 is the third month. The field shows day/month/year, while
        // the database key read below is month/day/year.
        pickDate(dialog.findViewById(R.id.txtDate), 2024, 2, 5);
        assertEquals("5/3/2024", text(dialog, R.id.txtDate));
        // 72.46 is stored as 72.5, one decimal. As the only record, it is also flagged as the
        // start weight.
        save(dialog, "72.46");

        assertFalse(dialog.isShowing());
        WeightData stored = DBAdapter.getUserDataOnDate("03/05/2024");
        assertEquals(72.5f, stored.getWeight(), 0f);
        assertEquals(1, stored.getIsStartWeight());
        assertEquals(View.VISIBLE, main.findViewById(R.id.chart).getVisibility());
        assertEquals("72.5 kg", text(main, R.id.tvCurrentWeight));

        // A second save for the same date replaces that record's weight instead of adding a row,
        // so the count stays at 1 and the current-weight box follows.
        dialog = openDialog(main, R.id.fab);
        pickDate(dialog.findViewById(R.id.txtDate), 2024, 2, 5);
        save(dialog, "71");
        assertEquals(1, DBAdapter.getUserDataCount());
        assertEquals(71f, DBAdapter.getUserDataOnDate("03/05/2024").getWeight(), 0f);
        assertEquals("71.0 kg", text(main, R.id.tvCurrentWeight));
    }

    @Test
    public void savesAndShowsTheWeightUnderACommaDecimalLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Under this locale the decimal separator is a comma, yet the typed dot string must still
        // parse and the box must still show a dot. The finally block restores the previous
        // default.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = startMain();
            Dialog dialog = openDialog(main, R.id.fab_new_record);
            pickDate(dialog.findViewById(R.id.txtDate), 2024, 2, 5);
            save(dialog, "72.46");

            assertEquals(72.5f, DBAdapter.getUserDataOnDate("03/05/2024").getWeight(), 0f);
            assertEquals("72.5 kg", text(main, R.id.tvCurrentWeight));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void emptyWeightOrEmptyNoteSavesNothingAndKeepsTheDialog() throws Exception {
        MainActivity main = startMain();
        Dialog dialog = openDialog(main, R.id.fab_new_record);
        pickDate(dialog.findViewById(R.id.txtDate), 2024, 2, 5);
        save(dialog, "");
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btnDataClose));
        assertFalse(dialog.isShowing());

        // With notes turned on, a weight without a note is refused with a toast. Neither refused
        // attempt writes a row.
        SharedPrefManager.setAddNote(main, true);
        dialog = openDialog(main, R.id.fab_new_record);
        pickDate(dialog.findViewById(R.id.txtDate), 2024, 2, 5);
        save(dialog, "70");
        assertEquals("Notes should not be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btnCancel));
        assertFalse(dialog.isShowing());
        assertEquals(0, DBAdapter.getUserDataCount());
    }
}
