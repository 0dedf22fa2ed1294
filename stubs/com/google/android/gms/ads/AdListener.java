// Stand-in for Google Mobile Ads' AdListener (not served here): the callback a screen sets to
// show its ad once one has loaded. The ad stand-ins load nothing, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
