/*
 * The app behind an app-download native ad, as QMATNativeAd.getAdAppInfo hands it to the host:
 * the package name comes from the ad, everything else from its AppInformation.
 */
package com.anythink.network.qumeng;

import com.anythink.core.api.ATAdAppInfo;
import com.qumeng.advlib.core.AppInformation;
import com.qumeng.advlib.core.IMultiAdObject;

public class QMATAppInfo extends ATAdAppInfo {
    private final IMultiAdObject adModel;
    private final AppInformation appInfo;

    public QMATAppInfo(IMultiAdObject adModel, AppInformation appInfo) {
        this.adModel = adModel;
        this.appInfo = appInfo;
    }

    @Override
    public String getAppName() {
        return appInfo.appName;
    }

    @Override
    public String getPublisher() {
        return appInfo.developer;
    }

    @Override
    public String getAppVersion() {
        return appInfo.appVersion;
    }

    @Override
    public String getAppPrivacyUrl() {
        return appInfo.privacyProtocolUrl;
    }

    @Override
    public String getAppPermissonUrl() {
        return appInfo.permissionProtocolUrl;
    }

    @Override
    public String getAppPackageName() {
        return adModel.getAppPackageName();
    }
}
