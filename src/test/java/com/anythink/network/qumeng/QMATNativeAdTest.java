/*
 * Tests QMATNativeAd as QMATNativeAdapter hands it on. It covers how material and interaction
 * types pick the fields, how express and self-rendered prepare bind views and forward events, how
 * download callbacks turn into host download events, where app info comes from, and what getters
 * return after destroy. One ad object is registered under "native", and every load wraps that same
 * object in a new QMATNativeAd, so the ad's listeners belong to the last wrapper that registered
 * them.
 */
package com.anythink.network.qumeng;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.dlopt.api.CustomAdapterDownloadListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AppInformation;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.VideoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QMATNativeAdTest {
    private final TestHost host = new TestHost(false);
    private final IMultiAdObject ad = new IMultiAdObject();

    @Before
    public void placeAd() {
        ad.title = "Title";
        ad.desc = "Desc";
        ad.appLogoUrl = "icon.png";
        ad.qmLogo = "logo.png";
        ad.imageUrls = List.of("a.png", "b.png");
        // Becomes the main image size or the video size, depending on materialType.
        ad.mediaSize = Pair.create(640, 320);
        ad.videoDuration = 15;
        ad.extraInfo = Map.of("req_id", "r1");
        AiClkAdManager.getInstance().placeAd("native", ad);
    }

    /** Loads through QMATNativeAdapter as the host does and gives the QMATNativeAd it hands on. */
    private QMATNativeAd load(String unitType) {
        // A separate TestHost keeps load-listener calls out of the event calls asserted on host.
        TestHost loads = new TestHost(false);
        new QMATNativeAdapter().internalLoad(TestHost.context(), TestHost.extras("adslot_id", "native", "unit_type", unitType),
                TestHost.extras(), loads.listener(ATCustomLoadListener.class));
        // The first argument is the base-ad array, and element 0 is the wrapped ad.
        QMATNativeAd nativeAd = (QMATNativeAd) ((Object[]) loads.args.get(0)[0])[0];
        nativeAd.setEventListener(host.listener(CustomNativeAd.EventListener.class));
        return nativeAd;
    }

    @Test
    public void loadAndBidHandOnANativeAdOfTheAskedKind() {
        // Only unit_type "1" makes an express ad, and both kinds request ad type 3.
        assertTrue(load("1").isNativeExpress());
        assertFalse(load("0").isNativeExpress());
        assertEquals(3, ad.request.getAdType());

        ad.ecpm = 90;
        new QMATNativeAdapter().internalBid(TestHost.context(), TestHost.extras("adslot_id", "native"), TestHost.extras(),
                host.listener(ATBiddingListener.class));
        // The bid offers the ecpm of 90, and its second argument is the QMATNativeAd.
        assertEquals(90, ((ATBiddingResult) host.args.get(0)[0]).price, 0);
        assertTrue(host.args.get(0)[1] instanceof QMATNativeAd);
    }

    @Test
    public void fieldsFollowTheMaterialAndInteractionTypes() {
        // materialType 1 fills the main image fields from mediaSize and sets source type "2".
        // interactionType 1 gives interaction type 2 and an empty call-to-action.
        ad.materialType = 1;
        ad.interactionType = 1;
        QMATNativeAd image = load("0");
        assertEquals("2", image.getAdSourceType());
        assertEquals(Integer.valueOf(640), image.mainImageWidth);
        assertEquals(Integer.valueOf(320), image.mainImageHeight);
        assertNull(image.videoWidth);
        assertEquals(2, image.getNativeAdInteractionType());
        assertEquals("", image.getCallToActionText());
        assertEquals("Title", image.getTitle());
        assertEquals("Desc", image.getDescriptionText());
        assertEquals("a.png", image.getMainImageUrl());
        assertEquals("icon.png", image.getIconImageUrl());
        assertEquals("logo.png", image.adChoiceIconUrl);
        assertEquals(15, image.videoDuration, 0);
        assertEquals(List.of("a.png", "b.png"), image.imageUrlList);
        assertEquals(Map.of("req_id", "r1"), image.networkInfoMap);
        assertEquals("趣盟", image.getAdFrom());

        // materialType 9 moves mediaSize to the video fields with source type "1". interactionType
        // 2 gives interaction type 1 and a call-to-action text.
        ad.materialType = 9;
        ad.interactionType = 2;
        QMATNativeAd video = load("0");
        assertEquals("1", video.getAdSourceType());
        assertEquals(Integer.valueOf(640), video.videoWidth);
        assertEquals(Integer.valueOf(320), video.videoHeight);
        assertNull(video.mainImageWidth);
        assertEquals(1, video.getNativeAdInteractionType());
        assertEquals("立即下载", video.getCallToActionText());
        assertNotNull(video.getAdMediaView());

        // Types matched by neither case leave the source type and both sizes null and the
        // interaction type 0.
        ad.materialType = 7;
        ad.interactionType = 3;
        QMATNativeAd other = load("0");
        assertNull(other.getAdSourceType());
        assertNull(other.mainImageWidth);
        assertNull(other.videoWidth);
        assertEquals(0, other.getNativeAdInteractionType());
    }

    @Test
    public void expressPrepareBindsTheContainerAndReportsVideoByReady() {
        QMATNativeAd nativeAd = load("1");
        // Express prepare reports the impression at once. The click on the container's child and
        // onVideoStart are forwarded, while onVideoReady adds no call.
        nativeAd.prepare(new FrameLayout(TestHost.context()), new ATNativePrepareInfo());
        FrameLayout container = (FrameLayout) nativeAd.getAdMediaView();
        container.getChildAt(0).performClick();
        ad.mediaStateListener.onVideoReady(15000);
        ad.mediaStateListener.onVideoStart();
        assertEquals(List.of("onAdImpressed", "onAdClicked", "onAdVideoStart"), host.calls);
    }

    @Test
    public void selfRenderedPrepareBindsTheHostsViewsAndForwardsEvents() {
        QMATNativeAd nativeAd = load("0");
        View click = new View(TestHost.context()), creative = new View(TestHost.context());
        ATNativePrepareInfo plain = new ATNativePrepareInfo();
        plain.setClickViewList(List.of(click));
        // The plain prepare binds only the click view, so the creative view has no click listener
        // and performClick returns false.
        nativeAd.prepare(new FrameLayout(TestHost.context()), plain);
        assertFalse(creative.performClick());

        ATNativePrepareExInfo ex = new ATNativePrepareExInfo();
        ex.setClickViewList(List.of(click));
        ex.setCreativeClickViewList(List.of(creative));
        // The extended info also binds creative click views, so both clicks below report
        // onAdClicked.
        nativeAd.prepare(new FrameLayout(TestHost.context()), ex);
        host.calls.clear();
        click.performClick();
        creative.performClick();
        // Of the two state events only one is reported, as a dislike click. Of loading and ready,
        // only one is reported, as data loaded.
        ad.stateListener.onAdEvent(1, new Bundle());
        ad.stateListener.onAdEvent(2, new Bundle());
        ad.mediaStateListener.onVideoLoading();
        ad.mediaStateListener.onVideoReady(15000);
        ad.mediaStateListener.onVideoStart();
        // The video error's code and message pass straight through as "404 gone".
        ad.mediaStateListener.onVideoError(new VideoAdError(404, "gone"));
        ad.mediaStateListener.onVideoCompleted();
        assertEquals(List.of("onAdClicked", "onAdClicked", "onAdDislikeButtonClick", "onAdDataLoaded", "onAdVideoStart",
                "onAdVideoError 404 gone", "onAdVideoEnd"), host.calls);
    }

    @Test
    public void downloadEventsReachTheHostsDownloadListener() {
        QMATNativeAd nativeAd = load("0");
        nativeAd.prepare(new FrameLayout(TestHost.context()), new ATNativePrepareInfo());
        nativeAd.setDownloadListener(host.listener(CustomAdapterDownloadListener.class));
        host.calls.clear();
        // The first active call starts the download, and later ones update it. A repeated pause is
        // dropped, and activity after a pause starts it again.
        ad.downloadListener.onDownloadActive(10, 100, "app");
        ad.downloadListener.onDownloadActive(50, 100, "app");
        ad.downloadListener.onDownloadPaused(50, 100, "app");
        ad.downloadListener.onDownloadPaused(50, 100, "app");
        ad.downloadListener.onDownloadActive(60, 100, "app");
        // Failure and completion reuse the last progress of 60 of 100, since they carry no byte
        // counts of their own.
        ad.downloadListener.onDownloadFailed();
        ad.downloadListener.onDownloadCompleted("app");
        ad.downloadListener.onInstalled("app");
        // changeDownloadStatus reports currentBytes of totalBytes with the ad's title. It
        // alternates start, then pause, and cancelDownload reports a failure.
        ad.currentBytes = 70;
        ad.totalBytes = 100;
        nativeAd.changeDownloadStatus();
        nativeAd.changeDownloadStatus();
        nativeAd.cancelDownload();
        assertEquals(List.of("onDownloadStart 10 100  app", "onDownloadUpdate 50 100  app", "onDownloadPause 50 100  app",
                "onDownloadStart 60 100  app", "onDownloadFail 60 100  app", "onDownloadFinish 60  app", "onInstalled  app",
                "onDownloadStart 70 100  Title", "onDownloadPause 70 100  Title", "onDownloadFail 70 100  Title"), host.calls);

        // A listener that is not a CustomAdapterDownloadListener receives nothing, so the count
        // stays at 10.
        nativeAd.setDownloadListener(host.listener(Runnable.class));
        ad.downloadListener.onDownloadActive(10, 100, "app");
        assertEquals(10, host.calls.size());
    }

    @Test
    public void appInfoComesFromTheAdsAppInformation() {
        // Without AppInformation there is no app info.
        assertNull(load("0").getAdAppInfo());
        // The package name is read from the ad itself, and the other fields from its
        // AppInformation.
        ad.appPackageName = "com.example.app";
        ad.appInformation = new AppInformation();
        ad.appInformation.appName = "App";
        ad.appInformation.developer = "Dev";
        ATAdAppInfo info = load("0").getAdAppInfo();
        assertEquals("App", info.getAppName());
        assertEquals("Dev", info.getPublisher());
        assertEquals("com.example.app", info.getAppPackageName());
    }

    @Test
    public void destroyReleasesTheAdAndGettersFallBack() {
        QMATNativeAd nativeAd = load("1");
        // The shake view is non-null before destroy and null after it.
        assertNotNull(nativeAd.getShakeView(100, 100, null));
        nativeAd.destroy();
        assertTrue(ad.destroyed);
        // After destroy the text getters fall back to empty strings and the media view to null.
        assertEquals("", nativeAd.getTitle());
        assertEquals("", nativeAd.getMainImageUrl());
        assertNull(nativeAd.getAdMediaView());
        assertNull(nativeAd.getShakeView(100, 100, null));
        // prepare after destroy registers no listener on the released ad.
        nativeAd.prepare(new FrameLayout(TestHost.context()), new ATNativePrepareInfo());
        assertNull(ad.eventListener);
    }
}
