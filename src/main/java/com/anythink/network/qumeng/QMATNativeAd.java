/*
 * Wraps one loaded native ad object from the ad SDK as a mediation native ad, in one of two modes.
 * In express mode the SDK renders into its own FrameLayout. In self-rendered mode the caller's
 * views are bound for clicks. The constructor copies media size, source type, logo, duration,
 * images and extra info into the base class, while the text getters read the ad object live.
 * prepare must run before display: it binds views and event listeners, then registerListeners
 * attaches video and download callbacks that forward to the base class notify methods and to the
 * download listener. After destroy, the getters return defaults.
 */
package com.anythink.network.qumeng;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATShakeViewListener;
import com.anythink.dlopt.api.CustomAdapterDownloadListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.qumeng.advlib.core.AbstractADMediaStateListener;
import com.qumeng.advlib.core.AppInformation;
import com.qumeng.advlib.core.IAppDownloadListener;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.VideoAdError;

import java.util.List;

public class QMATNativeAd extends CustomNativeAd {
    public static final String TAG = "QMATNativeAd";

    /**
     * Becomes null after destroy; every getter checks for this and falls back to an empty or
     * default value.
     */
    private IMultiAdObject adModel;
    private boolean expressAd;
    private Context appContext;
    /**
     * Created in the constructor; express mode binds it in prepare and returns it as the media
     * view.
     */
    private FrameLayout expressContainer;

    public QMATNativeAd(Context context, IMultiAdObject adModel, boolean expressAd) {
        // Only the application context is kept, so this ad holds no Activity; it is used to build
        // the video and twist views.
        appContext = context.getApplicationContext();

        this.adModel = adModel;
        this.expressAd = expressAd;
        expressContainer = new FrameLayout(context.getApplicationContext());

        //广告物料尺寸
        Integer w = null;
        Integer h = null;
        // adModel is dereferenced here, so the constructor needs a non-null ad object.
        Pair<Integer, Integer> mediaSize = adModel.getMediaSize();
        if (mediaSize != null) {
            w = mediaSize.first;
            h = mediaSize.second;
        }

        // 按素材类型设置 mAdSourceType：图片类为 "2"，视频类为 "1"
        switch (adModel.getMaterialType()) {
            // Material types other than 1, 2, 3, 4 and 9 leave mAdSourceType and all sizes unset;
            // each size is set only when its half of the pair is non-null.
            case 1:
            case 2:
            case 3:
                mAdSourceType = "2";
                if(w!=null)
                {
                    this.setMainImageWidth(w);
                }
                if(h!=null)
                {
                    this.setMainImageHeight(h);
                }
                break;
            // These are the same two types that getAdMediaView treats as video.
            case 9:
            case 4:
                mAdSourceType = "1";
                if(w!=null)
                {
                    this.setVideoWidth(w);
                }
                if(h!=null)
                {
                    this.setVideoHeight(h);
                }
                break;

        }

        setAdChoiceIconUrl(this.adModel.getQMLogo());


        setVideoDuration(this.adModel.getVideoDuration());
        setImageUrlList(this.adModel.getImageUrls());

        setNetworkInfoMap(this.adModel.getExtraInfo());

    }


