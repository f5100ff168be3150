// Stand-in for the ad SDK's banner view (not served from a registry). There is no ad server here:
// a request is logged under the tag "Ads" and the banner stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner request from " + getContext().getClass().getSimpleName() + ": no ad to show");
    }
}
