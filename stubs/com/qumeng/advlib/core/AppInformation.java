/* Stand-in for the ad network SDK: the app behind an app-download ad. */
package com.qumeng.advlib.core;

public class AppInformation {
    public String appName;
    public String developer;
    public String appVersion;
    public String privacyProtocolUrl;
    public String permissionProtocolUrl;
}
