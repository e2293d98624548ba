/* Stand-in for the mediation SDK: the base of an interstitial adapter; the host shows through internalShow. */
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

import java.util.Map;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();

    public abstract Map<String, Object> getNetworkInfoMap();

    public void internalShow(Activity activity, CustomInterstitialEventListener listener) {
        mImpressListener = listener;
        show(activity);
    }
}
