package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served here; an ad service): a served
 * native ad. The stand-in serves none.
 */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();
}
