/* Stand-in for the mediation SDK (com.anythink.*): only what the adapter uses. */
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY { RMB_CENT }
}
