/* Stand-in for the mediation SDK: an ad that an adapter hands to the host. */
package com.anythink.core.api;

public class BaseAd {
}
