/*
 * Stand-in for the mediation SDK: the base of every adapter. The host loads and bids through
 * internalLoad and internalBid, which set the listener and call the adapter.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected ATBiddingListener mBiddingListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public void internalLoad(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATCustomLoadListener listener) {
        mLoadListener = listener;
        loadCustomNetworkAd(context, serverExtras, localExtras);
    }

    public boolean internalBid(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener listener) {
        mBiddingListener = listener;
        return startBiddingRequest(context, serverExtras, localExtras, listener);
    }

    /** Reaches the load listener, or during a bid the bidding listener as a failed bid. */
    public void notifyATLoadFail(String errorCode, String errorMsg) {
        if (mBiddingListener != null) {
            mBiddingListener.onC2SBidResult(ATBiddingResult.fail(errorMsg));
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }
}
