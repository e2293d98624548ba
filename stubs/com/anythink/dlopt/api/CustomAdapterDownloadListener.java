/* Stand-in for the mediation SDK: the host's listener for an app-download ad's download. */
package com.anythink.dlopt.api;

public interface CustomAdapterDownloadListener {
    void onDownloadStart(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadUpdate(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadPause(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadFail(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadFinish(long currBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
