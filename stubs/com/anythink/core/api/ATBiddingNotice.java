/* Stand-in for the mediation SDK: the host's call at the end of an auction. */
package com.anythink.core.api;

public interface ATBiddingNotice {
    void notifyBidWin(double costPrice);

    void notifyBidLoss(String lossReason, double winPrice);
}
