package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads is not served here; an ad service): the media
 * of a native ad.
 */
public interface MediaContent {
}
