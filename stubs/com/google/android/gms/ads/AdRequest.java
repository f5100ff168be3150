// Stand-in for the ad SDK's AdRequest (not served from a registry): an ad request carries nothing
// here, since there is no ad server.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
