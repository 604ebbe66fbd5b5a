/*
 * Shows a weight line chart with average and goal guide lines, a summary of start, current,
 * change, remaining and goal weights, and a row of time-range filter buttons. onCreateView binds
 * the views, fills the summary through setWeightsData, reads the chart lists and filter code from
 * the arguments, and then calls renderData. renderData sets up the axes and guide lines and then
 * hands off to setData, which loads the values list into the chart. Filter taps go to
 * MainActivity.checkAndDisplayFilteredData with codes 1 to 6, and a filter code of 7 hides the
 * filter table. renderData reads the goal back from tvGoal's text, so setWeightsData must have
 * filled that text first.
 */
package com.ixvonex.weightTracker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.model.WeightData;
import com.ixvonex.weightTracker.utility.MyXAxisValueFormatter;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Most views and callingActivity are static so the static setWeightsData can reach them. That
 * works only after onCreate has set callingActivity and onCreateView has bound the views. Each new
 * instance overwrites these fields with its own objects, and onDestroyView lets them go.
 */
public class MainFragment extends Fragment  implements View.OnClickListener {
    /**
     * Bundle keys that newInstance uses to store its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static so that setWeightsData can show or hide it. renderData and setData also draw into it.
     */
    private static LineChart mChart;

    /**
     * An instance field bound in onCreateView. renderData needs it, so renderData only works after
     * onCreateView has run.
     */
    private YAxis leftAxis;


    private static MenuItem mainitem,mainduration;
    /**
     * goalweight is refreshed from preferences on each setWeightsData call. renderData uses its
     * own local goal parsed from tvGoal instead.
     */
    private static float startweight,goalweight;
    /**
     * The unit text, which always follows a space in each summary TextView. The goal parsing in
     * renderData depends on that space.
     */
    private static String weighttype;

    private String mParam1;
    private String mParam2;

    /**
     * Each of these TextViews holds text of the form "number unit", written by setWeightsData.
     */
    private static TextView tvStart;
    private static TextView tvCurrent;
    private static TextView tvChange;
    private static TextView tvRemain;
    private static TextView tvGoal;

    private static LinearLayout layout_new_record;
    private static LinearLayout llayoutFilter;
    private TextView btn2W;
    private TextView btn1M;
    private TextView btn3M;
    private TextView btn6M;
    private TextView btn1Y;
    private TextView btnAll;
    /**
     * Codes 1 to 6 choose which filter button is highlighted, and 7 hides the filter table. With
     * no arguments it stays 0, so the table is shown with no button highlighted.
     */
    private int filterflag;
    private View layoutFilterRow;

    private MyMarkerView mv;
    private OnFragmentInteractionListener mListener;
    private TableLayout layoutFilter;
    private static FloatingActionButton fab;

