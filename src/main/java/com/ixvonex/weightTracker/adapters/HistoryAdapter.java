/*
 * Binds weight-history rows held as Movie objects to a RecyclerView. title holds the date, genre
 * the weight text and year the signed change. Each bind re-reads the weight unit and the note
 * setting from SharedPrefManager. It reformats the date, colours the change by sign, and shows the
 * start flag and the note. A tap on a row parses the weight back out of genre and hands the record
 * to the DataUpdationListener.
 */
package com.ixvonex.weightTracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.weightTracker.R;
import com.ixvonex.weightTracker.listeners.DataUpdationListener;
import com.ixvonex.weightTracker.model.Movie;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private List<Movie> moviesList;
    private Context context;
    /**
     * Re-read on every bind, so a unit change appears on rows as they are rebound.
     */
    private String weighttype;
    private DataUpdationListener dataupdationlistener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, genre, year, tvnote;
        public ImageView imgStartFlag;
        public LinearLayout layoutdata, layoutnote;

        public MyViewHolder(View view) {
            super(view);
            layoutdata = view.findViewById(R.id.layoutHistory);
            title = view.findViewById(R.id.title);
            genre = view.findViewById(R.id.genre);
            year = view.findViewById(R.id.year);
            imgStartFlag = view.findViewById(R.id.imgStartFlag);
            layoutnote = view.findViewById(R.id.layoutnotes);
            tvnote = view.findViewById(R.id.tvnotes);
        }
    }


    public HistoryAdapter(List<Movie> moviesList, Context ctx,
                          DataUpdationListener dataupdationlistener) {
        this.moviesList = moviesList;
        this.context = ctx;
        this.dataupdationlistener = dataupdationlistener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception here, such as an unparsable date or a non-numeric change, is printed, and
        // the remaining steps for that row are skipped.
        try {
            weighttype = SharedPrefManager.getWeightType(context);
            final Movie movie = moviesList.get(position);
            String datestring = movie.getTitle();
            // Converts a month-first date to day-first order.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = inputFormat.parse(datestring);
            String formateddate = outputFormat.format(date);
            holder.title.setText(formateddate);
            holder.genre.setText(movie.getGenre());
            // The change is a numeric string. For example, "1.5" shows red as "+1.5 kg" and "-0.8"
            // shows green as "-0.8 kg", since the minus sign is already in the text. Zero shows
            // black as the fixed text "0.0 kg".
            if (Float.valueOf(movie.getYear()) > 0) {
                holder.year.setTextColor(context.getResources().getColor(R.color.colorred));
                holder.year.setText("+" + movie.getYear() + " " + weighttype);
            } else if (Float.valueOf(movie.getYear()) < 0) {
                holder.year.setTextColor(context.getResources().getColor(R.color.colorgreen));
                holder.year.setText(movie.getYear() + " " + weighttype);
            } else {
                holder.year.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.year.setText("   0.0 " + weighttype);
            }

            // INVISIBLE hides the flag but keeps its layout space.
            if (movie.isStartWeight() == 1) {
                holder.imgStartFlag.setVisibility(View.VISIBLE);
            } else holder.imgStartFlag.setVisibility(View.INVISIBLE);

            // The note appears only when notes are enabled in preferences and the text is
            // non-empty; GONE removes its space.
            if (SharedPrefManager.getAddNote(context) && movie.getNotes() != null
                    && movie.getNotes().length() > 0) {
                holder.layoutnote.setVisibility(View.VISIBLE);
                holder.tvnote.setText(movie.getNotes());
            }
            else holder.layoutnote.setVisibility(View.GONE);

            // A new listener is set on every bind, which replaces any listener a recycled holder
            // carried and captures this row's record.
            holder.layoutdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // genre must contain a space after the number, e.g. "72.5 kg" gives "72.5" and
                    // then 72.5f; this runs outside the try block above.
                    String wt = movie.getGenre().substring(0, movie.getGenre().indexOf(" ", 0));
                    // Passes the raw month-first date string, not the reformatted one shown in the
                    // row.
                    dataupdationlistener.isdataUpdated
                            (movie.getSno(), movie.getTitle(), Float.valueOf(wt.trim()),
                                    movie.isStartWeight(), movie.getNotes());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the count follows its current size.
        return moviesList.size();
    }
}
