/*
 * Shared base for the Robolectric tests. It resets the database before each test and offers static
 * helpers that start MainActivity, tap views, pick dates, type weights and read back text, dialogs
 * and list rows. Every helper that clicks also idles the main looper, so posted work such as
 * fragment transactions, dialog shows and list updates has run before a test asserts. Lookups such
 * as dialog and row end in a NullPointerException if their screen or row has not been opened or
 * bound first.
 */
package com.ixvonex.weightTracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.model.WeightData;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Starts each test on a fresh database and drives the app through its own views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshDatabase() throws Exception {
        // DBAdapter keeps its helper in a static field, which outlives each test's application.
        Field helper = DBAdapter.class.getDeclaredField("DBHelper");
        helper.setAccessible(true);
        // Setting the static field to null drops the helper left by the previous test before init
        // runs with the current application.
        helper.set(null, null);
        DBAdapter.init(RuntimeEnvironment.getApplication());
    }

    static MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first data load has run before it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity openHistory() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.btnHistory));
        return main;
    }

    static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The row must already be bound. For an unbound position the view holder is null and this
        // line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void save(Dialog addDialog, String weight) {
        ((EditText) addDialog.findViewById(R.id.txtData)).setText(weight);
        // The text is set directly rather than typed. The following click is what submits it.
        click(addDialog.findViewById(R.id.btnViewchart));
    }

    static String daysAgo(int days) {
        // Formats in the database's month/day/year order, going back whole 24-hour spans from now
        // in the default time zone. For example, daysAgo(14) gives the date two weeks before
        // today.
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
    }

    static void store(int sno, String date, float weight, int isStart, String note) throws Exception {
        // Inserts straight through DBAdapter, so the sno and start flag are exactly what the
        // caller passes and no screen logic runs.
        DBAdapter.addUserData(new WeightData(sno, date, weight, isStart, note));
    }

    static void selectDrawerItem(MainActivity activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction fires the drawer item's listener as a tap would, without opening
        // the drawer.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps the date field and picks the date (month from 0) in the picker it opens. */
    static void pickDate(View dateField, int year, int month, int day) {
        click(dateField);
        // Relies on the date field's click having shown a DatePickerDialog as the most recent
        // dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Pressing the positive button hands the updated date to the field's listener, as a user
        // confirming the picker would.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void idle() {
        // Runs the tasks queued on the main looper now, so effects of the last action are visible
        // to the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog dialog(FragmentActivity activity, String tag) {
        // Finds the DialogFragment by the tag its screen showed it with, and returns the Dialog
        // that fragment created.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
