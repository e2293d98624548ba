/* Stand-in for the mediation SDK: keeps the consent status that the app sets. */
package com.anythink.core.api;

public class ATSDK {
    private static int personalizedAdStatus;

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static int getPersionalizedAdStatus() {
        return personalizedAdStatus;
    }
}
