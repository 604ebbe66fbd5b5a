/*
 * Follows the navigation between MainActivity, InfoActivity and ProfileActivity, where each screen
 * finishes as it starts the next. follow checks the intent the finishing screen started and builds
 * that activity from it, so a test walks the same chain the app does. The tests check that the
 * notes switch is saved and makes the add dialog show its note field. They also check that the
 * profile's unit and gender buttons save on tap, while the typed age and height are read back once
 * the profile is left by back or up.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.ixvonex.weightTracker.utility.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The settings screen and the profile it opens. */
public class SettingsTest extends AppTestBase {

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only the target class is compared. The started intent itself is handed to the new
        // activity, so any extras it carries arrive too.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The previous screen must be finishing, because each screen in this chain closes as it
        // opens the next.
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static InfoActivity openSettings() {
        MainActivity main = startMain();
        selectDrawerItem(main, R.id.nav_settings);
        return follow(main, InfoActivity.class);
    }

    @Test
    public void notesSwitchShowsTheNoteFieldWhenAddingRecords() {
        InfoActivity settings = openSettings();
        Switch notes = settings.findViewById(R.id.switchNotes);
        // The switch starts off with the test's fresh preferences, and a single tap saves the new
        // value without leaving the screen.
        assertFalse(notes.isChecked());
        click(notes);
        assertTrue(SharedPrefManager.getAddNote(settings));

        // Back starts MainActivity again, and the new overview's add dialog reads the saved
        // setting when it opens.
        settings.onBackPressed();
        MainActivity main = follow(settings, MainActivity.class);
        click(main.findViewById(R.id.fab_new_record));
        assertEquals(View.VISIBLE, dialog(main, "Add New Record").findViewById(R.id.chartlayoutnotes).getVisibility());
    }

    @Test
    public void profileSavesChoicesOnTapAndFieldsOnBack() {
        InfoActivity settings = openSettings();
        click(settings.findViewById(R.id.btnProfile));
        ProfileActivity profile = follow(settings, ProfileActivity.class);

        ((EditText) profile.findViewById(R.id.txtAge)).setText("33");
        click(profile.findViewById(R.id.btnLbs));
        click(profile.findViewById(R.id.btnFemale));
        click(profile.findViewById(R.id.btnFt));
        assertEquals("lbs", SharedPrefManager.getWeightType(profile));
        assertEquals("f", SharedPrefManager.getGender(profile));
        assertEquals("ft", SharedPrefManager.getHeightType(profile));

        // The age is checked only after back, which is when the profile is expected to write its
        // text fields.
        profile.onBackPressed();
        assertEquals("33", SharedPrefManager.getAge(profile));
        follow(profile, MainActivity.class);

        // This profile is started directly rather than through settings. Leaving it by the up
        // button must still save the typed height.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.txtHeight)).setText("180");
        // clickMenuItem with the home id stands in for tapping the toolbar's up arrow.
        shadowOf(profile).clickMenuItem(android.R.id.home);
        assertEquals("180", SharedPrefManager.getHeight(profile));
        follow(profile, MainActivity.class);
    }
}
