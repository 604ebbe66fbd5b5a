/*
 * Robolectric tests that start the app and turn the device. One starts the manifest's launcher
 * activity on an empty database and checks its views. The others seed records through the base
 * class's store helper, rotate MainActivity through its ActivityController and check the activity
 * the controller holds after the change.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The app starts from the manifest's launcher, as the host starts it, and survives a turn. */
public class StartAppTest extends AppTestBase {

    @Test
    public void startsFromLauncherOnEmptyDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Checks the manifest's application class first, so the rest runs under the app's own
        // Application subclass rather than a default one.
        assertTrue(context instanceof OverrideTypefaceApplication);
        // The intent comes from the manifest's launcher entry; if the package declared none, this
        // is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity; the
        // launch intent is passed on so the activity gets the same intent the home screen would
        // send.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertNotNull(activity.findViewById(R.id.nav_view));
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.fl_adplaceholder));
        // Labels are compared as literal text, so these checks follow the default-locale string
        // resources.
        assertEquals("Overview", text(activity, R.id.btnOverview));
        assertEquals("History", text(activity, R.id.btnHistory));
        assertEquals("Goal", text(activity, R.id.btnGoal));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_new_record).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_new_record).getVisibility());
        // With no records the chart stays hidden, both weights read as zero and the remaining
        // weight shows a dash.
        assertEquals(View.GONE, activity.findViewById(R.id.chart).getVisibility());
        assertEquals("0.0 kg", ((TextView) activity.findViewById(R.id.tvStartWeight)).getText().toString());
        assertEquals("0.0 kg", ((TextView) activity.findViewById(R.id.tvCurrentWeight)).getText().toString());
        assertEquals("-", ((TextView) activity.findViewById(R.id.tvRemainWeight)).getText().toString());
    }

    @Test
    public void overviewSurvivesTurningTheDevice() throws Exception {
        store(1, "03/05/2024", 72.5f, 1, "");
        store(2, "03/09/2024", 71f, 0, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Copies the current configuration so that orientation is the only field that changes.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        MainActivity turned = controller.configurationChange(landscape).get();

        assertEquals("71.0 kg", text(turned, R.id.tvCurrentWeight));
        LineChart chart = turned.findViewById(R.id.chart);
        // Two stored records must still give two points in the chart's first data set after the
        // turn.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Exactly one fragment must exist, so the turn must not leave a second copy of a fragment
        // behind.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void openDialogsCloseWhenTheDeviceTurns() throws Exception {
        store(1, "03/05/2024", 72.5f, 1, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.btnHistory));
        click(row(main, 0));
        shadowOf(main).clickMenuItem(R.id.action_Add_Data);
        click(main.findViewById(R.id.btnGoal));
        selectDrawerItem(main, R.id.nav_unit);
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        MainActivity turned = controller.configurationChange(landscape).get();
        idle();

        // Every fragment left after the turn is checked; an empty list also passes.
        for (Fragment fragment : turned.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof DialogFragment);
        }
        // With a single record stored, the current weight is that record's value.
        assertEquals("72.5 kg", text(turned, R.id.tvCurrentWeight));
    }
}
