/*
 * Created by QMATInitManager.handleAdLoadedCallback around a bid's filled ad; passes the host's win
 * or loss at the end of the auction on to that ad object.
 */
package com.anythink.network.qumeng;

import com.anythink.core.api.ATBiddingNotice;
import com.qumeng.advlib.core.IMultiAdObject;

public class QMATBiddingNotice implements ATBiddingNotice {
    private final IMultiAdObject adObject;

    public QMATBiddingNotice(IMultiAdObject adObject) {
        this.adObject = adObject;
    }

    @Override
    public void notifyBidWin(double costPrice) {
        adObject.winNotice((int) costPrice);
    }

    @Override
    public void notifyBidLoss(String lossReason, double winPrice) {
        adObject.lossNotice((int) winPrice, lossReason);
    }
}
