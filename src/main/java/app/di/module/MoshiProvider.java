/*
 * Each get() assembles and returns a new Moshi instance with four polymorphic adapter factories,
 * one per base model type. JSON for capacity items, performance detail items and the two overview
 * sections then decodes to concrete subclasses.
 */
package app.di.module;

import com.emc.cloudiq.models.overview.CapacityPredictionCards;
import com.emc.cloudiq.models.overview.CapacityPredictionNoIssue;
import com.emc.cloudiq.models.overview.CapacityPredictionSummary;
import com.emc.cloudiq.models.overview.OverviewCapacityPrediction;
import com.emc.cloudiq.models.overview.OverviewPerformanceImpact;
import com.emc.cloudiq.models.overview.PerformanceImpactCards;
import com.emc.cloudiq.models.overview.PerformanceImpactNoIssue;
import com.emc.cloudiq.models.overview.PerformanceImpactSummary;
import com.emc.cloudiq.models.systemsList.capacity.CapacityItem;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityBarChart;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityFooter;
import com.emc.cloudiq.models.systemsList.performance.PerformanceDetailsItem;
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpactText;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Builds Moshi with polymorphic adapters, so each base type decodes into the subtype its "type" label
 * names.
 */
public final class MoshiProvider implements Provider {
  public final NetworkModule module;

  public MoshiProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    Moshi.Builder builder = new Moshi.Builder();
    // Polymorphic adapters keyed on the "type" field
    builder.add(PolymorphicJsonAdapterFactory.of(CapacityItem.class, "type").withSubtype(SystemCapacityFooter.class, "footer")
        .withSubtype(SystemCapacityBarChart.class, "barChart"));
    // For performance detail items, a "type" of "lineChart" maps to SystemPerformanceChart and
    // "impactText" maps to PerformanceImpactText.
    builder.add(PolymorphicJsonAdapterFactory.of(PerformanceDetailsItem.class, "type").withSubtype(SystemPerformanceChart.class, "lineChart")
        .withSubtype(PerformanceImpactText.class, "impactText"));
    // The capacity prediction labels SUMMARY, DETAILS and NOISSUE are uppercase, unlike the
    // camelCase labels above. Matching is on the exact string, so "summary" would not select
    // CapacityPredictionSummary.
    builder.add(PolymorphicJsonAdapterFactory.of(OverviewCapacityPrediction.class, "type").withSubtype(CapacityPredictionSummary.class, "SUMMARY")
        .withSubtype(CapacityPredictionCards.class, "DETAILS").withSubtype(CapacityPredictionNoIssue.class, "NOISSUE"));
    // These are the same three labels as the factory above, but they do not clash because each
    // factory handles only its own base type.
    builder.add(PolymorphicJsonAdapterFactory.of(OverviewPerformanceImpact.class, "type").withSubtype(PerformanceImpactSummary.class, "SUMMARY")
        .withSubtype(PerformanceImpactCards.class, "DETAILS").withSubtype(PerformanceImpactNoIssue.class, "NOISSUE"));
    // No factory sets a default value, so an object whose type label is missing or unlisted fails
    // with JsonDataException instead of decoding.
    return builder.build();
  }
}
