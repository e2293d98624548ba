/* Stand-in for the ad network SDK: device values that the app hands the SDK. */
package com.qumeng.advlib.core;

public interface QMCustomControl {
    String getOaid();
}
