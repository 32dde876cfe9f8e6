package app.dorvaria.di.module;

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

import i.e.a.w;

import java.util.Objects;

/**
 * Builds w with polymorphic adapters, so each base type decodes into the subtype its "type" label
 * names.
 */
public final class MoshiProvider implements k.a.a {
  public final NetworkModule module;

  public MoshiProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    w.a builder = new w.a();
    // Polymorphic adapters keyed on the "type" field
    builder.a(i.e.a.y.a.b(CapacityItem.class, "type").c(SystemCapacityFooter.class, "footer")
        .c(SystemCapacityBarChart.class, "barChart"));
    // Each base type keeps its own label set; the same label, such as "SUMMARY", names different
    // subtypes under different base types.
    builder.a(i.e.a.y.a.b(PerformanceDetailsItem.class, "type").c(SystemPerformanceChart.class, "lineChart")
        .c(PerformanceImpactText.class, "impactText"));
    // Overview labels are upper case, while the systems list labels above are camel case; a new
    // subtype must use its label exactly.
    builder.a(i.e.a.y.a.b(OverviewCapacityPrediction.class, "type").c(CapacityPredictionSummary.class, "SUMMARY")
        .c(CapacityPredictionCards.class, "DETAILS").c(CapacityPredictionNoIssue.class, "NOISSUE"));
    builder.a(i.e.a.y.a.b(OverviewPerformanceImpact.class, "type").c(PerformanceImpactSummary.class, "SUMMARY")
        .c(PerformanceImpactCards.class, "DETAILS").c(PerformanceImpactNoIssue.class, "NOISSUE"));
    return new w(builder);
  }
}