    /**
     * Runs at the end of prepare, so video and download events that happen before prepare are not
     * forwarded.
     */
    private void registerListeners() {


        adModel.setOnMediaStateListener(new AbstractADMediaStateListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {
                // The loading stage, rather than a ready stage, is reported as data loaded.
                notifyAdDataLoaded();
            }

            @Override
            public void onVideoReady(long duration) {
                // Express ads report video start when the video is ready, and self-rendered ads
                // report it on start, so each mode reports a start from only one callback.
                if (expressAd) {
                    notifyAdVideoStart();
                }
            }

            @Override
            public void onVideoStart() {
                if (!expressAd) {
                    notifyAdVideoStart();
                }
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoLoaded(int videoDuration) {

            }

            @Override
            public void onVideoError(VideoAdError error) {
                // The numeric error code is turned into a string for the base class.
                notifyAdVideoError(error.getErrorCode() + "", error.getErrorMsg());
            }

            @Override
            public void onVideoCompleted() {
                notifyAdVideoEnd();
            }

            @Override
            public void onVideoStop() {

            }
        });

        adModel.setDownloadListener(new IAppDownloadListener() {
            // Progress state for one download, shared by all the callbacks of this listener.
            String fileName;
            boolean downloadActive;
            long currentBytes;
            long totalBytes;

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long current, long total, String name) {
                this.totalBytes = total;
                this.currentBytes = current;
                // The first active event after idle, pause or failure reports a start, and later
                // ones report updates: active 10/100 then 50/100 gives a start and then an update;
                // a pause followed by active 60/100 gives a new start.
                if (!downloadActive) {
                    downloadActive = true;
                    // The name is captured at a start; failure and finish report the latest bytes.
                    this.fileName = name;

                    if (mDownloadListener != null) {
                        // Only a CustomAdapterDownloadListener receives events; any other listener
                        // type gets nothing.
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onDownloadStart(current, total, "", name);
                        }
                    }
                } else {
                    if (mDownloadListener != null) {
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onDownloadUpdate(current, total, "", name);
                        }
                    }
                }
            }

            @Override
            public void onDownloadPaused(long current, long total, String name) {
                // A pause is forwarded only while active, so repeated pauses produce one event.
                if (downloadActive) {
                    downloadActive = false;

                    if (mDownloadListener != null) {
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onDownloadPause(current, total, "", name);
                        }
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                // A failure is always forwarded; with no earlier active event it reports 0 bytes
                // and a null name.
                downloadActive = false;
                if (mDownloadListener != null) {
                    if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                        ((CustomAdapterDownloadListener) mDownloadListener).onDownloadFail(currentBytes, totalBytes, "", fileName);
                    }
                }
            }

