package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served here; an ad service): options
 * of a native ad request.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
