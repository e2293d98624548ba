/* Stand-in for the mediation SDK: the device's OAID, here one random id per process. */
package com.anythink.core.api;

import java.util.UUID;

public class ATDeviceUtils {
    private static final String OAID = UUID.randomUUID().toString();

    public static String getOaid() {
        return OAID;
    }
}
