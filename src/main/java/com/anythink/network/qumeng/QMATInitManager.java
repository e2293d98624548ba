/*
 * Initializes the ad SDK once per process behind a shared singleton, and passes each loaded ad
 * object on either as a client-side bid or as a cached load. initSDK refreshes the
 * personal-recommendation flag on every call. It then uses double-checked locking so that
 * AiClkAdManager.init runs at most once. setAgreePrivacyStrategy and setQMCustomControl only have
 * an effect when they are called before that first init. Adapters call extractExtraBundle for
 * pass-through request parameters and handleAdLoadedCallback when a fill arrives.
 */
package com.anythink.network.qumeng;

import android.content.Context;
import android.os.Bundle;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATDeviceUtils;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.MediationInitCallback;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;

import java.util.Map;

public class QMATInitManager extends ATInitMediation {
    /**
     * Created on the first getInstance call; the private constructor makes every adapter share one
     * init flag and one set of settings.
     */
    private static QMATInitManager sInstance;

    private QMATInitManager() {
    }

    /**
     * Set inside the synchronized block only after AiClkAdManager.init returns; once true, every
     * later initSDK call goes straight to onSuccess.
     */
    private boolean initialized;

    /**
     * Holds the last value read from ATSDK; it stays 0 if the read throws, and 0 turns personal
     * recommendation on.
     */
    private int personalizedAdStatus;
    /**
     * Boxed so that null means it was never set, in which case the builder's own default is left
     * untouched.
     */
    private Boolean agreePrivacyStrategy;
    private QMCustomControl customControl;
    private String tag = "QMATInitManager";

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback mediationInitCallback) {


        try {
            // Read on every call, even after init, so a changed consent status still reaches the
            // SDK on later loads; if the read fails, the previous value is kept.
            personalizedAdStatus = ATSDK.getPersionalizedAdStatus();
        } catch (Throwable e) {

        }

        // Any status other than 2 enables personal recommendation: 0 or 1 gives true, 2 gives
        // false.
        boolean isPersonalRecommend = personalizedAdStatus != 2;
        AiClkAdManager.getInstance().setPersonalRecommend(isPersonalRecommend);


        // Lock-free fast path; the check is repeated inside the lock so two threads racing on the
        // first call cannot both run init.
        if (initialized) {
            if (mediationInitCallback != null) {
                mediationInitCallback.onSuccess();
            }
            return;
        }

        synchronized (this) {
            if (initialized) {
                if (mediationInitCallback != null) {
                    mediationInitCallback.onSuccess();
                }
                return;
            }


            QMConfig.Builder builder = new QMConfig.Builder();
            // A control given through setQMCustomControl takes priority; the default one only
            // supplies the OAID from ATDeviceUtils.
            if (customControl != null) {
                builder.customControl(customControl);
            } else {
                builder.customControl(new QMCustomControl() {
                    @Override
                    public String getOaid() {
                        return ATDeviceUtils.getOaid();//返回oaid
                    }
                });
            }

            // Forwarded only when setAgreePrivacyStrategy ran before the first init.
            if(agreePrivacyStrategy!=null)
            {
                builder.agreePrivacyStrategy(agreePrivacyStrategy);
            }
            AiClkAdManager.getInstance().init(
                    builder.build(context)
            );

            // Set after init, so if init throws, the flag stays false, the exception leaves
            // initSDK and no callback is called.
            initialized = true;
        }

        // Success is always reported on this path; onFail is never called from this class.
        if (mediationInitCallback != null) {
            mediationInitCallback.onSuccess();
        }


    }

    /**
     * Stored for the next init only; once initialized is true, the value is never read again.
     */
    public void setAgreePrivacyStrategy(boolean agree)
    {
        agreePrivacyStrategy = agree;
    }
    public void setQMCustomControl(QMCustomControl control)
    {
        customControl = control;
    }



    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized QMATInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new QMATInitManager();
        }
        return sInstance;
    }

    /**
     * 取出 qm_extra_bundle 透传参数的副本，取不到时返回空 Bundle
     *
     * @param serviceExtras
     * @return
     */
    protected static Bundle extractExtraBundle(Map<String, Object> serviceExtras) {

        // A null map is also covered, because its exception is caught, so every failure yields a
        // new empty Bundle.
        Bundle bundle = null;
        try {
            Object extra = serviceExtras.get("qm_extra_bundle");
            if (extra instanceof Bundle) {
                bundle = (Bundle) extra;
            }
            if (bundle != null) {
                // Copies the found Bundle so that the request works on its own Bundle rather than
                // on the one stored in the caller's map.
                bundle = new Bundle(bundle);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bundle == null) bundle = new Bundle();
        return bundle;
    }

    @Override
    public String getNetworkName() {
        return "QuMeng";
    }

    @Override
    public String getNetworkVersion() {
        return AiClkAdManager.getSdkVersion();
    }

    @Override
    public String getAdapterVersion() {
        return "UA_6.4.75";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.qumeng.advlib.api.AiClkAdManager";
    }

    // 收到Qumeng广告填充后，通过callback通知展示回调
    public void handleAdLoadedCallback(final boolean isBiddingRequest, final IMultiAdObject adModel,
                                       final ATBiddingListener biddingListener, final ATCustomLoadListener customLoadListener, BaseAd... baseAds) {
        // An empty fill is reported to both listeners, because a caller may pass either one.
        if (adModel == null) {
            if (customLoadListener != null) {
                customLoadListener.onAdLoadError("", "Qumeng adModel is empty");
            }
            if (biddingListener != null) {
                biddingListener.onC2SBidResult(ATBiddingResult.fail("Qumeng adModel is empty"));
            }
            return;
        }


        // Bidding reports the ECPM as the price in RMB cents, the current millisecond time as the
        // token, a QMATBiddingNotice wrapping the ad, and only the first BaseAd as the cached ad;
        // a normal load hands all BaseAds to onAdCacheLoaded.
        if (isBiddingRequest) {
            BaseAd baseAd = null;
            if (baseAds != null && baseAds.length > 0) {
                baseAd = baseAds[0];
            }

            // With no bidding listener, the fill is dropped and nothing is reported.
            if (biddingListener == null) {
                return;
            }
            biddingListener.onC2SBiddingResultWithCache(

                    ATBiddingResult.success(adModel.getECPM(), System.currentTimeMillis() + "", new QMATBiddingNotice(adModel),ATAdConst.CURRENCY.RMB_CENT),
                    baseAd);

        } else {
            if (customLoadListener != null) {
                customLoadListener.onAdCacheLoaded(baseAds);
            }
        }


    }
}
