/*
 * An immutable record of one issue: an impact value, a timestamp paired with its display text, a
 * description and a resolution, all supplied through the constructor.
 */
package com.emc.cloudiq.models.healthview.issues;

import com.emc.cloudiq.models.common.LocalizedObject;

public class Issue {

    private final Integer impact;
    /**
     * Keeps the raw Long next to its ready-made text, so callers can use either one.
     */
    private final LocalizedObject<Long> timestamp;
    private final String description;
    private final String resolution;

    public Issue(Integer impact, LocalizedObject<Long> timestamp, String description, String resolution) {
        this.impact = impact;
        this.timestamp = timestamp;
        this.description = description;
        this.resolution = resolution;
    }

    public String getDescription() {
        return description;
    }

    public Integer getImpact() {
        return impact;
    }

    public String getResolution() {
        return resolution;
    }

    public LocalizedObject<Long> getTimestamp() {
        return timestamp;
    }
}
