/*
 * Holds one stored weight record: its sno, date text, weight, start-weight flag and notes.
 * HistoryFragment sorts lists of it by date through compareTo and builds list rows from it. It can
 * also travel in a Parcel through writeToParcel, the Parcel constructor and CREATOR.
 */
package com.ixvonex.weightTracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeightData implements Comparable<WeightData>, Parcelable {
    private int sno;
    private String record_dt;
    private float weight;
    private int isStartWeight;
    private String notes;

    /**
     * The constructors without an sno use 0 for sno and the flag, and empty strings for any text
     * not given.
     */
    public WeightData() {
        this.sno = 0;
        this.record_dt = "";
        this.weight = 0;
        this.isStartWeight = 0;
        this.notes = "";
    }

    public WeightData(float weight) {
        this.sno = 0;
        this.record_dt = "";
        this.weight = weight;
        this.isStartWeight = 0;
        this.notes = "";
    }

    public WeightData(String record_dt, float weight) {
        this.sno = 0;
        this.record_dt = record_dt;
        this.weight = weight;
        this.isStartWeight = 0;
        this.notes = "";
    }

    /**
     * notes is not assigned here, so it stays null, unlike in the shorter constructors.
     */
    public WeightData(int sno, String record_dt, float weight, int isStartWeight) {
        this.sno = sno;
        this.record_dt = record_dt;
        this.weight = weight;
        this.isStartWeight = isStartWeight;
    }

    public WeightData(int sno, String record_dt, float weight, int isStartWeight, String notes) {
        this.sno = sno;
        this.record_dt = record_dt;
        this.weight = weight;
        this.isStartWeight = isStartWeight;
        this.notes = notes;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other would mix up values.
     */
    protected WeightData(Parcel in) {
        sno = in.readInt();
        record_dt = in.readString();
        weight = in.readFloat();
        isStartWeight = in.readInt();
        notes = in.readString();
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getRecord_dt() {
        return record_dt;
    }

    public void setRecord_dt(String record_dt) {
        this.record_dt = record_dt;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Dates are parsed as MM/dd/yyyy with a new SimpleDateFormat on each call; the result is
     * negative, zero or positive as this record's date is before, equal to or after the other's,
     * which Collections.sort uses for oldest-first order.
     */
    @Override
    public int compareTo(WeightData weightData) {
        // A record_dt that does not parse counts as the earliest date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        Date date1 = new Date(0);

        Date date2 = new Date(0);
        try {
            date1 = dateFormat.parse(this.getRecord_dt());
        } catch (ParseException e) {

        }
        try {
            date2 = dateFormat.parse(weightData.record_dt);

        } catch (ParseException e) {

        }

        return date1.compareTo(date2); //ascending order
    }

    public static final Creator<WeightData> CREATOR = new Creator<WeightData>() {
        @Override
        public WeightData createFromParcel(Parcel in) {
            return new WeightData(in);
        }

        @Override
        public WeightData[] newArray(int size) {
            return new WeightData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any exception while writing the fields is caught, and the method returns normally.
        try {
            parcel.writeInt(sno);
            parcel.writeString(record_dt);
            parcel.writeFloat(weight);
            parcel.writeInt(isStartWeight);
            parcel.writeString(notes);
        } catch (Exception e) {

        }

    }

    public int getIsStartWeight() {
        return isStartWeight;
    }

    public void setIsStartWeight(int isStartWeight) {
        this.isStartWeight = isStartWeight;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
