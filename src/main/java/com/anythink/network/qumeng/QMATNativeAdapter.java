/*
 * Loads one native ad through the shared init manager, like QMATInterstitialAdapter: it reads the
 * slot id, copies the pass-through extras and, after SDK init, sends a request of type 3. Server
 * extra unit_type "1" asks for an express ad, anything else for a self-rendered one. The fill is
 * wrapped in a QMATNativeAd and handed to QMATInitManager.handleAdLoadedCallback.
 */
package com.anythink.network.qumeng;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.Map;

public class QMATNativeAdapter extends CustomNativeAdapter {

    private Bundle extraBundle;
    String adSlotId = "";
    boolean expressAd;
    boolean biddingStarted;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localParams, Map<String, Object> serverParams, ATBiddingListener biddingListener) {
        biddingStarted = true;
        loadCustomNetworkAd(context, localParams, serverParams);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        adSlotId = ATInitMediation.getStringFromMap(serverExtras, "adslot_id");
        if (TextUtils.isEmpty(adSlotId)) {
            notifyATLoadFail("", "slot_id is empty!");
            return;
        }
        expressAd = "1".equals(ATInitMediation.getStringFromMap(serverExtras, "unit_type"));
        extraBundle = QMATInitManager.extractExtraBundle(localExtras);

        QMATInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                requestAd(context);
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });
    }

    private void requestAd(final Context context) {
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(3) //广告类型，int类型; 3:原生广告
                .extraBundle(extraBundle)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        // An empty fill passes no BaseAd, since QMATNativeAd needs an ad object.
                        if (ad == null) {
                            QMATInitManager.getInstance().handleAdLoadedCallback(biddingStarted, null, mBiddingListener, mLoadListener);
                            return;
                        }
                        QMATNativeAd nativeAd = new QMATNativeAd(context, ad, expressAd);
                        QMATInitManager.getInstance().handleAdLoadedCallback(biddingStarted, ad, mBiddingListener, mLoadListener, nativeAd);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        notifyATLoadFail("", msg);
                    }
                })
                .build();

        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        }
    }

    @Override
    public void destory() {
        // The ad belongs to the QMATNativeAd handed on, whose destroy releases it.
    }

    @Override
    public String getNetworkPlacementId() {
        return adSlotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return QMATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return QMATInitManager.getInstance().getNetworkName();
    }
}
