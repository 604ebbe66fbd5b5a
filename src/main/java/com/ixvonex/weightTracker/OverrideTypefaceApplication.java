/*
 * Replaces the DEFAULT, MONOSPACE, SERIF and SANS_SERIF typefaces with one font asset through
 * FontChanger, at application start, before any activity is created.
 */
package com.ixvonex.weightTracker;

import android.app.Application;

import com.ixvonex.weightTracker.utility.FontChanger;

public class OverrideTypefaceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        overrideDefaultTypefaces();
    }

    private void overrideDefaultTypefaces() {
        FontChanger.overrideDefaultFont(this,"DEFAULT","times_new_roman.ttf" );
        FontChanger.overrideDefaultFont(this,"MONOSPACE","times_new_roman.ttf" );
        FontChanger.overrideDefaultFont(this,"SERIF","times_new_roman.ttf" );
        FontChanger.overrideDefaultFont(this,"SANS_SERIF","times_new_roman.ttf" );
    }

}
