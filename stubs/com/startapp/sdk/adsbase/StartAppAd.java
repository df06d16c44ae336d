// Stand-in for the StartApp ad SDK: an interstitial that shows nothing. loadAd() makes an ad
// ready; showAd() uses it up and reports it displayed and then hidden at once, as if the user
// closed it.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        ready = false;
        Ad ad = new Ad();
        listener.adDisplayed(ad);
        listener.adHidden(ad);
        return true;
    }
}
