/* Stand-in for the mediation SDK: the listener passed with a shake-view request. */
package com.anythink.core.api;

public interface ATShakeViewListener {
}
