// Stand-in for the ad service's listener: the stand-in serves no ad, so nothing calls it back.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