    private ArrayList<Entry> list = new ArrayList<Entry>();
    /**
     * The points that setData plots. onCreateView replaces this list with the "values" list from
     * the arguments when arguments exist.
     */
    private ArrayList<Entry> values = new ArrayList<>();
    /**
     * The records passed to renderData. It feeds only the x-axis label formatter, not the plotted
     * points.
     */
    private ArrayList<WeightData> wdata = new ArrayList<WeightData>();
    /**
     * Set in onCreate. setWeightsData calls showDurationOptions or hideDurationOptions on it, so
     * it must be non-null before any setWeightsData call.
     */
    private static MainActivity callingActivity;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Stores only the two param strings. The weightdata, values and filterid keys that
     * onCreateView reads are not put here.
     */
    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle("Graph");
        // This is stored before onCreateView runs, because setWeightsData, which onCreateView
        // calls, needs callingActivity.
        callingActivity = (MainActivity) getActivity();
        SharedPrefManager.setIsHistoryScreen(callingActivity,"0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        mChart = rootView.findViewById(R.id.chart);

        // Touch, pinch zoom and an extra bottom offset give room for the marker and the bottom
        // axis labels.
        mChart.setTouchEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setExtraBottomOffset(40f);
        // Half an x unit of padding on each side keeps the first and last points away from the
        // chart edges.
        mChart.getXAxis().setSpaceMin(0.5f);
        mChart.getXAxis().setSpaceMax(0.5f);

        tvStart = rootView.findViewById(R.id.tvStartWeight);
        tvCurrent = rootView.findViewById(R.id.tvCurrentWeight);
        tvChange = rootView.findViewById(R.id.tvChangeWeight);
        tvRemain = rootView.findViewById(R.id.tvRemainWeight);
        tvGoal = rootView.findViewById(R.id.tvGoalWeight);
        llayoutFilter = rootView.findViewById(R.id.llayoutFilter);
        layoutFilter = rootView.findViewById(R.id.layoutFilter);
        // The filter row is inflated without a parent. It is attached to layoutFilter only when
        // the filter code is not 7, but its buttons get listeners either way.
        layoutFilterRow = LayoutInflater.from(getActivity()).inflate(R.layout.filter_table_row, null, false);
        btn2W = layoutFilterRow.findViewById(R.id.btn2W);
        btn2W.setOnClickListener(this);
        btn1M = layoutFilterRow.findViewById(R.id.btn1M);
        btn1M.setOnClickListener(this);
        btn3M = layoutFilterRow.findViewById(R.id.btn3M);
        btn3M.setOnClickListener(this);
        btn6M = layoutFilterRow.findViewById(R.id.btn6M);
        btn6M.setOnClickListener(this);
        btn1Y = layoutFilterRow.findViewById(R.id.btn1Y);
        btn1Y.setOnClickListener(this);
        btnAll = layoutFilterRow.findViewById(R.id.btnALL);
        btnAll.setOnClickListener(this);
        layout_new_record = rootView.findViewById(R.id.layout_new_record);
        weighttype = SharedPrefManager.getWeightType(getActivity());
        // If the query fails, startweight keeps whatever value an earlier instance left in the
        // static field.
        try {
            startweight = DBAdapter.getStartWeight();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        fab = rootView.findViewById(R.id.fab);
        // This must run before renderData, which parses the goal from the tvGoal text set here.
        setWeightsData(getActivity());
        // Both floating buttons open the same input dialog. setWeightsData shows fab when records
        // exist and shows the new-record layout when there are none.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showChartInputDialog(false);
            }
        });

        FloatingActionButton newRecordBtn = rootView.findViewById(R.id.fab_new_record);
        newRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showChartInputDialog(false);
            }
        });
        mv = new MyMarkerView (getActivity(), R.layout.custom_marker_view);

        // The marker needs the chart so that it can keep its popup inside the chart bounds.
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        mChart.setTouchEnabled(true);
        mChart.setHighlightPerTapEnabled(true);


        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getXAxis().setDrawAxisLine(false);

        mChart.getXAxis().setDrawGridLines(false);

        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(12f);
        Typeface mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "poppins_medium.ttf");
        leftAxis.setTypeface(mTfRegular);
        // This minimum is temporary, because renderData replaces it with the computed lower bound.
        leftAxis.setAxisMinimum(0f);

        mChart.getAxisRight().setEnabled(false);

        // Any failure while reading the arguments is printed, and wdata, values and filterflag
        // keep their defaults.
        try {
            if (getArguments() != null) {
                wdata = getArguments().getParcelableArrayList("weightdata");
                values = getArguments().getParcelableArrayList("values");
                filterflag = getArguments().getInt("filterid");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // INVISIBLE hides the table but still keeps its space in the layout.
        if (filterflag == 7){
            layoutFilter.setVisibility(View.INVISIBLE);
        }else {
            layoutFilter.setVisibility(View.VISIBLE);
            layoutFilter.addView(layoutFilterRow);
            // The end buttons get left and right edge borders, and the inner ones alternate
            // between two borders. changeBackgroundAndText then fills in the selected button.
            Drawable buttonBorder = getResources().getDrawable(R.drawable.button_border);
            Drawable textviewBorder = getResources().getDrawable(R.drawable.textview_border);
            Drawable buttonBorderLeft = getResources().getDrawable(R.drawable.button_border_left);
            Drawable buttonBorderRight = getResources().getDrawable(R.drawable.button_border_right);
            btn2W.setBackground(buttonBorderLeft);
            btn1M.setBackground(textviewBorder);
            btn3M.setBackground(buttonBorder);
            btn6M.setBackground(textviewBorder);
            btn1Y.setBackground(buttonBorder);
            btnAll.setBackground(buttonBorderRight);
            changeBackgroundAndText(filterflag);
        }
        renderData(wdata);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Forwards the uri to the host only while it is attached, because onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching this fragment throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static views and activity are let go, unless a newer instance has already put its
        // own in their place.
        if (tvGoal == getView().findViewById(R.id.tvGoalWeight)) {
            // Once these are cleared, setWeightsData will throw until a new instance runs onCreate
            // and onCreateView again.
            callingActivity = null;
            mChart = null;
            llayoutFilter = layout_new_record = null;
            tvStart = tvCurrent = tvChange = tvRemain = tvGoal = null;
            fab = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each button to a range code: 2W→1, 1M→2, 3M→3, 6M→4, 1Y→5, ALL→6. These are the
        // same codes changeBackgroundAndText and filterflag use. Clicks on any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.btn2W:
                ((MainActivity)getActivity()).checkAndDisplayFilteredData(1);
                break;
            case R.id.btn1M:
                ((MainActivity)getActivity()).checkAndDisplayFilteredData(2);
                break;
            case R.id.btn3M:
                ((MainActivity)getActivity()).checkAndDisplayFilteredData(3);
                break;
            case R.id.btn6M:
                ((MainActivity)getActivity()).checkAndDisplayFilteredData(4);
                break;
            case R.id.btn1Y:
                ((MainActivity)getActivity()).checkAndDisplayFilteredData(5);
                break;
            case R.id.btnALL:
                ((MainActivity)getActivity()).checkAndDisplayFilteredData(6);
                break;
        }

    }

    /**
     * Gives the selected button a filled background with white text. Every other button goes back
     * to black text and the same default border onCreateView gave it. For example, code 3 fills
     * btn3M and resets the other five. A code outside 1 to 6 changes nothing.
     */
    public void changeBackgroundAndText(int filterflag){
        Drawable buttonBorder = getResources().getDrawable(R.drawable.button_border);
        Drawable textviewBorder = getResources().getDrawable(R.drawable.textview_border);
        Drawable filledBg = getResources().getDrawable(R.drawable.filled_border);
        Drawable buttonBorderLeft = getResources().getDrawable(R.drawable.button_border_left);
        Drawable buttonBorderRight = getResources().getDrawable(R.drawable.button_border_right);
        switch (filterflag){
            case 1:
                btn2W.setTextColor(getResources().getColor(R.color.white));
                btn2W.setBackground(filledBg);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);
                break;
            case 2:
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.white));
                btn1M.setBackground(filledBg);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);

                break;
            case 3:
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.white));
                btn3M.setBackground(filledBg);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);

                break;
            case 4:
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.white));
                btn6M.setBackground(filledBg);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);

                break;
            case 5:
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.white));
                btn1Y.setBackground(filledBg);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);

                break;
            case 6:
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.white));
                btnAll.setBackground(filledBg);

                break;
        }
    }

    /**
     * Sets the x-axis labels from weightsdata, takes the max, average and min weights from
     * DBAdapter, and sets the guide lines and y range before setData draws the values field. The
     * argument only affects the x-axis labels.
     */
    public void renderData(ArrayList<WeightData> weightsdata) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
        xAxis.setTextSize(12f);
        Typeface mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "poppins_medium.ttf");
        xAxis.setTypeface(mTfRegular);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(weightsdata));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both values stay 0 if their query fails. The axis maximum then becomes 10.
        float maxweight = 0,averageweight = 0;

        try{
            DBAdapter.getStartWeight();

            maxweight = DBAdapter.getMaxWeight();

            DBAdapter.getMinWeight();
        }catch (SQLException e){
            e.printStackTrace();
        }

        try {
            averageweight = DBAdapter.getAvgWeight();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        LimitLine average = new LimitLine(averageweight);
        average.setLineWidth(3f);
        average.enableDashedLine(10f, 5f, 0f);
        average.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        average.setTextSize(10f);
        average.setTypeface(mTfRegular);
        average.setLineColor(ContextCompat.getColor(getActivity(), R.color.coloraverage));

        // Takes the text before the first space, so "70.0 kg" gives 70.0. This depends on
        // setWeightsData always writing the unit after a space.
        float goalweight = Float.parseFloat(tvGoal.getText().toString().substring(0,tvGoal.getText().toString().indexOf(" ")));
        LimitLine goal = new LimitLine(goalweight);
        goal.setLineWidth(3f);
        goal.enableDashedLine(10f, 5f, 0f);
        goal.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        goal.setTextSize(10f);
        goal.setTypeface(mTfRegular);
        goal.setLineColor(ContextCompat.getColor(getActivity(), R.color.colorgoal));

        // Old lines are cleared first so that repeated calls do not stack duplicate guide lines.
        leftAxis.removeAllLimitLines();
        // If the goal equals the average, neither line is drawn. For example, with goal 70 and
        // average 70 the axis has no lines. With goal 0 and average 72, only the average line is
        // drawn.
        if (goalweight != averageweight)
            leftAxis.addLimitLine(average);
        if (goalweight != 0){
            if (goalweight != averageweight){
                leftAxis.addLimitLine(goal);
            }

        }


        // The lower bound is 5 below the smaller of the goal and the minimum weight. For example,
        // goal 68 and minimum 72 give 63. If the query fails, it stays 0.
        float minimum = 0;
        try{
            float goalweights = Float.valueOf(tvGoal.getText().toString().substring(0,tvGoal.getText().toString().indexOf(" ")));
            float minweights = 0;
            minweights = DBAdapter.getMinWeight();
            if (goalweights < minweights) {
                minimum = goalweights - 5f;
            } else {
                minimum = minweights - 5f;
            }
        }catch (SQLException e){
            e.printStackTrace();
        }


        // A negative bound becomes 10, not 0. For example, goal 3 and minimum 60 give -2, which
        // turns into 10.
        if (minimum < 0)
            minimum = 10f;

        // Seven labels are forced evenly between the bounds. The top is the maximum plus 10, so a
        // maximum of 85 gives 95.
        leftAxis.setLabelCount(7, true);
        leftAxis.setAxisMaximum(maxweight + 10f);
        leftAxis.setAxisMinimum(minimum);
        leftAxis.setDrawZeroLine(false);
        setData();

    }
    /**
     * If the chart already has a data set, only its values are swapped in, so the styling set when
     * it was first built carries over. Otherwise a styled data set is built and attached.
     */
    private void setData() {
        mChart.getLegend().setEnabled(false);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet collection;

            collection = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            collection.setValues(values);

            // The data object must recompute its min and max before the chart refreshes its
            // layout, or the chart keeps the old extents.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet collection = new LineDataSet(values, "");
            collection.setDrawVerticalHighlightIndicator(false);
            collection.setCircleRadius(5f);
            collection.setDrawCircleHole(true);
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(getResources().getColor(R.color.colorPrimary));
            // A single color is enough, because the library applies the circle color list to every
            // point.
            collection.setCircleColors(colors);
            collection.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            collection.setLineWidth(3f);
            collection.setValueTextSize(8f);
            collection.setDrawValues(false);
            collection.setDrawVerticalHighlightIndicator(false);
            collection.setDrawHorizontalHighlightIndicator(false);
            collection.setValueTypeface(Typeface.createFromAsset(getActivity().getAssets(), "poppins_medium.ttf"));

            ArrayList<ILineDataSet> datasets = new ArrayList<>();
            datasets.add(collection);
            LineData data = new LineData(datasets);
            data.setValueTextSize(11f);
            mChart.setData(data);
        }
    }
    /**
     * Reads the goal and unit from preferences and fills the summary texts from DBAdapter. There
     * are three branches: no records, records with a stored start weight of 0, and records with a
     * nonzero start weight. Only SQLException is caught, so a goal preference that is not numeric
     * throws out of this method.
     */
    public static void setWeightsData(Context context){
        try {
            goalweight = Float.valueOf(SharedPrefManager.getGoalWeight(context));

            weighttype = SharedPrefManager.getWeightType(context);

            // One decimal place with a dot separator, so 72.456 shows as "72.5". The dot is what
            // lets Float.valueOf read these texts back later.
            DecimalFormat decimalFormat = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));

            float averageweight = DBAdapter.getAvgWeight();

            float diff = 0;

            // With no records, the goal is written unformatted, for example "70.0 kg". The zeros
            // and "-" fill the rest, and the chart and fab are hidden while the new-record layout
            // is shown.
            if (DBAdapter.getUserDataCount() == 0) {
                tvGoal.setText(String.valueOf(goalweight) + " " + weighttype);
                tvStart.setText("0.0 " + weighttype);
                tvCurrent.setText("0.0 " + weighttype);
                tvChange.setText("0.0 " + weighttype);
                tvRemain.setText("-");

                fab.setVisibility(View.GONE);

                llayoutFilter.setVisibility(View.INVISIBLE);
                layout_new_record.setVisibility(View.VISIBLE);

                callingActivity.hideDurationOptions(false);
                mChart.setVisibility(View.GONE);
                diff = 0;
            } else {
                // In this branch a stored start weight of 0 means the start figure comes from the
                // records themselves.
                if (DBAdapter.getUserDataCount() > 0 && DBAdapter.getStartWeight() == 0) {
                    llayoutFilter.setVisibility(View.VISIBLE);
                    callingActivity.showDurationOptions();

                    int count = DBAdapter.getUserDataCount();

                    ArrayList<WeightData> weightdata = DBAdapter.getAllUserData();
                    // After sorting by WeightData's natural order, the last element is taken as
                    // the current weight and the one before it as the previous weight.
                    Collections.sort(weightdata);

                    fab.setVisibility(View.VISIBLE);

                    layout_new_record.setVisibility(View.GONE);
                    mChart.setVisibility(View.VISIBLE);

                    tvGoal.setText(decimalFormat.format(goalweight) + " " + weighttype);
                    if (count == 1) {
                        // The formatted text is parsed back, so diff uses the rounded weight. For
                        // example, goal 70 and weight 72.46 show "72.5" and give a diff of -2.5.
                        String startWeightText = decimalFormat.format(weightdata.get(0).getWeight());
                        tvStart.setText(startWeightText + " " + weighttype);
                        tvCurrent.setText(startWeightText + " " + weighttype);
                        tvChange.setText("0.0 " + weighttype);

                        diff = goalweight - Float.valueOf(startWeightText);

                    } else {
                        llayoutFilter.setVisibility(View.VISIBLE);
                        // With more than one record, the start text shows the average weight, not
                        // the first record.
                        tvStart.setText(decimalFormat.format(averageweight) + " " + weighttype);
                        tvCurrent.setText(decimalFormat.format(weightdata.get(weightdata.size() - 1).getWeight()) + " " + weighttype);

                        // The change is the last weight minus the previous one. For example, 72.4
                        // after 72.0 shows "+0.4", and 71.2 after 72.0 shows "-0.8".
                        float difference = weightdata.get(weightdata.size() - 1).getWeight()
                                - weightdata.get(weightdata.size() - 2).getWeight();

                        if (difference > 0) {
                            tvChange.setText("+" + decimalFormat.format(difference) + " " + weighttype);
                        } else {
                            tvChange.setText(decimalFormat.format(difference) + " " + weighttype);
                        }

                        // The goal is read back from the one-decimal tvGoal text, so it is rounded
                        // the same way as the displayed goal.
                        diff = Float.valueOf(String.valueOf(tvGoal.getText()).substring(0, String.valueOf(tvGoal.getText()).indexOf(" ")))
                                - weightdata.get(weightdata.size() - 1).getWeight();
                    }

                } else {

                    // Here the start weight is nonzero. The filter layout's visibility is left as
                    // it was, and only the duration options are shown.
                    callingActivity.showDurationOptions();

                    int count = DBAdapter.getUserDataCount();

                    ArrayList<WeightData> weightdata = DBAdapter.getAllUserData();
                    Collections.sort(weightdata);

                    fab.setVisibility(View.VISIBLE);

                    layout_new_record.setVisibility(View.GONE);
                    mChart.setVisibility(View.VISIBLE);

                    tvGoal.setText(decimalFormat.format(goalweight) + " " + weighttype);
                    if (count == 1) {
                        // With one record, start and current both show the stored start weight,
                        // but diff uses the weight of that single record.
                        tvStart.setText(decimalFormat.format(DBAdapter.getStartWeight()) + " " + weighttype);
                        tvCurrent.setText(decimalFormat.format(DBAdapter.getStartWeight()) + " " + weighttype);
                        tvChange.setText("0.0 " + weighttype);

                        diff = goalweight - weightdata.get(weightdata.size() - 1).getWeight();
                    } else {

                        tvStart.setText(decimalFormat.format(averageweight) + " " + weighttype);
                        tvCurrent.setText(decimalFormat.format(weightdata.get(weightdata.size() - 1).getWeight()) + " " + weighttype);

                        float difference = weightdata.get(weightdata.size() - 1).getWeight()
                                - weightdata.get(weightdata.size() - 2).getWeight();

                        if (difference > 0) {
                            tvChange.setText("+" + decimalFormat.format(difference) + " " + weighttype);
                        } else {
                            tvChange.setText(decimalFormat.format(difference) + " " + weighttype);
                        }

                        diff = Float.valueOf(String.valueOf(tvGoal.getText()).substring(0, String.valueOf(tvGoal.getText()).indexOf(" ")))
                                - weightdata.get(weightdata.size() - 1).getWeight();
                    }
                }
            }
            // A goal of 0 or below shows "-". Otherwise the remaining amount is goal minus
            // current, so goal 70 and current 72.5 show "-2.5 kg", and a negative value means the
            // current weight is above the goal.
            if (goalweight <= 0)
                tvRemain.setText("-");
                else
            tvRemain.setText(decimalFormat.format(diff) + " " + weighttype);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
