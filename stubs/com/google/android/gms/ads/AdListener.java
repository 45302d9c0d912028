// Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves.
// No ad is ever loaded, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
