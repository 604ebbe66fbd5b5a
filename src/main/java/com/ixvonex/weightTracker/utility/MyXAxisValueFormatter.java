/*
 * Turns chart x-axis positions into short day/month labels. Each position is treated as an index
 * into the WeightData list given at construction, and that record's date text is reformatted.
 */
package com.ixvonex.weightTracker.utility;

import android.util.Log;

import com.ixvonex.weightTracker.model.WeightData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyXAxisValueFormatter extends ValueFormatter {

    ArrayList<WeightData> mdata;

    public MyXAxisValueFormatter(ArrayList<WeightData> mdata) {
        this.mdata = mdata;
    }

    @Override
    public String getFormattedValue(float value) {
        String day = "0";
        if (mdata != null && mdata.size() > 0) {
            try {
                // The float is truncated to an index, so 2.7 reads element 2; an index outside the
                // list, a null date or text not matching MM/dd/yyyy throws and lands in the catch
                // below.
                String str_date = mdata.get((int) value).getRecord_dt();
                Log.e("MyXAxixFormatter", "format" + String.valueOf(value) + "," + str_date);
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                formatter.setLenient(false);
                Date date = formatter.parse(str_date);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM");
                day = newFormat.format(date);
            } catch (Exception e) {
                // Only position 0 gets a second attempt, which reads the first record as day-first
                // text; every other failed position is labeled "0".
                if (value == 0){
                    String str_date = mdata.get(0).getRecord_dt();
                    // falls back to the raw date text if it cannot be parsed
                    day = str_date;
                    try {
                        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
                        Date dateObj = curFormater.parse(str_date);
                        SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM");
                        day = postFormater.format(dateObj);
                    } catch (ParseException ef) {
                        ef.printStackTrace();
                    }
                }
                else {
                    day = "0";
                }
            }
        }

        return day;
    }
}
