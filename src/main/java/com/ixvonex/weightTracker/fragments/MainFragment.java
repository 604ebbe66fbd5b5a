/*
 * Shows the weight graph screen: a line chart of weight entries, five summary boxes (start,
 * current, change, remaining, goal) and a row of period filter buttons. onCreateView wires the
 * views, fills the boxes through setWeightsData, reads the entries, chart points and selected
 * filter id from the fragment arguments, then calls renderData, which sets the y-axis range and
 * limit lines before setData puts the points on the chart. The summary views, chart, floating
 * button and host activity sit in static fields so that the static setWeightsData can update them
 * without an instance, and onDestroyView releases them only while they still belong to this
 * instance. The filter buttons and both add buttons hand control to MainActivity. renderData must
 * run after setWeightsData because it reads the goal back out of the goal box text.
 */
package com.ixvonex.weightTracker.fragments;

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

import com.ixvonex.weightTracker.MainActivity;
import com.ixvonex.weightTracker.MyMarkerView;
import com.ixvonex.weightTracker.R;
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
 * The host must implement OnFragmentInteractionListener, or onAttach throws. It must also be a
 * MainActivity, because onCreate and every button handler cast getActivity() to that type.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ArrayList<Entry> list = new ArrayList<>();
    /**
     * Points plotted by setData. onCreateView replaces this list with the "values" argument, and
     * renderData never builds points from its wdata parameter.
     */
    private ArrayList<Entry> values = new ArrayList<>();
    /**
     * Entries given to MyXAxisValueFormatter for the x-axis labels. onCreateView replaces this
     * list with the "weightdata" argument.
     */
    private ArrayList<WeightData> wdata = new ArrayList<>();
    private MyMarkerView mv;
    private YAxis leftAxis;

    /**
     * Static so that the static setWeightsData can show or hide the host's duration options. It is
     * set in onCreate and cleared in onDestroyView.
     */
    private static MainActivity callingActivity;
    private static LineChart mChart;
    private TableLayout layoutFilter;
    private View layoutFilterRow;
    private static LinearLayout llayoutFilter, layout_new_record;
    private static TextView tvStart, tvCurrent, tvChange, tvRemain, tvGoal;
    private static FloatingActionButton fab;
    /**
     * Unit suffix read from preferences. Every summary text has the form "number unit" with a
     * single space, and both renderData and setWeightsData cut the number back out at that first
     * space.
     */
    private static String weighttype;
    /**
     * goalweight is parsed from preferences in setWeightsData. A value of 0 or less shows "-" as
     * the remaining weight and matches no goal-line branch in renderData.
     */
    private static float startweight, goalweight;
    private static MenuItem mainitem, mainduration;
    private TextView btn1Y,btnAll,btn6M,btn3M,btn1M,btn2W;
    /**
     * Selected period from the "filterid" argument. Values 1 to 6 match the 2W, 1M, 3M, 6M, 1Y and
     * ALL buttons, 7 hides the filter row, and 0 (when there are no arguments) shows the row with
     * nothing highlighted.
     */
    private int filterflag;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public MainFragment() {
        // Required empty public constructor
    }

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

        // This cast throws ClassCastException when the host is not a MainActivity.
        callingActivity = (MainActivity) getActivity();
        // Stores "0" as the history-screen flag in preferences each time this fragment is created.
        SharedPrefManager.setIsHistoryScreen(callingActivity, "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        /*chart*/
        mChart = rootView.findViewById(R.id.chart);
        mChart.setTouchEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setExtraBottomOffset(40);

        // Adds half an x unit of padding before the first value and after the last, so the end
        // points and their 5-radius circles sit inside the plot instead of on its edges.
        mChart.getXAxis().setSpaceMin(0.5f);
        mChart.getXAxis().setSpaceMax(0.5f);

        /*Linear boxes*//*init start weight, current weight, weight change etc*/
        tvStart = rootView.findViewById(R.id.tvStartWeight);
        tvCurrent = rootView.findViewById(R.id.tvCurrentWeight);
        tvChange = rootView.findViewById(R.id.tvChangeWeight);
        tvRemain = rootView.findViewById(R.id.tvRemainWeight);
        tvGoal = rootView.findViewById(R.id.tvGoalWeight);

        llayoutFilter = rootView.findViewById(R.id.llayoutFilter);

        /*filter button layouts*/
        layoutFilter = rootView.findViewById(R.id.layoutFilter);
        // The filter row is inflated without a parent, so its buttons exist and get listeners even
        // when filterflag is 7. It joins layoutFilter only in the visible branch below.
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

        /*getting current weight type*/
        weighttype = SharedPrefManager.getWeightType(getActivity());

        /*getting starting weight entered by user*/
        try {
            // On SQLException, startweight keeps its previous static value, which is 0 on a first
            // run.
            startweight = DBAdapter.getStartWeight();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        fab = rootView.findViewById(R.id.fab);

        /*init linear layout boxes*/
        setWeightsData(getActivity());

        // setWeightsData hides this button and shows layout_new_record when there are no records.
        // fab_new_record below opens the same input dialog with the same false argument, so adding
        // an entry works in both states.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showChartInputDialog(false);
            }
        });

        rootView.findViewById(R.id.fab_new_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showChartInputDialog(false);
            }
        });

        // Because per-tap highlighting is enabled, tapping a point highlights it and the chart
        // draws this marker for it. setData turns the highlight cross lines off, so only the
        // marker appears.
        mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        mChart.setTouchEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.getDescription().setEnabled(false);

        /*hide axis and grid lines*/
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setDrawGridLines(false);

        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(12f);
        Typeface mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "poppins_medium.ttf");
        leftAxis.setTypeface(mTfRegular);
        // Temporary bound only. renderData overwrites both axis limits with values computed from
        // the stored weights and the goal.
        leftAxis.setAxisMinimum(0f);
        mChart.getAxisRight().setEnabled(false);

        // A failure here is only printed. The fields keep whatever they held before the failing
        // call, so filterflag can stay 0.
        try {
            if (getArguments() != null) {
                wdata = getArguments().getParcelableArrayList("weightdata");
                values = getArguments().getParcelableArrayList("values");
                filterflag = getArguments().getInt("filterid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Chooses the filter row state. Id 7 makes layoutFilter invisible while keeping its space,
        // and any other id adds the row, gives it its base borders and highlights the selected
        // button.
        if (filterflag == 7) {
            layoutFilter.setVisibility(View.INVISIBLE);
        } else {
            layoutFilter.setVisibility(View.VISIBLE);

            // The row is added once per created view. The base borders give 2W and ALL their left
            // and right end shapes and alternate the middle buttons, matching what
            // changeBackgroundAndText resets them to.
            layoutFilter.addView(layoutFilterRow);
            Drawable buttonBorder = this.getResources().getDrawable(R.drawable.button_border);
            Drawable textviewBorder = this.getResources().getDrawable(R.drawable.textview_border);
            Drawable buttonBorderLeft = this.getResources().getDrawable(R.drawable.button_border_left);
            Drawable buttonBorderRight = this.getResources().getDrawable(R.drawable.button_border_right);
            btn2W.setBackground(buttonBorderLeft);
            btn1M.setBackground(textviewBorder);
            btn3M.setBackground(buttonBorder);
            btn6M.setBackground(textviewBorder);
            btn1Y.setBackground(buttonBorder);
            btnAll.setBackground(buttonBorderRight);

            // With filterflag 0 no case in changeBackgroundAndText matches, so the row keeps the
            // base borders set just above and shows no selection.
            changeBackgroundAndText(filterflag);
        }

        /*set graph adapter*/
        renderData(wdata);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards a Uri to the host listener. It does nothing after onDetach has set the listener to
     * null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, rather than on first use, when the host does not implement the
        // listener.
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
            callingActivity = null;
            mChart = null;
            llayoutFilter = layout_new_record = null;
            tvStart = tvCurrent = tvChange = tvRemain = tvGoal = null;
            fab = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each button to the filter id passed to MainActivity: 2W is 1, 1M is 2, 3M is 3, 6M
        // is 4, 1Y is 5 and ALL is 6. These are the same ids that changeBackgroundAndText and
        // filterflag use.
        switch (view.getId()) {
            case R.id.btn1M: {
                ((MainActivity) getActivity()).checkAndDisplayFilteredData(2);
            }
            break;

            case R.id.btn1Y: {
                ((MainActivity) getActivity()).checkAndDisplayFilteredData(5);
            }
            break;
            case R.id.btn2W: {
                ((MainActivity) getActivity()).checkAndDisplayFilteredData(1);
            }
            break;
            case R.id.btn3M: {
                ((MainActivity) getActivity()).checkAndDisplayFilteredData(3);
            }
            break;
            case R.id.btn6M: {
                ((MainActivity) getActivity()).checkAndDisplayFilteredData(4);
            }
            break;
            case R.id.btnALL: {
                ((MainActivity) getActivity()).checkAndDisplayFilteredData(6);
            }
            break;


        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Loads the five border drawables on each call and repaints all six buttons from them.
     * onCreateView calls it with the filter id from the arguments.
     */
    public void changeBackgroundAndText(int objid) {
        Drawable buttonBorder = this.getResources().getDrawable(R.drawable.button_border);
        Drawable textviewBorder = this.getResources().getDrawable(R.drawable.textview_border);
        Drawable filledBorder = this.getResources().getDrawable(R.drawable.filled_border);
        Drawable buttonBorderLeft = this.getResources().getDrawable(R.drawable.button_border_left);
        Drawable buttonBorderRight = this.getResources().getDrawable(R.drawable.button_border_right);

        // Exactly one button gets the filled background with white text. The others are reset to
        // black text and their borders, with the end shapes on 2W and ALL. An id outside 1 to 6
        // changes nothing.
        switch (objid) {
            case 1: {
                btn2W.setTextColor(getResources().getColor(R.color.white));
                btn2W.setBackground(filledBorder);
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

            }
            break;
            case 2: {
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.white));
                btn1M.setBackground(filledBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);
            }
            break;
            case 3: {
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.white));
                btn3M.setBackground(filledBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);
            }
            break;
            case 4: {
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.white));
                btn6M.setBackground(filledBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1Y.setBackground(buttonBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);


            }
            break;
            case 5: {
                btn2W.setTextColor(getResources().getColor(R.color.colorBlack));
                btn2W.setBackground(buttonBorderLeft);
                btn1M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn1M.setBackground(textviewBorder);
                btn3M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn3M.setBackground(buttonBorder);
                btn6M.setTextColor(getResources().getColor(R.color.colorBlack));
                btn6M.setBackground(textviewBorder);
                btn1Y.setTextColor(getResources().getColor(R.color.white));
                btn1Y.setBackground(filledBorder);
                btnAll.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAll.setBackground(buttonBorderRight);


            }
            break;
            case 6: {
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
                btnAll.setBackground(filledBorder);

            }
            break;
        }
    }

    /**
     * Sets up the x-axis, computes a y-axis range from the stored maximum and minimum widened to
     * include the goal, adds the average and goal limit lines, then hands off to setData. The
     * wdata parameter only feeds the label formatter, and the plotted points come from the values
     * field.
     */
    public void renderData(ArrayList<WeightData> wdata) {

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
        xAxis.setTextSize(12f);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "poppins_medium.ttf");
        xAxis.setTypeface(tf);
        xAxis.setGranularityEnabled(true);
        // Labels come from MyXAxisValueFormatter built on wdata, while the points come from
        // values. In onCreateView both lists are taken from the same fragment arguments.
        xAxis.setValueFormatter(new MyXAxisValueFormatter(wdata));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // max is taken from the first try block. min is assigned in the second block as the stored
        // minimum less 5, and all three stay 0 if their database calls fail.
        float max = 0f, min = 0f, average = 0f;
        try {
            DBAdapter.getStartWeight();
            max = DBAdapter.getMaxWeight();
            DBAdapter.getMinWeight();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // The average is read in its own try, so a failure here leaves it 0 without losing
            // max.
            average = DBAdapter.getAvgWeight();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        /*limit lines : average and goal weight*/
        LimitLine averageline = new LimitLine(average);
        averageline.setLineWidth(3f);
        averageline.enableDashedLine(10f, 5f, 0f);
        averageline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        averageline.setTextSize(10f);
        averageline.setTypeface(tf);
        averageline.setLineColor(ContextCompat.getColor(getActivity(), R.color.coloraverage));

        // The goal is the tvGoal text up to the first space, so "65.0 unit" gives 65.0.
        // setWeightsData must have filled tvGoal first, because a text without a space makes
        // substring throw.
        float goal = Float.parseFloat(tvGoal.getText().toString().substring(0,tvGoal.getText().toString().indexOf(" ")));
        LimitLine goalline = new LimitLine(goal);
        goalline.setLineWidth(3f);
        goalline.enableDashedLine(10f, 5f, 0f);
        goalline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        goalline.setTextSize(10f);
        goalline.setTypeface(tf);
        goalline.setLineColor(ContextCompat.getColor(getActivity(), R.color.colorgoal));

        // Clearing first stops repeated renderData calls from stacking old limit lines on the
        // shared left axis.
        leftAxis.removeAllLimitLines();
        try {
            goal = Float.valueOf(tvGoal.getText().toString().substring(0,tvGoal.getText().toString().indexOf(" ")));
            // min starts 5 below the smallest stored weight, and the axis subtracts 5 more further
            // down. The lowest point therefore sits 10 units above the bottom edge unless the goal
            // pulls min lower.
            min = DBAdapter.getMinWeight() - 5;
            // The average line is skipped only when it equals the goal exactly, so the two dashed
            // lines never overlap.
            if(goal != average )
            {
                leftAxis.addLimitLine(averageline);
            }

            // stretch the axis range so the goal line stays visible
            if((goal > 0) && (goal < min)) {
                // A goal below the range lowers min to it. With weights from 60 to 80 and a goal
                // of 50, min goes from 55 to 50, and the axis runs from 45 to 85.
                min = goal;
                leftAxis.addLimitLine(goalline);
            }
            else if((goal > 0) && (goal >=  max)) {
                // A goal at or above the stored maximum raises max to it. With weights from 60 to
                // 80 and a goal of 90, the axis runs from 50 to 95.
                max = goal;
                leftAxis.addLimitLine(goalline);
            }
            else if((goal > 0) && (goal >=  min) && (goal < max))
            {
                // A goal inside the range changes no bound. A goal of 0 or less matches none of
                // these branches, so no goal line is drawn.
                leftAxis.addLimitLine(goalline);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Forces exactly six evenly spaced labels between the computed bounds.
        leftAxis.setLabelCount(6,true);

        // Leaves 5 units above max, or above the goal when the goal raised max.
        leftAxis.setAxisMaximum(max + 5f);
        leftAxis.setAxisMinimum(min - 5f);
        leftAxis.setDrawZeroLine(false);

        // add data
        setData();
    }

    /**
     * When the chart already has data, the first dataset is reused: its entries are swapped for
     * the values field, and both the data and the chart are notified so ranges are recomputed.
     * Otherwise a single styled dataset is built. Either way, values is the list that gets
     * plotted.
     */
    private void setData() {

        mChart.getLegend().setEnabled(false);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");

            set1.setDrawVerticalHighlightIndicator(false);

            set1.setCircleRadius(5f);
            set1.setDrawCircleHole(true);
            // A one-element colour list makes every point circle use the primary colour.
            final ArrayList<Integer> circleColors = new ArrayList<>();
            circleColors.add(getResources().getColor(R.color.colorPrimary));
            set1.setCircleColors(circleColors);
            set1.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            set1.setLineWidth(3f);
            set1.setValueTextSize(8f);
            // Value labels are turned off, so the value text size and typeface set here and on
            // LineData only take effect if drawing values is enabled.
            set1.setDrawValues(false);
            set1.setDrawVerticalHighlightIndicator(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            Typeface mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "poppins_medium.ttf");
            set1.setValueTypeface(mTfRegular);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            data.setValueTextSize(11f);
            mChart.setData(data);
        }
    }

    /*initialize linear layout boxes*/
    public static void setWeightsData(Context ctx) {

        // Chooses between three cases: no records, records with a stored start weight of 0, and
        // records with a non-zero start weight. It works through the static view fields, so
        // onCreateView must have assigned them and onDestroyView must not yet have cleared them. A
        // non-numeric stored goal throws NumberFormatException, which the SQLException handler
        // below does not catch.
        goalweight = Float.valueOf(SharedPrefManager.getGoalWeight(ctx));

        weighttype = SharedPrefManager.getWeightType(ctx);
        float avg=0;
        // Locale.US fixes the decimal separator as a point, so the texts can be parsed back with
        // Float.valueOf here and in renderData. "#0.0" keeps exactly one decimal, so 72 shows as
        // 72.0.
        DecimalFormat dcf = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
        try {
            avg = DBAdapter.getAvgWeight();
            float remainweight = 0;

            // The no-records case writes the goal by plain float concatenation (65.0 becomes "65.0
            // unit"), which keeps the space that renderData parses at. It hides the chart, fab and
            // filter bar and shows the new-record layout instead.
            if (DBAdapter.getUserDataCount() == 0) {
                /*Text views initialization for default*/
                tvGoal.setText(goalweight + " " + weighttype);
                tvStart.setText("0.0" + " " + weighttype);
                tvCurrent.setText("0.0" + " " + weighttype);
                tvChange.setText("0.0" + " " + weighttype);
                tvRemain.setText("-");
                fab.setVisibility(View.GONE);
                llayoutFilter.setVisibility(View.INVISIBLE);
                layout_new_record.setVisibility(View.VISIBLE);
                callingActivity.hideDurationOptions(false);

                mChart.setVisibility(View.GONE);

            } else if ((DBAdapter.getUserDataCount() > 0) && ( DBAdapter.getStartWeight() == 0)) {

                // Records exist but the stored start weight is 0. The start box then shows the
                // only record, or the DBAdapter average once there are two or more records.
                llayoutFilter.setVisibility(View.VISIBLE);
                callingActivity.showDurationOptions();

                int count = DBAdapter.getUserDataCount();
                ArrayList<WeightData> wdata = DBAdapter.getAllUserData();
                // Sorted by WeightData's natural order. The last element is shown as the current
                // weight and the one before it as the previous weight.
                Collections.sort(wdata);

                fab.setVisibility(View.VISIBLE);
                layout_new_record.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);

                tvGoal.setText(dcf.format(goalweight) + " " + weighttype);

                if (count == 1) {
                    // With one record, start and current both show it. Remaining uses the
                    // formatted value parsed back, so a goal of 65 and a record of 70.0 give -5.0.
                    String startWeightText = dcf.format(wdata.get(0).getWeight());
                    tvStart.setText(startWeightText + " " + weighttype);
                    tvCurrent.setText(startWeightText + " " + weighttype);
                    tvChange.setText("0.0" + " " + weighttype);
                    remainweight = goalweight - Float.valueOf(startWeightText);
                } else {
                    llayoutFilter.setVisibility(View.VISIBLE);
                    // With two or more records, the start box shows getAvgWeight(), not the first
                    // record.
                    tvStart.setText(dcf.format(avg) + " " + weighttype);
                    tvCurrent.setText(dcf.format(wdata.get(wdata.size() - 1).getWeight()) + " " + weighttype);

                    // Change is the last weight minus the one before. 71.9 followed by 72.4 prints
                    // "+0.5", while a drop prints its own minus sign, for example "-0.5".
                    float diff = wdata.get(wdata.size() - 1).getWeight() - wdata.get(wdata.size() - 2).getWeight();
                    if (diff > 0) tvChange.setText("+" + dcf.format(diff) + " " + weighttype);
                    else tvChange.setText(dcf.format(diff) + " " + weighttype);

                    // The goal is parsed back from the box text just set, so remaining uses the
                    // goal rounded to one decimal.
                    String goal = String.valueOf(tvGoal.getText());
                    float g = Float.valueOf(goal.substring(0, goal.indexOf(' ')));
                    float f = wdata.get(wdata.size() - 1).getWeight();
                    remainweight = g - f;
                }
            } else {
                callingActivity.showDurationOptions();

                int count = DBAdapter.getUserDataCount();
                ArrayList<WeightData> wdata = DBAdapter.getAllUserData();
                Collections.sort(wdata);

                fab.setVisibility(View.VISIBLE);
                layout_new_record.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);

                tvGoal.setText(dcf.format(goalweight) + " " + weighttype);

                if (count == 1) {
                    // A start weight is stored, so with one record both boxes show
                    // getStartWeight(), while remaining is computed from that record's own weight.
                    tvStart.setText(dcf.format(DBAdapter.getStartWeight()) + " " + weighttype);
                    tvCurrent.setText(dcf.format(DBAdapter.getStartWeight()) + " " + weighttype);
                    tvChange.setText("0.0" + " " + weighttype);
                    remainweight = goalweight - wdata.get(wdata.size() - 1).getWeight();

                } else {
                    // Two or more records follow the same rules as the branch above: average as
                    // start, last record as current, last minus previous as change.
                    tvStart.setText(dcf.format(avg) + " " + weighttype);
                    tvCurrent.setText(dcf.format(wdata.get(wdata.size() - 1).getWeight()) + " " + weighttype);

                    float diff = wdata.get(wdata.size() - 1).getWeight() - wdata.get(wdata.size() - 2).getWeight();
                    if (diff > 0) tvChange.setText("+" + dcf.format(diff) + " " + weighttype);
                    else tvChange.setText(dcf.format(diff) + " " + weighttype);

                    String goal = String.valueOf(tvGoal.getText());
                    float g = Float.valueOf(goal.substring(0, goal.indexOf(' ')));
                    float f = wdata.get(wdata.size() - 1).getWeight();

                    remainweight = g - f;
                }
            }

            // A goal of 0 or less shows "-". Otherwise, for example, a goal of 65.0 with a current
            // weight of 70.5 shows "-5.5 unit".
            if (goalweight <= 0) tvRemain.setText("-");
            else tvRemain.setText(dcf.format(remainweight) + " " + weighttype);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
