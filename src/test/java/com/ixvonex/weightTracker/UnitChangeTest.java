/*
 * Checks that choosing pounds in the drawer's unit dialog rewrites the stored record and the goal
 * and refreshes the shown weights.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

import org.junit.Test;

/** The drawer's Unit item converts the goal and every record. */
public class UnitChangeTest extends AppTestBase {

    @Test
    public void drawerUnitToLbsConvertsRecordsAndGoal() throws Exception {
        store(1, "03/05/2024", 70f, 1, "");
        MainActivity main = startMain();
        // The goal is written straight into preferences after start, so the conversion has to read
        // it from there.
        SharedPrefManager.setGoalWeight(main, "65.0");

        selectDrawerItem(main, R.id.nav_unit);
        Dialog dialog = dialog(main, "Change Unit");
        click(dialog.findViewById(R.id.radioLbs));
        click(dialog.findViewById(R.id.btn_unitOk));

        assertFalse(dialog.isShowing());
        assertEquals("lbs", SharedPrefManager.getWeightType(main));
        // 70 kg times about 2.2046 gives 154.32 lbs; the goal of 65 gives 143.30.
        assertEquals(154.32f, DBAdapter.getAllUserData().get(0).getWeight(), 0.01f);
        assertEquals(143.30f, Float.parseFloat(SharedPrefManager.getGoalWeight(main)), 0.01f);
        assertEquals("154.3 lbs", text(main, R.id.tvCurrentWeight));
        // The remaining weight is goal minus current: 143.30 - 154.32 = -11.02, shown as -11.0.
        assertEquals("-11.0 lbs", text(main, R.id.tvRemainWeight));
    }
}
