/* Stand-in for the mediation SDK: what the host shows of an app-download ad's app. */
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getAppName();

    public abstract String getPublisher();

    public abstract String getAppVersion();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract String getAppPackageName();
}
