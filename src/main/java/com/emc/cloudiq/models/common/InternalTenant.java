/*
 * Lists four fixed constants, REAL and three SIMULATOR variants, with no behaviour attached.
 */
package com.emc.cloudiq.models.common;

public enum InternalTenant {
    REAL, SIMULATOR, SIMULATOR_ONLY, SIMULATOR_ONLY_NO_POPUP
}
