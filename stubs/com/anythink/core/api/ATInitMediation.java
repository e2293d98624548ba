/* Stand-in for the mediation SDK: the base of a network's init manager. */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {
    public abstract void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract String getAdapterVersion();

    public abstract String getNetworkSDKClass();

    /** Gives "" for a missing map or value. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : "";
    }
}
