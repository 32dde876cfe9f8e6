/*
 * Declares an empty sealed base type for overview performance impacts.
 */
package com.emc.cloudiq.models.overview

sealed class OverviewPerformanceImpact
