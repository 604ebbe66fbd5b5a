/*
 * Runs DataActivity on its own and checks its save path. The unit buttons write the weight type,
 * and a whole weight with a picked date is stored, replacing the weight an existing record has for
 * that date. After saving, the screen finishes with result code 2 and a "done" MESSAGE extra. The
 * other tests check that a missing date or a decimal weight leaves the screen open with nothing
 * stored, and that cancel and close both finish it.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The record entry screen. */
public class DataActivityTest extends AppTestBase {

    private static DataActivity start() {
        return Robolectric.buildActivity(DataActivity.class).setup().get();
    }

    @Test
    public void savesWholeWeightForPickedDateAndReturnsDone() throws Exception {
        // A record already exists for the date picked below, so the save must replace its weight
        // and keep the count at 1.
        store(1, "03/05/2024", 72.5f, 1, "");
        DataActivity screen = start();
        click(screen.findViewById(R.id.btnLbs));
        assertEquals("lbs", SharedPrefManager.getWeightType(screen));
        click(screen.findViewById(R.id.btnKg));
        assertEquals("kg", SharedPrefManager.getWeightType(screen));

        pickDate(screen.findViewById(R.id.txtDate), 2024, 2, 5);
        ((EditText) screen.findViewById(R.id.txtData)).setText("70");
        click(screen.findViewById(R.id.btnViewchart));

        assertEquals(70f, DBAdapter.getUserDataOnDate("03/05/2024").getWeight(), 0f);
        assertEquals(1, DBAdapter.getUserDataCount());
        // The result code and the MESSAGE extra are what the activity that started this screen
        // receives.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutWholeWeightOrDateNothingIsSavedAndTheScreenStays() throws Exception {
        DataActivity screen = start();
        pickDate(screen.findViewById(R.id.txtDate), 2024, 2, 5);
        // The first press comes before any weight is entered. The second press, with 72.5, is
        // refused as well, since this screen takes only whole weights.
        click(screen.findViewById(R.id.btnViewchart));
        ((EditText) screen.findViewById(R.id.txtData)).setText("72.5");
        click(screen.findViewById(R.id.btnViewchart));
        assertFalse(screen.isFinishing());

        // A fresh screen with a weight but no picked date also stays open. Neither case writes a
        // row.
        screen = start();
        ((EditText) screen.findViewById(R.id.txtData)).setText("70");
        click(screen.findViewById(R.id.btnViewchart));
        assertFalse(screen.isFinishing());
        assertEquals(0, DBAdapter.getUserDataCount());
    }

    @Test
    public void cancelAndCloseFinish() {
        DataActivity screen = start();
        click(screen.findViewById(R.id.btnCancel));
        assertTrue(screen.isFinishing());
        screen = start();
        click(screen.findViewById(R.id.btnDataClose));
        assertTrue(screen.isFinishing());
    }
}
