/*
 * Checks MainActivity's overview. It covers the summary boxes and the line chart built from the
 * records in date order, with its limit lines, axis range, x labels and tap marker. It also covers
 * the period buttons that filter the chart and the goal dialog. Records and the goal are stored
 * before the activity starts, so its first load already sees them, and every value is read from
 * views or from the chart's data.
 */
package com.ixvonex.weightTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The overview's boxes and chart, its period filter and the goal picker. */
public class OverviewTest extends AppTestBase {

    private static LineChart chart(MainActivity main) {
        return main.findViewById(R.id.chart);
    }

    @Test
    public void summaryBoxesChartAndMarker() throws Exception {
        // The flagged start record has the earliest date and this one the latest, so it is the
        // current weight.
        store(1, "03/05/2024", 72.5f, 0, "");
        store(2, "01/10/2024", 80f, 1, "");
        store(3, "02/01/2024", 72f, 0, "");
        SharedPrefManager.setGoalWeight(RuntimeEnvironment.getApplication(), "70");
        MainActivity main = startMain();

        assertEquals("75.0 kg", text(main, R.id.tvStartWeight));
        assertEquals("72.5 kg", text(main, R.id.tvCurrentWeight));
        // The change box is the latest weight minus the one before it: 72.5 - 72 = +0.5.
        assertEquals("+0.5 kg", text(main, R.id.tvChangeWeight));
        // Remaining is the goal minus the current weight: 70 - 72.5 = -2.5.
        assertEquals("-2.5 kg", text(main, R.id.tvRemainWeight));
        assertEquals("70.0 kg", text(main, R.id.tvGoalWeight));

        LineChart chart = chart(main);
        ILineDataSet line = chart.getData().getDataSetByIndex(0);
        // Chart entries follow date order, not sno order, so sno 2 comes first and sno 1 last.
        assertEquals(80f, line.getEntryForIndex(0).getY(), 0f);
        assertEquals(72f, line.getEntryForIndex(1).getY(), 0f);
        assertEquals(72.5f, line.getEntryForIndex(2).getY(), 0f);
        YAxis axis = chart.getAxisLeft();
        assertEquals(75f, axis.getLimitLines().get(0).getLimit(), 0f);
        assertEquals(70f, axis.getLimitLines().get(1).getLimit(), 0f);
        assertEquals(62f, axis.getAxisMinimum(), 0f);
        assertEquals(85f, axis.getAxisMaximum(), 0f);
        // The x formatter maps an entry index to that record's date as day/month.
        assertEquals("10/01", chart.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals("05/03", chart.getXAxis().getValueFormatter().getFormattedValue(2));

        long now = SystemClock.uptimeMillis();
        // A tap near the right edge selects the last entry, whose weight and date fill the marker
        // view.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() - 1, 10, 0));
        assertEquals("72.5 kg", text(chart.getMarker(), R.id.tvContent));
        // The marker shows the date as a two-digit day, a short month name and a two-digit year.
        assertEquals("05 Mar 24", text(chart.getMarker(), R.id.tvContentDate));
    }

    @Test
    public void periodButtonsFilterTheChart() throws Exception {
        // The records are 10 and 60 days old. The two-week button keeps only the first, and the
        // three-month button keeps both.
        store(1, daysAgo(10), 71f, 1, "");
        store(2, daysAgo(60), 73f, 0, "");
        MainActivity main = startMain();
        int white = main.getResources().getColor(R.color.white);

        click(main.findViewById(R.id.btn2W));
        assertEquals(1, chart(main).getData().getDataSetByIndex(0).getEntryCount());
        // The selected period button's text turns white, and the previously selected one goes back
        // to black.
        assertEquals(white, ((TextView) main.findViewById(R.id.btn2W)).getCurrentTextColor());

        click(main.findViewById(R.id.btn3M));
        assertEquals(2, chart(main).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(white, ((TextView) main.findViewById(R.id.btn3M)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.colorBlack),
                ((TextView) main.findViewById(R.id.btn2W)).getCurrentTextColor());
    }

    @Test
    public void goalPickerSavesGoalAndRefreshesRemaining() throws Exception {
        store(1, "03/05/2024", 72.5f, 1, "");
        MainActivity main = startMain();

        click(main.findViewById(R.id.btnGoal));
        // The whole-kilogram picker set to 68 and the decimal picker set to 5 combine into the
        // goal "68.5", saved as a string.
        Dialog dialog = dialog(main, "Goal weight Picker");
        ((NumberPicker) dialog.findViewById(R.id.weight_numberpicker)).setValue(68);
        ((NumberPicker) dialog.findViewById(R.id.dweight_numberpicker)).setValue(5);
        click(dialog.findViewById(R.id.btnPOk));

        assertEquals("68.5", SharedPrefManager.getGoalWeight(main));
        assertEquals("68.5 kg", text(main, R.id.tvGoalWeight));
        // Remaining is recomputed at once: 68.5 - 72.5 = -4.0.
        assertEquals("-4.0 kg", text(main, R.id.tvRemainWeight));

        click(main.findViewById(R.id.btnGoal));
        dialog = dialog(main, "Goal weight Picker");
        // Cancel closes the dialog and leaves the saved goal as it was.
        click(dialog.findViewById(R.id.btnPCancel));
        assertFalse(dialog.isShowing());
        assertEquals("68.5", SharedPrefManager.getGoalWeight(main));
    }
}
