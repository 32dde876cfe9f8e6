/*
 * An immutable group of issues under one localized category and health state, with an impact value
 * and an issue count, all set once by the constructor.
 */
package com.emc.cloudiq.models.healthview.issues;

import com.emc.cloudiq.models.common.LocalizedObject;

import java.util.List;

public class Category {

    private final LocalizedObject<String> category;
    private final LocalizedObject<String> healthState;
    private final Integer impact;
    /**
     * Stored apart from the list; nothing here ties it to issues.size().
     */
    private final Integer issueCount;
    private final List<Issue> issues;

    public Category(LocalizedObject<String> category, LocalizedObject<String> healthState, Integer impact, Integer issueCount, List<Issue> issues) {
        this.category = category;
        this.healthState = healthState;
        this.impact = impact;
        this.issueCount = issueCount;
        this.issues = issues;
    }

    public LocalizedObject<String> getHealthState() {
        return healthState;
    }

    public Integer getImpact() {
        return impact;
    }

    /**
     * Returns the category field; the getter name differs from the field name.
     */
    public LocalizedObject<String> getImpactCategory() {
        return category;
    }

    public Integer getIssueCount() {
        return issueCount;
    }

    /**
     * Returns the same list reference that was passed to the constructor.
     */
    public List<Issue> getIssues() {
        return issues;
    }

}
