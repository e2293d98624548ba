/* Stand-in for the ad network SDK: one ad request. */
package com.qumeng.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
