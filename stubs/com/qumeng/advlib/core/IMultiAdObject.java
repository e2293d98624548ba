/*
 * Stand-in for the ad network SDK: one filled ad, a plain data holder. It keeps the request it
 * served, the listeners it is given (so a caller standing for the user, the player or the
 * downloader can fire them) and the auction's outcome.
 */
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class IMultiAdObject {
    public interface ADStateListener {
        void onAdEvent(int code, Bundle extra);
    }

    public interface ADEventListener {
        void onAdClick();

        void onADExposed();

        void onAdFailed(String msg);
    }

    public class DownloadController {
        /** Toggles between downloading and paused. */
        public void changeDownloadStatus() {
            downloading = !downloading;
            if (downloadListener == null) {
                return;
            }
            if (downloading) {
                downloadListener.onDownloadActive(currentBytes, totalBytes, title);
            } else {
                downloadListener.onDownloadPaused(currentBytes, totalBytes, title);
            }
        }

        public void cancelDownload() {
            downloading = false;
            if (downloadListener != null) {
                downloadListener.onDownloadFailed();
            }
        }
    }

    public String title, desc, appLogoUrl, qmLogo, appPackageName;
    public int ecpm, materialType, interactionType, videoDuration;
    public long currentBytes, totalBytes;
    public Pair<Integer, Integer> mediaSize;
    public List<String> imageUrls;
    public Map<String, Object> extraInfo;
    public AppInformation appInformation;

    public AdRequestParam request;
    public AdRequestParam.ADInteractionListener interactionListener;
    public ADStateListener stateListener;
    public ADEventListener eventListener;
    public AbstractADMediaStateListener mediaStateListener;
    public IAppDownloadListener downloadListener;
    public boolean downloading, destroyed;
    /** "win <price>" or "loss <price> <reason>" once the auction is told. */
    public String bidOutcome;

    public int getECPM() {
        return ecpm;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public String getQMLogo() {
        return qmLogo;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public Pair<Integer, Integer> getMediaSize() {
        return mediaSize;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public AppInformation getAppInformation() {
        return appInformation;
    }

    public void winNotice(int price) {
        bidOutcome = "win " + price;
    }

    public void lossNotice(int price, String reason) {
        bidOutcome = "loss " + price + " " + reason;
    }

    /**
     * Nothing is shown in this stub: it only keeps the listener and reports an exposure at once,
     * while the real SDK displays the ad first.
     */
    public void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener) {
        interactionListener = listener;
        listener.onADExposed();
    }

    public void setADStateListener(ADStateListener listener) {
        stateListener = listener;
    }

    public void setOnMediaStateListener(AbstractADMediaStateListener listener) {
        mediaStateListener = listener;
    }

    public void setDownloadListener(IAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Puts a plain view showing the title into the container; it reports a click when clicked. */
    public void bindView(ViewGroup container, ADEventListener listener) {
        TextView view = new TextView(container.getContext());
        view.setText(title);
        container.addView(view);
        bindEvent(container, List.of(view), listener);
    }

    public void bindEvent(ViewGroup container, List<View> clickViews, List<View> creativeClickViews, ADEventListener listener) {
        for (View view : creativeClickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        bindEvent(container, clickViews, listener);
    }

    public void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener) {
        eventListener = listener;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        listener.onADExposed();
    }

    /**
     * In this stub this is a blank view that plays nothing, unlike the real SDK, whose video view
     * plays the ad's video.
     */
    public View getVideoView(Context context) {
        return new View(context);
    }

    public View getTwistView(Context context) {
        return new View(context);
    }

    public DownloadController getDownloadAdController() {
        return new DownloadController();
    }

    public void destroy() {
        destroyed = true;
    }
}
