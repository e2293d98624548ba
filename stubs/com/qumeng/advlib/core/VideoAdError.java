/* Stand-in for the ad network SDK: a video's error. */
package com.qumeng.advlib.core;

public class VideoAdError {
    private final int errorCode;
    private final String errorMsg;

    public VideoAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
