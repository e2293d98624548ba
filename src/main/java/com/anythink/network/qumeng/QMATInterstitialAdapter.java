/*
 * Loads and shows one interstitial ad through the shared init manager. loadCustomNetworkAd reads
 * the slot id and copies the pass-through extras. After SDK init, requestAd sends a request of
 * type 2. The fill is stored in adObject and handed to QMATInitManager.handleAdLoadedCallback,
 * which uses biddingStarted to choose between bid and cache reporting. show binds the stored ad
 * object's interaction callbacks to the impression listener, and destory releases it.
 */
package com.anythink.network.qumeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.Map;

public class QMATInterstitialAdapter extends CustomInterstitialAdapter  {


    /**
     * Set only by the load callback; a non-null value is what isAdReady reports and what show
     * needs.
     */
    IMultiAdObject adObject;
    private Bundle extraBundle;
    /**
     * Starts empty, so getNetworkPlacementId returns an empty string before any load.
     */
    String adSlotId="";

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localParams, Map<String, Object> serverParams, ATBiddingListener biddingListener) {
        // Must be set before loading so that the fill callback takes the bid path; nothing resets
        // it, so this adapter instance stays in bidding mode.
        biddingStarted = true;
         loadCustomNetworkAd(context,localParams,serverParams);
        return true;
    }
    boolean biddingStarted;
    @Override
    public void show(Activity activity) {
        // Does nothing and reports no error when either the activity or the ad object is missing.
        if(activity!=null && adObject!=null)
        {
            adObject.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
                @Override
                public void onAdClose(Bundle bundle) {
                    if(mImpressListener!=null)
                        mImpressListener.onInterstitialAdClose();
                }

                @Override
                public void onAdClick() {
                    if(mImpressListener!=null)
                        mImpressListener.onInterstitialAdClicked();
                }

                @Override
                public void onADExposed() {

                    if(mImpressListener!=null)
                        mImpressListener.onInterstitialAdShow();

                }

                @Override
                public void onAdFailed(String msg) {
                    // Every display failure is reported as a video error with a fixed code and
                    // message; the SDK's message is dropped.
                    if(mImpressListener!=null)
                        mImpressListener.onInterstitialAdVideoError("","Callback VideoError");

                }
            });
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {


        adSlotId  = ATInitMediation.getStringFromMap(serverExtras, "adslot_id");
        // A missing slot id fails before SDK init, so no request is sent.
        if (TextUtils.isEmpty(adSlotId)) {
            notifyATLoadFail("", "slot_id is empty!");
            return;
        }

        // Always non-null; it is empty when the local extras carry no qm_extra_bundle Bundle.
        extraBundle = QMATInitManager.extractExtraBundle(localExtras);


        QMATInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // initSDK calls onSuccess before it returns, so the request is made on the thread
                // that called loadCustomNetworkAd.
                requestAd();
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });

    }
    private void requestAd()
    {
        AdRequestParam adRequestParam =
                new AdRequestParam.Builder() //广告请求参数构造类
                        .adslotID(adSlotId) //代码位id，string类型
                        .adType(2) //广告类型，int类型; 2:插屏广告
                        .extraBundle(extraBundle) //透传参数，bundle类型
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject ad) {
                                // Stored before the listeners are told about the fill, so
                                // isAdReady is already true when they react; no BaseAd is passed
                                // on, so the bid path caches null and the cache path gets an empty
                                // array.
                                QMATInterstitialAdapter.this.adObject = ad;


                                //填充成功后，进行竞价或缓存广告的回调通知
                                QMATInitManager.getInstance().handleAdLoadedCallback(biddingStarted, adObject, mBiddingListener, mLoadListener);


                            }

                            @Override
                            public void onAdFailed(String msg) {
                                notifyATLoadFail("", msg);
                            }

                        }) //回调接口
                        .build(); //创建广告请求参数


        //请求广告
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        // A null request sends nothing and reports no failure, so the load never completes.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        }
    }
    @Override
    public void destory() {
        // After this, isAdReady returns false and getNetworkInfoMap returns null.
        if (adObject != null) {
            adObject.destroy();
        }
        adObject = null;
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

    @Override
    public boolean isAdReady() {
        return adObject!=null;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return adObject != null ? adObject.getExtraInfo() : null;
    }
}
