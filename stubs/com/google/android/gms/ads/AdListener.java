package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served here; an ad service): the
 * callbacks of an ad request. The stand-in never loads an ad.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
