/*
 * Runs the adapters end to end under Robolectric, doing the mediation host's part and printing
 * each callback. It registers three ads under slot ids, then loads and shows an interstitial, bids
 * for it and reports a win, and tries an empty slot id. Next it loads a self-rendered and an
 * express native ad, drives the download status, and destroys everything. Every listener comes
 * from one printing TestHost, so all steps append to the same calls and args lists, and loadNative
 * finds its own result by the list size it records before loading.
 */
package com.anythink.network.qumeng;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATSDK;
import com.anythink.dlopt.api.CustomAdapterDownloadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IMultiAdObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The start: does the mediation host's part and prints every callback. mvn -q test -Dtest=QMATHostExample */
@RunWith(RobolectricTestRunner.class)
public class QMATHostExample {
    /**
     * True makes each recorded callback also print as "Type.method args".
     */
    private final TestHost host = new TestHost(true);

    /**
     * Builds any adapter of this package by simple class name through its no-argument constructor.
     */
    private static ATBaseAdAdapter create(String className) throws Exception {
        return (ATBaseAdAdapter) Class.forName("com.anythink.network.qumeng." + className).getDeclaredConstructor().newInstance();
    }

    /**
     * Registers the ad as the fill for requests to slotId. As QMATNativeAdTest shows, materialType
     * 1 gives ad source type "2", and interactionType 2 gives a call-to-action text and
     * interaction type 1.
     */
    private static IMultiAdObject place(String slotId, String title, int ecpm) {
        IMultiAdObject ad = new IMultiAdObject();
        ad.title = title;
        ad.ecpm = ecpm;
        ad.materialType = 1;
        ad.interactionType = 2;
        ad.imageUrls = List.of("https://example.com/" + slotId + ".png");
        ad.extraInfo = Map.of("slot", slotId);
        // changeDownloadStatus reports totalBytes as the download's total size.
        ad.totalBytes = 2048;
        AiClkAdManager.getInstance().placeAd(slotId, ad);
        return ad;
    }

    /**
     * Expects the load to finish before internalLoad returns. Otherwise nothing is recorded at
     * index before, and the get or cast fails.
     */
    private CustomNativeAd loadNative(String slotId, String unitType) throws Exception {
        int before = host.args.size();
        create("QMATNativeAdapter").internalLoad(TestHost.context(), TestHost.extras("adslot_id", slotId, "unit_type", unitType),
                TestHost.extras(), host.listener(ATCustomLoadListener.class));
        // The load listener's first argument is the array of base ads, which TestHost prints as "1
        // ads". Element 0 is the QMATNativeAd.
        CustomNativeAd nativeAd = (CustomNativeAd) ((Object[]) host.args.get(before)[0])[0];
        nativeAd.setEventListener(host.listener(CustomNativeAd.EventListener.class));
        return nativeAd;
    }

    @Test
    public void run() throws Exception {
        // Per QMATInitManagerTest, status 1 turns on personal recommendation, and init reads it
        // again on every call.
        ATSDK.setPersonalizedAdStatus(1);
        // The ecpm becomes the bid price, so the bid below offers 120 RMB cents.
        IMultiAdObject interstitial = place("inter", "Interstitial", 120);
        IMultiAdObject nativeAd = place("native", "Native", 80);
        IMultiAdObject expressAd = place("express", "Express", 90);

        System.out.println("-- interstitial");
        CustomInterstitialAdapter adapter = (CustomInterstitialAdapter) create("QMATInterstitialAdapter");
        // Handed over under qm_extra_bundle; the adapter puts a copy of it into the ad request.
        Bundle extra = new Bundle();
        extra.putString("channel", "example");
        adapter.internalLoad(TestHost.context(), TestHost.extras("adslot_id", "inter"), TestHost.extras("qm_extra_bundle", extra),
                host.listener(ATCustomLoadListener.class));
        // After a cached fill isAdReady is true, and the network info is the ad's extraInfo, here
        // {slot=inter}.
        System.out.println("isAdReady " + adapter.isAdReady() + ", network info " + adapter.getNetworkInfoMap());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.internalShow(activity, host.listener(CustomInterstitialEventListener.class));
        // Plays the user through the interaction listener that show set on the ad, giving click
        // and then close callbacks.
        interstitial.interactionListener.onAdClick();
        interstitial.interactionListener.onAdClose(new Bundle());

        System.out.println("-- bid");
        // A fresh adapter bids on the same slot. The bidding listener's last recorded call carries
        // the ATBiddingResult as its first argument.
        create("QMATInterstitialAdapter").internalBid(TestHost.context(), TestHost.extras("adslot_id", "inter"), TestHost.extras(),
                host.listener(ATBiddingListener.class));
        ATBiddingResult result = (ATBiddingResult) host.args.get(host.args.size() - 1)[0];
        System.out.println("price " + result.price + " " + result.currency);
        // QMATBiddingNotice turns 120.0 into the int 120 and passes it to winNotice, so the ad
        // records a win of 120.
        result.biddingNotice.notifyBidWin(result.price);
        System.out.println("the ad was told: " + interstitial.bidOutcome);

        System.out.println("-- empty slot id");
        // An empty slot id fails before SDK init, with onAdLoadError and the message "slot_id is
        // empty!".
        create("QMATInterstitialAdapter").internalLoad(TestHost.context(), TestHost.extras("adslot_id", ""), TestHost.extras(),
                host.listener(ATCustomLoadListener.class));

        System.out.println("-- native, self-rendered");
        // Any unit_type other than "1" gives a self-rendered ad.
        CustomNativeAd selfRendered = loadNative("native", "0");
        System.out.println(selfRendered.getTitle() + " | " + selfRendered.getMainImageUrl() + " | "
                + selfRendered.getCallToActionText() + " | source type " + selfRendered.getAdSourceType());
        View click = new View(activity);
        ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setClickViewList(List.of(click));
        // prepare binds the listed click view, so the performClick below reaches the event
        // listener as a click.
        selfRendered.prepare(new FrameLayout(activity), prepareInfo);
        click.performClick();

        System.out.println("-- native, express");
        // unit_type "1" makes an express ad, whose media view is the container holding the
        // rendered ad.
        CustomNativeAd express = loadNative("express", "1");
        express.prepare(new FrameLayout(activity), new ATNativePrepareInfo());
        FrameLayout mediaView = (FrameLayout) express.getAdMediaView();
        System.out.println("media view shows: " + ((TextView) mediaView.getChildAt(0)).getText());

        System.out.println("-- download");
        // The first changeDownloadStatus reports a download start with currentBytes and
        // totalBytes, and the second a pause, as QMATNativeAdTest checks.
        selfRendered.setDownloadListener(host.listener(CustomAdapterDownloadListener.class));
        ((QMATNativeAd) selfRendered).changeDownloadStatus();
        ((QMATNativeAd) selfRendered).changeDownloadStatus();

        // Each native wrapper releases its own ad, and the interstitial adapter's destory releases
        // the interstitial ad, so all three flags should print true.
        selfRendered.destroy();
        express.destroy();
        adapter.destory();
        System.out.println("destroyed: " + interstitial.destroyed + ", " + nativeAd.destroyed + ", " + expressAd.destroyed);
    }
}
