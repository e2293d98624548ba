/*
 * Stand-in for the ad network SDK (com.qumeng.advlib.*): keeps the config of its init and the
 * personal-recommend flag, and serves each request from the ads placed per slot id.
 */
package com.qumeng.advlib.api;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

import java.util.HashMap;
import java.util.Map;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private final Map<String, IMultiAdObject> placedAds = new HashMap<>();
    private QMConfig config;
    private boolean personalRecommend;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    public QMConfig getConfig() {
        return config;
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** The ad that the next requests for this slot get; null gives an empty fill. */
    public void placeAd(String adslotID, IMultiAdObject ad) {
        placedAds.put(adslotID, ad);
    }

    /** Null before init. */
    public IMultiAdRequest createAdRequest() {
        if (config == null) {
            return null;
        }
        return new IMultiAdRequest() {
            @Override
            public void invokeADV(AdRequestParam param) {
                AdRequestParam.ADLoadListener listener = param.getAdLoadListener();
                if (!placedAds.containsKey(param.getAdslotID())) {
                    listener.onAdFailed("no ad for slot " + param.getAdslotID());
                    return;
                }
                IMultiAdObject ad = placedAds.get(param.getAdslotID());
                if (ad != null) {
                    ad.request = param;
                }
                listener.onADLoaded(ad);
            }
        };
    }
}
