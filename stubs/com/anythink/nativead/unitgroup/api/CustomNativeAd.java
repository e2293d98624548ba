/*
 * Stand-in for the mediation SDK: the base of a native ad. It keeps what its setters are given for
 * the host to read and sends its notify calls to the event listener that the host sets.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATShakeViewListener;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;
import java.util.Map;

public abstract class CustomNativeAd extends BaseAd {
    public interface EventListener {
        void onAdClicked();

        void onAdImpressed();

        void onAdDislikeButtonClick();

        void onAdVideoStart();

        void onAdVideoEnd();

        void onAdVideoError(String errorCode, String errorMsg);

        void onAdDataLoaded();
    }

    protected String mAdSourceType;
    /** Any listener the host sets; only some kinds take download events. */
    protected Object mDownloadListener;
    private EventListener eventListener;
    public Integer mainImageWidth, mainImageHeight, videoWidth, videoHeight;
    public String adChoiceIconUrl;
    public double videoDuration;
    public List<String> imageUrlList;
    public Map<String, Object> networkInfoMap;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDownloadListener(Object downloadListener) {
        mDownloadListener = downloadListener;
    }

    public String getAdSourceType() {
        return mAdSourceType;
    }

    public void setMainImageWidth(int width) {
        mainImageWidth = width;
    }

    public void setMainImageHeight(int height) {
        mainImageHeight = height;
    }

    public void setVideoWidth(int width) {
        videoWidth = width;
    }

    public void setVideoHeight(int height) {
        videoHeight = height;
    }

    public void setAdChoiceIconUrl(String url) {
        adChoiceIconUrl = url;
    }

    public void setVideoDuration(double duration) {
        videoDuration = duration;
    }

    public void setImageUrlList(List<String> urls) {
        imageUrlList = urls;
    }

    public void setNetworkInfoMap(Map<String, Object> map) {
        networkInfoMap = map;
    }

    public String getTitle() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public int getNativeAdInteractionType() {
        return 0;
    }

    public String getAdFrom() {
        return "";
    }

    public ATAdAppInfo getAdAppInfo() {
        return null;
    }

    public View getShakeView(int width, int height, ATShakeViewListener listener) {
        return null;
    }

    public void destroy() {
    }

    public final void notifyAdClicked() {
        if (eventListener != null) eventListener.onAdClicked();
    }

    public final void notifyAdImpression() {
        if (eventListener != null) eventListener.onAdImpressed();
    }

    public final void notifyAdDislikeClick() {
        if (eventListener != null) eventListener.onAdDislikeButtonClick();
    }

    public final void notifyAdVideoStart() {
        if (eventListener != null) eventListener.onAdVideoStart();
    }

    public final void notifyAdVideoEnd() {
        if (eventListener != null) eventListener.onAdVideoEnd();
    }

    public final void notifyAdVideoError(String errorCode, String errorMsg) {
        if (eventListener != null) eventListener.onAdVideoError(errorCode, errorMsg);
    }

    public final void notifyAdDataLoaded() {
        if (eventListener != null) eventListener.onAdDataLoaded();
    }
}
