/* Stand-in for the mediation SDK: the host's listener for a client-side bid. */
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBidResult(ATBiddingResult result);

    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
