/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.emc.cloudiq.models.systemsList.capacity

abstract class CapacityItem
