/*
 * Tests QMATInterstitialAdapter against one ad registered under "slot" and a null fill under
 * "empty". It covers a cached load and its request parameters, the three ways a load fails, bid
 * price, currency and win or loss notices, show events, and release on destory. Listener calls are
 * checked as the strings TestHost records.
 */
package com.anythink.network.qumeng;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IMultiAdObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QMATInterstitialAdapterTest {
    private final TestHost host = new TestHost(false);
    private final QMATInterstitialAdapter adapter = new QMATInterstitialAdapter();
    private final IMultiAdObject ad = new IMultiAdObject();

    @Before
    public void placeAds() {
        // The ecpm becomes the bid price, and extraInfo becomes the adapter's network info map.
        ad.ecpm = 150;
        ad.extraInfo = Map.of("req_id", "r1");
        AiClkAdManager.getInstance().placeAd("slot", ad);
        // A null fill takes the "Qumeng adModel is empty" path.
        AiClkAdManager.getInstance().placeAd("empty", null);
    }

    private void load(String slotId) {
        adapter.internalLoad(TestHost.context(), TestHost.extras("adslot_id", slotId), TestHost.extras(), host.listener(ATCustomLoadListener.class));
    }

    private ATBiddingResult bid(String slotId) {
        adapter.internalBid(TestHost.context(), TestHost.extras("adslot_id", slotId), TestHost.extras(), host.listener(ATBiddingListener.class));
        // Takes the first recorded call, so bid must be the test's first callback.
        return (ATBiddingResult) host.args.get(0)[0];
    }

    @Test
    public void loadAsksForAnInterstitialAndCachesTheFill() {
        Bundle extra = new Bundle();
        extra.putString("k", "v");
        adapter.internalLoad(TestHost.context(), TestHost.extras("adslot_id", "slot"), TestHost.extras("qm_extra_bundle", extra),
                host.listener(ATCustomLoadListener.class));

        // An interstitial hands on an empty base-ad array, which TestHost records as "0 ads".
        assertEquals(List.of("onAdCacheLoaded 0 ads"), host.calls);
        assertTrue(adapter.isAdReady());
        assertEquals("slot", adapter.getNetworkPlacementId());
        // Interstitials request ad type 2, while the native adapter uses 3.
        assertEquals(2, ad.request.getAdType());
        assertEquals("slot", ad.request.getAdslotID());
        // The request carries a copy of the extra bundle, not the host's object.
        assertNotSame(extra, ad.request.getExtraBundle());
        assertEquals("v", ad.request.getExtraBundle().getString("k"));
    }

    @Test
    public void loadFailuresEndInALoadError() {
        load("");
        load("unknown");
        load("empty");
        // In order: the empty id fails before init, the unregistered slot fails in the request
        // with the SDK's message, and the null fill fails in the load callback. The double space
        // comes from the empty error code.
        assertEquals(List.of("onAdLoadError  slot_id is empty!", "onAdLoadError  no ad for slot unknown",
                "onAdLoadError  Qumeng adModel is empty"), host.calls);
        // None of the three failures leaves a fill cached.
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void bidOffersTheEcpmInRmbCentsWithANoticeThatReachesTheAd() {
        ATBiddingResult result = bid("slot");
        assertEquals("onC2SBiddingResultWithCache", host.calls.get(0).split(" ")[0]);
        assertTrue(result.isSuccess);
        // 150 ecpm gives a price of 150 in RMB cents.
        assertEquals(150, result.price, 0);
        assertEquals(ATAdConst.CURRENCY.RMB_CENT, result.currency);
        assertFalse(result.token.isEmpty());

        // The notice casts the win price to int. A loss passes the winning price, then the reason.
        result.biddingNotice.notifyBidWin(120);
        assertEquals("win 120", ad.bidOutcome);
        result.biddingNotice.notifyBidLoss("outbid", 180);
        assertEquals("loss 180 outbid", ad.bidOutcome);
    }

    @Test
    public void anEmptyFillIsAFailedBid() {
        ATBiddingResult result = bid("empty");
        // During a bid an empty fill goes to the bidding listener as a failed result, because
        // notifyATLoadFail prefers it over the load listener.
        assertEquals("onC2SBidResult", host.calls.get(0).split(" ")[0]);
        assertFalse(result.isSuccess);
        assertEquals("Qumeng adModel is empty", result.errorMsg);
    }

    @Test
    public void showReportsTheUsersEventsAndDestoryReleasesTheAd() {
        load("slot");
        host.calls.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.internalShow(activity, host.listener(CustomInterstitialEventListener.class));
        ad.interactionListener.onAdClick();
        // An ad failure during show becomes a video error with its own fixed message, not
        // "render".
        ad.interactionListener.onAdFailed("render");
        ad.interactionListener.onAdClose(new Bundle());
        assertEquals(List.of("onInterstitialAdShow", "onInterstitialAdClicked",
                "onInterstitialAdVideoError  Callback VideoError", "onInterstitialAdClose"), host.calls);
        assertEquals(Map.of("req_id", "r1"), adapter.getNetworkInfoMap());

        // destory releases the ad and drops the fill, so readiness and network info go back to
        // false and null.
        adapter.destory();
        assertTrue(ad.destroyed);
        assertFalse(adapter.isAdReady());
        assertNull(adapter.getNetworkInfoMap());
    }
}
