/*
 * Stores user profile settings and a logged-in flag in SharedPreferences through getters and
 * setters that each take a Context. Values go to two preference files. The login flag, gender and
 * the weight and height units use "sessionPref". Age, weight, height, goal weight, the
 * history-screen flag and the add-note flag use a file named by the app_name string resource.
 * Every accessor stores its Context in the static mContext, which the instance method
 * getISLogged_IN later reads. The public constants are the defaults returned for absent keys, not
 * the key names.
 */
package com.ixvonex.weightTracker.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvonex.weightTracker.R;

public class SharedPrefManager {

    /**
     * Static, so all instances and static calls share it; the constructor and saveIsLoggedIn
     * replace it each time they run.
     */
    static SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Shared across the class, so whichever method ran last decides which Context getISLogged_IN
     * reads from.
     */
    static Context mContext;
    private static final String PREF_NAME = "sessionPref";
    static int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * Defaults returned when a key has never been written; the stored keys are separate literal
     * strings such as "GENDER".
     */
    public static final String GENDER = "m";
    public static final String AGE = "0";
    public static final String WEIGHT = "0";
    public static final String WEIGHT_TYPE = "kg";
    public static final String HEIGHT = "0";
    public static final String HEIGHT_TYPE = "cm";

    public SharedPrefManager(Context mContext) {
        this.mContext = mContext;
        sharedPreferences = this.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = sharedPreferences.edit();

    }

    /**
     * commit writes synchronously, so the flag is stored before this method returns.
     */
    public void saveIsLoggedIn(Context mContext, Boolean isLoggedIn) {
        this.mContext = mContext;
        sharedPreferences = this.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_LOGGED_IN", isLoggedIn);
        editor.commit();
    }

    /**
     * Returns false if saveIsLoggedIn was never called or the session file was cleared since.
     */
    public boolean getISLogged_IN() {
        sharedPreferences = this.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return sharedPreferences.getBoolean("IS_LOGGED_IN", false);
    }


    /**
     * Empties only the "sessionPref" file, so values kept in the app_name file, such as age,
     * weight and goal weight, survive; apply schedules the write asynchronously.
     */
    public static void clear(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.clear();
        editor.apply();
    }

    public static void setAge(Context mContext, String age) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE).edit();
        editor.putString("AGE", age);
        editor.commit();
    }

    /**
     * Returns "0" from the AGE constant when no age was saved.
     */
    public static String getAge(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE);
        return sharedPref.getString("AGE", AGE);
    }

    public static void setGender(Context mContext, String gender) {
        SharedPrefManager.mContext = mContext;
        // Gender, weight unit and height unit go to "sessionPref", so clear erases them while the
        // numeric values they describe are kept.
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.putString("GENDER", gender);
        editor.commit();
    }

    public static String getGender(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Defaults to "m" when no gender was stored.
        return sharedPref.getString("GENDER", GENDER);

    }

    public static void setWeight(Context mContext, String weight) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE).edit();
        editor.putString("WEIGHT", weight);
        editor.commit();
    }

    public static String getWeight(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE);
        // Defaults to "0"; weight is kept as text, and its unit is read separately through
        // getWeightType.
        return sharedPref.getString("WEIGHT", WEIGHT);

    }

    public static void setWeightType(Context mContext, String weightType) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.putString("WEIGHT_TYPE", weightType);
        editor.commit();
    }

    public static String getWeightType(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Defaults to "kg" until setWeightType stores another unit.
        return sharedPref.getString("WEIGHT_TYPE", WEIGHT_TYPE);

    }

    public static void setHeight(Context mContext, String height) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE).edit();
        editor.putString("HEIGHT", height);
        editor.commit();
    }

    public static String getHeight(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE);
        // Defaults to "0"; the unit comes from getHeightType, which defaults to "cm".
        return sharedPref.getString("HEIGHT", HEIGHT);

    }

    public static void setHeightType(Context mContext, String heightType) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit();
        editor.putString("HEIGHT_TYPE", heightType);
        editor.commit();
    }

    public static String getHeightType(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        return sharedPref.getString("HEIGHT_TYPE", HEIGHT_TYPE);

    }

    public static void setGoalWeight(Context mContext, String goalWeight) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE).edit();
        editor.putString("GOALWEIGHT", goalWeight);
        editor.commit();
    }

    public static String getGoalWeight(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE);
        // Reuses the WEIGHT constant, so a missing goal weight reads as "0".
        return sharedPref.getString("GOALWEIGHT", WEIGHT);
    }

    public static void setIsHistoryScreen(Context mContext, String isHistoryScreen) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE).edit();
        editor.putString("ISHISTORYSCREEN", isHistoryScreen);
        editor.commit();
    }

    public static String getIsHistoryScreen(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE);
        // Reuses the HEIGHT constant, so the flag reads "0" until something is stored; it is kept
        // as a string, not a boolean.
        return sharedPref.getString("ISHISTORYSCREEN", HEIGHT);

    }

    public static void setAddNote(Context mContext, boolean addNote) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences.Editor editor = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE).edit();
        editor.putBoolean("ADDNOTES", addNote);
        editor.commit();
    }

    public static boolean getAddNote(Context mContext) {
        SharedPrefManager.mContext = mContext;
        SharedPreferences sharedPref = SharedPrefManager.mContext.getSharedPreferences(mContext.getString(R.string.app_name), PRIVATE_MODE);
        // Unlike the other profile values, this one is a boolean and defaults to false.
        return sharedPref.getBoolean("ADDNOTES", false);

    }

}
