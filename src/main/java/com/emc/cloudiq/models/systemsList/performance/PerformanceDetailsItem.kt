/*
 * An abstract base for the entries held in PerformanceImpactDetails content lists.
 */
package com.emc.cloudiq.models.systemsList.performance

abstract class PerformanceDetailsItem
