/* Stand-in for the ad network SDK: what an ad request asks for, and its listeners. */
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String msg);
    }

    public interface ADInteractionListener {
        void onAdClose(Bundle bundle);

        void onAdClick();

        void onADExposed();

        void onAdFailed(String msg);
    }

    private String adslotID;
    private int adType;
    private Bundle extraBundle;
    private ADLoadListener adLoadListener;

    public String getAdslotID() {
        return adslotID;
    }

    public int getAdType() {
        return adType;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public static class Builder {
        private final AdRequestParam param = new AdRequestParam();

        public Builder adslotID(String adslotID) {
            param.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            param.adType = adType;
            return this;
        }

        public Builder extraBundle(Bundle extraBundle) {
            param.extraBundle = extraBundle;
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            param.adLoadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return param;
        }
    }
}
