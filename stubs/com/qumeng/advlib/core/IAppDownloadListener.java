/* Stand-in for the ad network SDK: the events of an app-download ad's download. */
package com.qumeng.advlib.core;

public interface IAppDownloadListener {
    void onIdle();

    void onDownloadActive(long current, long total, String name);

    void onDownloadPaused(long current, long total, String name);

    void onDownloadFailed();

    void onDownloadCompleted(String name);

    void onInstalled(String name);
}
