/*
 * Collects a weight and a date in a window anchored to the bottom of the screen, then saves the
 * weight to the local database under an MM/dd/yyyy date key. onCreate sets up the database adapter
 * and hooks the date field to a date picker that stops at today. btnClickGenerateChart converts
 * the date and parses the weight. It then updates that date's record or inserts a new one, and
 * returns to the caller with result code 2. The kg and lbs buttons swap their highlight and store
 * the chosen unit in shared preferences.
 */
package com.ixvonex.weightTracker;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.model.WeightData;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.google.android.material.textfield.TextInputEditText;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataActivity extends AppCompatActivity {

    private Button btnkg,btnlbs;
    private Button btncancel, btnChart;
    private TextInputEditText txtData, txtDate;
    private DatePickerDialog picker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before any handler below, and those handlers call DBAdapter only through its
        // static methods.
        DBAdapter.init(this);
        super.onCreate(savedInstanceState);
        // Android requires this call before setContentView; requesting a window feature after
        // content is added throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_data);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();

        wlp.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(wlp);

        btnkg = findViewById(R.id.btnKg);
        btnlbs = findViewById(R.id.btnLbs);

        btnChart = findViewById(R.id.btnViewchart);
        btncancel = findViewById(R.id.btnCancel);

        txtData = findViewById(R.id.txtData);
        txtDate = findViewById(R.id.txtDate);

        // TYPE_NULL stops the soft keyboard from opening, so the date can only be filled in
        // through the picker.
        txtDate.setInputType(InputType.TYPE_NULL);
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                picker = new DatePickerDialog(DataActivity.this, R.style.MyDatePickerStyle,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // monthOfYear is zero-based, so March 5, 2024 arrives as 2 and is
                                // written as "5/3/2024".
                                txtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);


                            }
                        }, year, month, day);

                // The picker cannot move past the current moment, so future dates cannot be
                // chosen.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());

                picker.show();
            }


        });

        txtDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The chart button is enabled only while the date field holds text. This is
                // checked only when the field gains or loses focus.
                if (txtDate.getText().toString() != null && txtDate.getText().toString().length() > 0) {
                    btnChart.setEnabled(true);
                } else {
                    btnChart.setEnabled(false);
                }
            }
        });

    }

    public void btnCalendarClicked(View v) {


    }

    public void btnClickGenerateChart(View v) throws SQLException, ParseException {
        String wtDateStr = txtDate.getText().toString();
        String weight = txtData.getText().toString();

        SimpleDateFormat formatterPrev = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat formatterNew = new SimpleDateFormat("MM/dd/yyyy");

        // The picker writes d/M/yyyy without zero padding, and this lenient parse accepts it.
        // Reformatting gives the stored key, e.g. "5/3/2024" becomes "03/05/2024". Without a date
        // nothing is saved and the screen stays open.
        Date date;
        try {
            date = formatterPrev.parse(wtDateStr);
        } catch (ParseException e) {
            return;
        }
        String newDate = formatterNew.format(date);

        Log.e("Date", "New Date" + newDate);

        // Only whole numbers are accepted. Empty, decimal or non-numeric input saves nothing and
        // leaves the screen open.
        int newWtDataVal;
        try {
            newWtDataVal = Integer.parseInt(weight);
        } catch (NumberFormatException e) {
            return;
        }
        // A new record takes the current maximum serial plus one, so a maximum of 7 gives the new
        // row serial 8.
        int sno = DBAdapter.getMaxSno();

        WeightData weightData = DBAdapter.getUserDataOnDate(newDate);

        // find if there is already an existing record
        if (weightData != null) {
            // The existing serial, date and start-weight flag are kept, and only the weight is
            // replaced. This means a date has at most one record written here.
            WeightData updatedData = new WeightData(weightData.getSno(), weightData.getRecord_dt(), newWtDataVal, weightData.getIsStartWeight());
            DBAdapter.updateUserData(updatedData);
        } else {
            WeightData newData = new WeightData(++sno, newDate, newWtDataVal, 0);
            DBAdapter.addUserData(newData);
        }

        Intent intent = new Intent();
        intent.putExtra("MESSAGE","done");
        // The caller receives result code 2 with extra "MESSAGE" set to "done", which signals that
        // a record was written.
        setResult(2,intent);
        finish();
    }

    public void btnClickDeleteRecords(View v) throws SQLException {

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void btnKgClicked(View v) {
        // This changes only the highlight and the stored unit. Weights already saved are not
        // converted.
        btnkg.setBackgroundResource(R.drawable.circle_selected);
        btnlbs.setBackgroundResource(R.drawable.circle_unselected);
        SharedPrefManager.setWeightType(this,"kg");
    }
    public void btnlbsClicked(View v) {
        btnkg.setBackgroundResource(R.drawable.circle_unselected);
        btnlbs.setBackgroundResource(R.drawable.circle_selected);
        SharedPrefManager.setWeightType(this,"lbs");
    }

    public void btnCloseClicked(View v) {
        // finish() runs without setResult here, so the caller receives the default
        // RESULT_CANCELED.
        finish();
    }
}