            @Override
            public void onDownloadCompleted(String name) {
                if (mDownloadListener != null) {
                    if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                        ((CustomAdapterDownloadListener) mDownloadListener).onDownloadFinish(currentBytes, "", name);
                    }
                }
            }

            @Override
            public void onInstalled(String name) {
                if (mDownloadListener != null) {
                    if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                        ((CustomAdapterDownloadListener) mDownloadListener).onInstalled("", name);
                    }
                }
            }
        });

    }

    @Override
    public String getTitle() {
        return adModel != null ? adModel.getTitle() : "";
    }

    @Override
    public String getDescriptionText() {
        return adModel != null ? adModel.getDesc() : "";
    }

    @Override
    public String getMainImageUrl() {
        // Returns the first image URL, or an empty string when the list is null or empty.
        return adModel != null && adModel.getImageUrls() != null && adModel.getImageUrls().size() > 0
                ? adModel.getImageUrls().get(0) : "";
    }

    @Override
    public String getIconImageUrl() {
        return adModel != null ? adModel.getAppLogoUrl() : "";
    }


    @Override
    public String getCallToActionText() {
        // Interaction type 2 gets a fixed download label; every other type uses the base class
        // text.
        if (adModel != null && adModel.getInteractionType() == 2) {
            return "立即下载";
        }
        return super.getCallToActionText();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
        // Passes on the click views taken from the prepare info.
        prepare(view, prepareInfo.getClickViewList(), prepareInfo);
    }

    public void prepare(View contentView, List<View> clickViews, ATNativePrepareInfo prepareInfo) {

        // With no ad object, for example after destroy, nothing is bound and no listeners are
        // registered.
        if (adModel == null) {
            Log.e(TAG, "prepare: adModel is null" );
            return;
        }
        try {


            adModel.setADStateListener(new IMultiAdObject.ADStateListener() {
                @Override
                public void onAdEvent(int code, Bundle extra) {
                    // 2 为不喜欢事件
                    if (code == 2) {
                        notifyAdDislikeClick();
                    }
                }
            });

            IMultiAdObject.ADEventListener adEventListener = new IMultiAdObject.ADEventListener() {
                @Override
                public void onAdClick() {
                    notifyAdClicked();
                }

                @Override
                public void onADExposed() {
                    notifyAdImpression();
                }

                @Override
                public void onAdFailed(String msg) {
                    Log.e(TAG, "onAdFailed: " + msg);

                }
            };
            // Express mode binds the SDK into expressContainer and ignores clickViews;
            // self-rendered mode binds only when contentView is a ViewGroup, and the listeners are
            // registered in both cases.
            if (expressAd) {
                adModel.bindView(expressContainer,adEventListener);
            } else if (contentView instanceof ViewGroup) {

                List<View> creativeClickViews = null;
                if(prepareInfo instanceof ATNativePrepareExInfo)
                {
                    creativeClickViews = ((ATNativePrepareExInfo) prepareInfo).getCreativeClickViewList();
                }
                // Creative click views come only from the extended prepare info and are bound
                // separately from the normal click views.
                if(creativeClickViews!=null)
                {
                    adModel.bindEvent((ViewGroup) contentView, clickViews, creativeClickViews,adEventListener);
                }
                else {
                    adModel.bindEvent((ViewGroup) contentView, clickViews, adEventListener);
                }
            }
            //媒体数据事件监听器
            registerListeners();
        } catch (Throwable e) {
            // Any error is only logged; if binding throws, registerListeners is skipped because it
            // comes after the binding.
            Log.e(TAG, "prepare: error", e);
        }
    }

    @Override
    public View getAdMediaView(Object... args) {

        try {
            if (adModel != null) {
                // Express mode always returns the container; self-rendered mode returns a video
                // view only for types 4 and 9, and image ads get null; any exception also gives
                // null.
                if (expressAd) {
                    return expressContainer;
                } else {
                    if(adModel.getMaterialType() == 4|| adModel.getMaterialType() == 9)
                    {
                        return adModel.getVideoView(appContext);
                    }
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public boolean isNativeExpress() {
        return expressAd;
    }

    @Override
    public int getNativeAdInteractionType() {
        if (adModel != null) {
            // 将趣盟的交互类型映射为 AnyThink 的交互类型
            switch (adModel.getInteractionType()) {
                // SDK type 1 becomes 2 and type 2 becomes 1; every other value, or a missing ad,
                // gives 0.
                case 1:
                    return 2;
                case 2:
                    return 1;
                default:
                    break;
            }
        }
        return 0;
    }

    @Override
    public String getAdFrom() {
        return "趣盟";
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {
        if (adModel != null) {

            // Returns null when the ad has no app information.
            AppInformation appInfo = adModel.getAppInformation();
            if (appInfo != null) {
                return new QMATAppInfo(adModel, appInfo);
            }
        }
        return null;
    }

    @Override
    public View getShakeView(int width, int height, ATShakeViewListener shakeViewListener) {
        if (adModel != null) {
            // Whenever an ad object is present, the SDK's twist view is returned and width, height
            // and listener are ignored; the base class is used only after destroy.
            return adModel.getTwistView(appContext);
        }
        return super.getShakeView(width, height, shakeViewListener);
    }

    @Override
    public void destroy() {
        if (adModel != null) {
            adModel.destroy();
        }
        // Clearing both fields makes getAdMediaView return null and prepare return early from now
        // on.
        adModel = null;
        expressContainer = null;
    }


    public void changeDownloadStatus() {
        // Any error, such as a missing download controller, is printed and swallowed.
        try {
            if (adModel != null) {

                adModel.getDownloadAdController().changeDownloadStatus();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void cancelDownload() {
        // Failures are printed and swallowed here as well.
        try {
            if (adModel != null) {

                adModel.getDownloadAdController().cancelDownload();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
