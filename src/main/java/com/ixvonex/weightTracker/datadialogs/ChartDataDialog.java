/*
 * Collects one weight entry and hands it to a ChartDataInputListener: a weight, a date picked from
 * a calendar and, when the notes preference is on, a note. onCreateDialog sizes the form to 90% of
 * the activity's visible width and picks the weight icon from the stored unit. The date field and
 * the calendar button both open the same date picker. The chart button turns the day-first date
 * into month-first, rounds the weight to one decimal, reads a number from DBAdapter.getMaxSno and
 * passes everything to the listener. The listener must be set through setValueChangeListener
 * before any button is pressed.
 */
package com.ixvonex.weightTracker.datadialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvonex.weightTracker.R;
import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.listeners.ChartDataInputListener;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.google.android.material.textfield.TextInputEditText;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChartDataDialog extends DialogFragment {

    private Button btncancel,btncal,btnChart,btnClose;
    private TextView btnkg,btnlbs;
    private TextInputEditText txtData,txtDate,txtNotes;
    private DatePickerDialog picker;
    private LinearLayout layoutnote;
    /**
     * Receives each saved entry. The cancel button also calls it, with a null date.
     */
    private ChartDataInputListener inputDataListener ;
    /**
     * Not read by the dialog itself; it is forwarded unchanged in every listener call.
     */
    private boolean isAddedFromHistory;
    private Context context;

    /**
     * Used when the system rebuilds the dialog, for example after the device turns. onCreate then
     * closes it, since the context and listener it was given are gone.
     */
    public ChartDataDialog() {
    }

    /**
     * The context is used for preference reads, the date picker and toasts.
     */
    public ChartDataDialog(Context context, boolean isAddedFromHistory) {
        this.context=context;
        this.isAddedFromHistory=isAddedFromHistory;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.chartdatalayout,null,false);
        setDialogPosition();

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getActivity());
        LayoutInflater inflater=getActivity().getLayoutInflater();

        final View alertLayout=inflater.inflate(R.layout.chartdatalayout,null,false);

        // Example: a visible frame 1080 px wide gives a minimum width of 972 px. The int cast
        // drops any fraction.
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        alertLayout.setMinimumWidth((int)(displayRectangle.width() *
                0.9f));
        btnkg=alertLayout.findViewById(R.id.btnKg);
        btnlbs=alertLayout.findViewById(R.id.btnLbs);
        btnChart=alertLayout.findViewById(R.id.btnViewchart);
        btncancel=alertLayout.findViewById(R.id.btnCancel);
        btnClose=alertLayout.findViewById(R.id.btnDataClose);
        btncal=alertLayout.findViewById(R.id.btnCalendar);

        txtData=alertLayout.findViewById(R.id.txtData);
        txtNotes=alertLayout.findViewById(R.id.txtNotes);
        layoutnote=alertLayout.findViewById(R.id.chartlayoutnotes);

        // Any stored unit other than exactly "kg" shows the pound icon.
        if(SharedPrefManager.getWeightType(context).equals("kg")){

            txtData.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_weight, 0);
        }
        else{

            txtData.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_weight_lb, 0);
        }

        txtDate=alertLayout.findViewById(R.id.txtDate);
        // TYPE_NULL keeps the soft keyboard from editing the field, so the text comes from the
        // picker.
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
                picker = new DatePickerDialog(context,R.style.MyDatePickerStyle,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear counts from 0. Day 5 with month index 2 is written
                                // "5/3/" followed by the year. Fields are not zero padded, and the
                                // "dd/MM/yyyy" parse on the chart button still reads them because
                                // the slashes separate the numbers.
                                txtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            }
                        }, year, month, day);
                // Dates after the current moment cannot be picked.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
                // The button colours are set after show(), because the dialog's buttons exist only
                // once it has been shown.
                picker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                picker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

            }
        });
        btncal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The same picker setup as the date field's handler, so either control fills
                // txtDate.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                picker = new DatePickerDialog(context,R.style.MyDatePickerStyle,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                txtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            }
                        }, year, month, day);
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
                picker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                picker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            }
        });

        txtDate.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
            }
        });
        // Read once when the dialog is built. The chart button uses this same value to decide
        // whether a note is required, so a preference change made while the dialog is open has no
        // effect here.
        final boolean add_note=SharedPrefManager.getAddNote(context);
        if(add_note){

            layoutnote.setVisibility(View.VISIBLE);
        }else
            layoutnote.setVisibility(View.GONE);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes without running a cancel callback, unlike the cancel() used
                // after saving.
                getDialog().dismiss();
            }
        });

        btnkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnkg.setBackgroundResource(R.drawable.circle_selected);
                btnlbs.setBackgroundResource(R.drawable.circle_unselected);
                // The unit preference is written as soon as the view is tapped, before any entry
                // is saved.
                SharedPrefManager.setWeightType(context,"kg");
            }
        });

       btnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (txtDate.getText().toString() != null || txtDate.getText().toString().length() > 0) {

                    try {
                        // Day-first picker text is re-emitted month-first. Day 5 of month 3
                        // becomes "03/05/" followed by the four-digit year.
                        String inputPattern = "dd/MM/yyyy";
                        String outputPattern = "MM/dd/yyyy";
                        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                        String str = txtDate.getText().toString();
                        // An empty or unparsable date throws here, and so does an empty or
                        // non-numeric weight on the next line. The catch below only logs the
                        // error, so the dialog stays open and nothing is sent.
                        Date date = inputFormat.parse(str);
                        String output = outputFormat.format(date);
                        float weight = Float.valueOf(txtData.getText().toString());

                        // The value from DBAdapter.getMaxSno goes to the listener unchanged, as
                        // its third argument.
                        int sno = DBAdapter.getMaxSno();
                        // "###.#" rounds to one decimal using DecimalFormat's default HALF_EVEN
                        // mode. For example, 72.46 becomes 72.5 and 72.25 becomes 72.2. A whole
                        // value such as 100.0 formats as "100". The decimal point is a dot in
                        // every locale, so Float.valueOf can read it back.
                        float num = Float.valueOf(new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(weight));

                        // With notes on, a blank note shows a toast and keeps the dialog open, and
                        // the listener is not called.
                        if (add_note) {

                            if (txtNotes.getText() != null && txtNotes.getText().toString().length() > 0) {

                                String notes = txtNotes.getText().toString();

                                inputDataListener.onChartDataInputListener(output, num, sno, isAddedFromHistory, notes);

                                // The dialog closes only after the listener has received the
                                // entry.
                                if (getDialog() != null && getDialog().isShowing()) {
                                    getDialog().cancel();
                                }
                            } else {
                                Toast.makeText(context, "Notes should not be empty", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            // With notes off, the listener always receives an empty note.
                            inputDataListener.onChartDataInputListener(output, num, sno, isAddedFromHistory, "");
                            if (getDialog() != null && getDialog().isShowing()) {
                                getDialog().cancel();
                            }
                        }
                    }catch (Exception e){

                        Log.e("ChartDialog","eee" + e.getMessage());
                    }
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                // Cancel sends a null date with zero weight and zero number; the null date sets it
                // apart from a saved entry. This handler does not close the dialog itself.
                inputDataListener.onChartDataInputListener(null,0, 0, isAddedFromHistory,"");
            }
        });

        alertDialog.setView(alertLayout);

        return alertDialog.create();
    }

    public ChartDataInputListener getValueChangeListener() {

        return inputDataListener;
    }
    public void setValueChangeListener(ChartDataInputListener inputDataListener) {

        this.inputDataListener = inputDataListener;
    }


    public void btnClickGenerateChart(View view) throws SQLException, ParseException {


    }

    /**
     * Anchors the window bottom-left with MATCH_PARENT width and height, then writes the changed
     * attributes back. Like onCreateView, it needs the dialog from onCreateDialog to exist.
     */
    private void setDialogPosition() {

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.setBackgroundDrawableResource(R.drawable.shadow_104023);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

    }

    public int dpToPx(float f) {

        // Scales dp by the display density and truncates to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getActivity().getResources().getDisplayMetrics());
    }
}
