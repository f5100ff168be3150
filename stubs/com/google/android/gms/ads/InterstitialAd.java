// Stand-in for the ad SDK's full-screen ad (not served from a registry). There is no ad server
// here: every load is logged under the tag "Ads" and reported to the listener as failed, on the
// main thread, as the SDK reports a load that found no ad. As in the SDK, a load before an ad unit
// id is set throws IllegalStateException.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    /** The SDK's error code for a request that found no ad. */
    private static final int NO_FILL = 3;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit id must be set before loadAd is called.");
        }
        Log.i("Ads", "full-screen request for " + adUnitId + ": no ad to show");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }

    /** Never reached: no load succeeds. */
    public void show() {
    }
}
