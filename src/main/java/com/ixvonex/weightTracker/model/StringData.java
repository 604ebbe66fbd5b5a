/*
 * Wraps a single string, rdate, so it can be passed in a Parcel, for example inside a Bundle.
 * writeToParcel writes it and the Parcel constructor reads it back; CREATOR, which Android
 * requires for unparcelling, calls that constructor.
 */
package com.ixvonex.weightTracker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StringData implements Parcelable {
    private String rdate;

    public StringData(String rdate) {
        this.rdate = rdate;
    }

    protected StringData(Parcel in) {
        rdate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StringData> CREATOR = new Creator<StringData>() {
        @Override
        public StringData createFromParcel(Parcel in) {
            return new StringData(in);
        }

        @Override
        public StringData[] newArray(int size) {
            return new StringData[size];
        }
    };

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }


}
