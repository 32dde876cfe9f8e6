/*
 * An immutable health summary made of a name, a numeric score, a localized health state and a flag
 * that marks the health as uncertain.
 */
package com.emc.cloudiq.models.healthview.overview;

import com.emc.cloudiq.models.common.LocalizedObject;

public class HealthScoreOverview {

    private final Integer healthScore;
    private final String name;
    private final LocalizedObject<String> healthState;
    private final Boolean isHealthUncertain;

    /**
     * Argument order differs from field order: name comes before healthScore.
     */
    public HealthScoreOverview(String name, Integer healthScore, LocalizedObject<String> healthState, Boolean isHealthUncertain) {
        this.name = name;
        this.healthScore = healthScore;
        this.healthState = healthState;
        this.isHealthUncertain = isHealthUncertain;
    }

    public Integer getHealthScore() {
        return healthScore;
    }

    public LocalizedObject<String> getHealthState() {
        return healthState;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a boxed Boolean, so the result is null if null was passed in.
     */
    public Boolean isHealthUncertain() {
        return isHealthUncertain;
    }

}
