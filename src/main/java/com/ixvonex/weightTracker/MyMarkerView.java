/*
 * Shows a chart marker popup for a highlighted entry, with its value and, for weight entries, its
 * date. For candle entries, refreshContent shows only the high value. For other entries, it reads
 * the StringData attached to the entry and shows the Y value with the weight unit from
 * SharedPrefManager. It also reformats the record date for display. getOffset places the marker
 * centred above the point, unless positive touch coordinates have been stored through the setters.
 */
package com.ixvonex.weightTracker;

import android.content.Context;
import android.widget.TextView;

import com.ixvonex.weightTracker.model.StringData;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMarkerView extends MarkerView {

    private Context context;
    private TextView tvContent, tvContentDate;

    /**
     * Both stay 0 until the setters are called; while either is 0 or negative, getOffset keeps the
     * default placement.
     */
    private float touchX;
    private float touchY;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        // find your layout components
        tvContent = findViewById(R.id.tvContent);
        tvContentDate = findViewById(R.id.tvContentDate);

    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
// content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof CandleEntry){

            CandleEntry ce = (CandleEntry) e;

            // Only the value view is updated here; the date view keeps whatever text it had
            // before.
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        }
        else{
            // The entry's data must be a StringData or null; with null data neither view is
            // changed.
            StringData stringData =  (StringData) e.getData();

            if(stringData != null){
                // Keeps at most one fraction digit, e.g. 72.46 becomes "72.5" and 70.0 becomes
                // "70".
                DecimalFormat f = new DecimalFormat("###.#");
                String yvalue= f.format(e.getY());
                tvContent.setText(yvalue +" "+ SharedPrefManager.getWeightType(context));
                String rdate = String.valueOf(stringData.getRdate());
                // The stored date is read month first and shown as day, abbreviated month name and
                // two-digit year.
                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yy");
                Date date = null;
                try {
                    date  = inputFormat.parse(rdate);
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
                // If parsing failed, the date view keeps its previous text.
                if(date != null) {
                    String formateddate = outputFormat.format(date);
                    tvContentDate.setText("" +formateddate);
                }
            }
        }

        // The superclass call runs after the text changes so that the marker is measured and laid
        // out with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Shifts left by half the width and up by the full height, so the marker's bottom centre
        // sits on the highlighted point.
        MPPointF offset = new MPPointF(-(getWidth() / 2), -getHeight());

        if(touchX > 0 && touchY > 0) {
            // The marker's internal point (touchX, touchY) is placed on the highlighted point
            // instead.
            offset = new MPPointF(-touchX, -touchY);
        }

        return offset;
    }

    public float getTouchX() {
        return touchX;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

}
