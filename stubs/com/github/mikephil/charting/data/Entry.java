package com.github.mikephil.charting.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for MPAndroidChart (not served by any registry here): one chart point, its x and y
 * and the data attached to it. Parcelable, with Parcelable data parcelled along.
 */
public class Entry implements Parcelable {

    private float x;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    protected Entry(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        if (in.readInt() == 1) {
            data = in.readParcelable(Entry.class.getClassLoader());
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        // Data that is not Parcelable is dropped silently and reads back as null; the library
        // throws a ParcelFormatException instead.
        if (data instanceof Parcelable) {
            dest.writeInt(1);
            dest.writeParcelable((Parcelable) data, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Entry> CREATOR = new Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel in) {
            return new Entry(in);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
