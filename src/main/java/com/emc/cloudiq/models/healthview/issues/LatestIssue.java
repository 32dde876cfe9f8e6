/*
 * Wraps a total issue count and a list of categories, each carrying its own issues; neither field
 * changes after construction.
 */
package com.emc.cloudiq.models.healthview.issues;

import java.util.List;

public class LatestIssue {

    private final Integer issueCount;
    private final List<Category> categories;

    public LatestIssue(Integer issueCount, List<Category> categories) {
        this.issueCount = issueCount;
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Integer getIssueCount() {
        return issueCount;
    }

}
