/*
 * Persists lists of chart Entry points as JSON strings in the app's default SharedPreferences and
 * reads them back by a caller-chosen key. A list saved with saveArrayList under one key is
 * restored by getArrayList with the same key.
 */
package com.ixvonex.weightTracker.utility;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataValues {

    public static void saveArrayList(ArrayList<Entry> list, String key, Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public static ArrayList<Entry> getArrayList(String key, Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        // The TypeToken subclass keeps the generic element type, so Gson rebuilds Entry objects
        // instead of plain maps; a missing key hands null to Gson, which then returns null.
        Type type = new TypeToken<ArrayList<Entry>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
