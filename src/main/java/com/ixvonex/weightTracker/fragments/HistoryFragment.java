/*
 * Shows every stored weight record as a list, oldest first, with each row's change from the record
 * before it, and applies edits and deletions. onCreateView wires the static RecyclerView, no-data
 * TextView and HistoryAdapter to the shared movieList. prepareHistoryData then reads all records
 * through DBAdapter, sorts them by date and rebuilds the rows. isdataUpdated, the
 * DataUpdationListener callback handed to the adapter as this, opens EditHistoryDialog.
 * onDataUpdated, the OnUpdateDataListener callback, writes an edit or deletion through DBAdapter
 * and rebuilds the list again. The host activity must implement OnFragmentInteractionListener.
 */
package com.ixvonex.weightTracker.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.weightTracker.R;
import com.ixvonex.weightTracker.adapters.HistoryAdapter;
import com.ixvonex.weightTracker.datadialogs.EditHistoryDialog;
import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.listeners.DataUpdationListener;
import com.ixvonex.weightTracker.listeners.OnUpdateDataListener;
import com.ixvonex.weightTracker.model.Movie;
import com.ixvonex.weightTracker.model.WeightData;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.github.mikephil.charting.data.Entry;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HistoryFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HistoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HistoryFragment extends Fragment implements DataUpdationListener, OnUpdateDataListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These four statics are shared by every instance, because the static prepareHistoryData works
     * on them. onCreateView must run first so recyclerView, tvnodata and mAdapter are set, and
     * onDestroyView lets them go.
     */
    private static RecyclerView recyclerView;
    private static HistoryAdapter mAdapter;
    /**
     * The same list object is handed to HistoryAdapter, so clearing and refilling it followed by
     * notifyDataSetChanged is what updates the screen; the field is never reassigned, only
     * cleared, filled or trimmed.
     */
    private static List<Movie> movieList = new ArrayList<>();
    private static TextView tvnodata;
    EditHistoryDialog editHistoryFragment;
    /**
     * Unit text appended after each weight in the rows; refreshed from SharedPrefManager in
     * onCreateView and in prepareHistoryData.
     */
    private static String weighttype;
    /**
     * Unit read again in onDataUpdated and used, trimmed, to find where the number ends in a row's
     * weight text.
     */
    String wtype;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private ArrayList<Entry> values = new ArrayList<>();

    public HistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HistoryFragment.
     */
    public static HistoryFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments Bundle so that onCreate can read them back,
        // including after the fragment is recreated.
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Stores "1" as the history-screen flag through SharedPrefManager each time the fragment
        // is created.
        SharedPrefManager.setIsHistoryScreen(getActivity(), "1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        weighttype = SharedPrefManager.getWeightType(getActivity());
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        tvnodata = rootView.findViewById(R.id.tvNoData);
        // DBAdapter is initialised with the activity before prepareHistoryData reads from it
        // below.
        DBAdapter.init(getActivity());

        // The adapter gets the shared movieList and this fragment, and must exist before
        // prepareHistoryData, which calls notifyDataSetChanged on it.
        mAdapter = new HistoryAdapter(movieList, getActivity(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        getActivity().setTitle("Records");

        // A SQLException from loading is only printed, and the inflated view is still returned.
        try {
            prepareHistoryData(getActivity());

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return  rootView;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement OnFragmentInteractionListener fails at
        // once with a RuntimeException.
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
        // The static views and adapter are let go, unless a newer instance has already put its
        // own in their place.
        if (recyclerView == getView().findViewById(R.id.recycler_view)) {
            recyclerView = null;
            mAdapter = null;
            tvnodata = null;
        }
    }

    @Override
    public void isdataUpdated(int sno, String recordDt, float weight, int isStartWeight, String notes) {
        // Builds the edit dialog from the record's values, registers this fragment as its listener
        // and shows it under the tag "Update Record".
        editHistoryFragment = new EditHistoryDialog(getActivity(), sno, recordDt, weight, isStartWeight, notes);
        editHistoryFragment.setValueChangeListener(this);
        editHistoryFragment.show(getActivity().getSupportFragmentManager(), "Update Record");
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void  onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDataUpdated(int sno, String recordDt, float weight, int prevIsStartWeight, int isStartWeight, boolean isDataUpdated, boolean isDataDeleted, String notes) {

        // Two cases are handled: an edit (isDataUpdated true, isDataDeleted false) and a deletion
        // (the reverse); any other flag pair does nothing. An exception inside, such as from a row
        // whose weight text lacks the unit, is caught by the outer catch and ends the method,
        // which can happen before the database write.
        wtype = SharedPrefManager.getWeightType(getActivity());
        try {
            if (isDataUpdated && !isDataDeleted) {
                // The record becomes the start weight: its row gets flag 1, the new weight and
                // notes, and every other row's flag is reset to 0.
                if (prevIsStartWeight == 0 && isStartWeight == 1) {

                    for (int i = 0; i < movieList.size(); i++) {

                        Movie movie = movieList.get(i);
                        if(movie.getSno() == sno) {
                            movie.setStartWeight(1);
                            movie.setGenre(weight + " " + weighttype);
                            movie.setNotes(notes);
                        } else {
                            movie.setStartWeight(0);
                        }


                        Movie prevmovie;
                        // The row before i is the baseline; for i = 0 and i = 1 the check falls to
                        // row 0, which for i = 1 is also the row before, so only row 0 is compared
                        // with itself and gets a difference of 0.
                        int index = i - 1;
                        if(index > 0) {
                            prevmovie = movieList.get(i - 1);
                        } else {
                            prevmovie = movieList.get(0);
                        }

                        // The number is cut from the row text by taking everything before the
                        // unit, e.g. rows "70.5 <unit>" then "72.0 <unit>" give 1.5, formatted as
                        // "1.5" by pattern ###.#.
                        String sweight = movie.getGenre().substring(0, movie.getGenre().indexOf(wtype.trim()));
                        String pweight = prevmovie.getGenre().substring(0, prevmovie.getGenre().indexOf(wtype.trim()));

                        float weightdiff = (Float.valueOf(sweight.trim()) - Float.valueOf(pweight.trim()));
                        DecimalFormat df = new DecimalFormat("###.#");
                        String diff = df.format(weightdiff);
                        movie.setYear(diff);
                    }

                    WeightData weightData = new WeightData(sno, recordDt, weight, 1, notes);

                    try {
                        // updateUserStartWeight(0) runs before the record itself is written with
                        // flag 1.
                        DBAdapter.updateUserStartWeight(0);
                        DBAdapter.updateUserData(weightData);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } else if (prevIsStartWeight == 1 && isStartWeight == 2) {

                    // Leaving the start weight (new value 2): the row's flag drops to 0, and the
                    // record is stored with 0, not 2.
                    for (int i = 0; i < movieList.size(); i++) {

                        Movie movie = movieList.get(i);
                        if(movie.getSno() == sno) {
                            movie.setStartWeight(0);
                            movie.setGenre(weight + " " + weighttype);
                            movie.setNotes(notes);
                        }


                        Movie prevmovie;
                        int index = i - 1;
                        if(index > 0) {
                            prevmovie = movieList.get(i - 1);
                        } else {
                            prevmovie = movieList.get(0);
                        }

                        String sweight = movie.getGenre().substring(0, movie.getGenre().indexOf(wtype.trim()));
                        String pweight = prevmovie.getGenre().substring(0, prevmovie.getGenre().indexOf(wtype.trim()));

                        float weightdiff = (Float.valueOf(sweight.trim()) - Float.valueOf(pweight.trim()));
                        DecimalFormat df = new DecimalFormat("###.#");
                        String diff = df.format(weightdiff);
                        movie.setYear(diff);
                    }

                    WeightData weightData = new WeightData(sno, recordDt, weight, 0, notes);

                    try {
                        DBAdapter.updateUserStartWeight(0);
                        DBAdapter.updateUserData(weightData);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } else {

                    // Any other edit keeps the flag as passed in and updates only this row's
                    // weight and notes before recomputing differences.
                    for (int i = 0; i < movieList.size(); i++) {

                        Movie movie = movieList.get(i);
                        if(movie.getSno() == sno) {
                            movie.setStartWeight(isStartWeight);
                            movie.setGenre(weight + " " + weighttype);
                            movie.setNotes(notes);
                        }


                        Movie prevmovie;
                        int index = i - 1;
                        if(index > 0) {
                            prevmovie = movieList.get(i - 1);
                        } else {
                            prevmovie = movieList.get(0);
                        }


                        String sweight = movie.getGenre().substring(0, movie.getGenre().indexOf(wtype.trim()));
                        String pweight = prevmovie.getGenre().substring(0, prevmovie.getGenre().indexOf(wtype.trim()));

                        float weightdiff = (Float.valueOf(sweight.trim()) - Float.valueOf(pweight.trim()));
                        DecimalFormat df = new DecimalFormat("###.#");
                        String diff = df.format(weightdiff);
                        movie.setYear(diff);
                    }

                    WeightData weightData = new WeightData(sno, recordDt, weight, isStartWeight, notes);

                    try {
                        // Only this record is written here; the start flag of other records is
                        // left as stored.
                        DBAdapter.updateUserData(weightData);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                // prepareHistoryData clears movieList and rebuilds every row from the database, so
                // the rows shown come from what was just stored rather than from the loop above.
                prepareHistoryData(getActivity());
            } else if (!isDataUpdated && isDataDeleted) {

                // Rows with the deleted sno are removed from movieList before the database delete.
                for (int i = 0; i < movieList.size(); i++) {
                    Movie movie = movieList.get(i);
                    if (movie.getSno() == sno) {
                        movieList.remove(i);
                    }
                }

                // The deletion is passed to DBAdapter as a full WeightData built from the
                // callback's values.
                WeightData weightData = new WeightData(sno, recordDt, weight, isStartWeight, notes);

                try {
                    DBAdapter.deleteUserData(weightData);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                prepareHistoryData(getActivity());

            }
        } catch(Exception e) {

        }
    }

    /**
     * Static so it can be called with just a Context; it depends on recyclerView, tvnodata and
     * mAdapter having been set by onCreateView, and fills movieList in WeightData.compareTo order,
     * oldest date first.
     */
    public static void prepareHistoryData(Context c) throws SQLException {
        if(movieList != null && movieList.size() > 0) {
            movieList.clear();
        }

        weighttype = SharedPrefManager.getWeightType(c);
        ArrayList<WeightData> arrayList = DBAdapter.getAllUserData();
        // Date order matters for the difference calculation below, since each row is compared with
        // the one before it.
        Collections.sort(arrayList);

        if (arrayList != null && arrayList.size() > 0) {
            // The empty branch hides the list and shows the no-data text.
            recyclerView.setVisibility(View.VISIBLE);
            tvnodata.setVisibility(View.INVISIBLE);
            for (int i = 0; i < arrayList.size(); i++) {
                WeightData weightData = arrayList.get(i);

                WeightData prevWeightData;
                int index = i - 1;
                // Same baseline rule as in onDataUpdated: row 0 is compared with itself, so the
                // first record shows a difference of 0.0.
                if(index > 0 ) {
                     prevWeightData = arrayList.get(i - 1);
                } else {
                    prevWeightData = arrayList.get(0);
                }

                float weightdiff = (weightData.getWeight() - prevWeightData.getWeight());
                // Locale.US keeps a dot as the decimal separator, and "#0.0" gives one decimal,
                // e.g. 72.0 - 70.5 gives "1.5" and a weight of 70 gives "70.0".
                DecimalFormat df = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
                String diff = df.format(weightdiff);
                // Row fields as filled here: title holds the date, genre the formatted weight plus
                // a space and the unit, year the difference text.
                Movie movie = new Movie(weightData.getSno(), weightData.getRecord_dt(), df.format(weightData.getWeight()) + " " + weighttype, diff, weightData.getIsStartWeight(), weightData.getNotes());
                movieList.add(movie);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            // notifyDataSetChanged still runs so the adapter drops the rows cleared above before
            // the list is hidden.
            mAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.INVISIBLE);
            tvnodata.setVisibility(View.VISIBLE);
        }
    }
}
