/* Stand-in for the ad network SDK: the stages of an ad's video. */
package com.qumeng.advlib.core;

public abstract class AbstractADMediaStateListener {
    public abstract void onVideoInit();

    public abstract void onVideoLoading();

    public abstract void onVideoReady(long duration);

    public abstract void onVideoStart();

    public abstract void onVideoPause();

    public abstract void onVideoResume();

    public abstract void onVideoLoaded(int videoDuration);

    public abstract void onVideoError(VideoAdError error);

    public abstract void onVideoCompleted();

    public abstract void onVideoStop();
}
