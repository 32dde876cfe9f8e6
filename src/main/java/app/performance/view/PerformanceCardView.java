/*
 * Builds a performance summary card from a SystemPerformanceCardData model in one pass at
 * construction, using an inflated layout that supplies the main value and label views, a metrics
 * grid and a chart frame. The constructor inflates first and then calls setupView, which fills in
 * the main metric, adds three cells per secondary metric to the grid, and finally picks a chart by
 * the model's chart type. When the chart or its series are missing, or the type is neither line
 * nor candle, a no-data view from the layout is made visible instead.
 */
package app.performance.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.GridLayout.Spec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.components.TextProperty;
import com.emc.cloudiq.models.systemsList.performance.MetricProperty;
import com.emc.cloudiq.models.systemsList.performance.PerformanceChartType;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCardChart;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCardData;
import com.emc.cloudiq.ui.common.components.performance.SystemPerformanceLineChart;

import app.ui.chart.HighlightBarRenderer;

import java.util.List;

public class PerformanceCardView extends ConstraintLayout {

	public PerformanceCardView(Context context, SystemPerformanceCardData model) {
		super(context);

		// Inflation must come before setupView, because every findViewById there looks up views
		// from this layout.
		inflate(context, R.layout.performance_card_data, this);

		setupView(model);
	}

	private void setupView(SystemPerformanceCardData model) {
		TextProperty mainMetric = model.getMainMetric();

		TextView mainMetricValue = findViewById(R.id.system_performance_card_main_value);
		mainMetricValue.setText(mainMetric.getValue());

		TextView mainMetricLabel = findViewById(R.id.system_performance_card_main_label);
		mainMetricLabel.setText(mainMetric.getName());

		/* Secondary / other metrics */
		List<MetricProperty> metrics = model.getOtherMetrics();

		GridLayout grid = findViewById(R.id.system_performance_card_data);
		// One grid row per secondary metric, indexed by the loop counter, so three metrics fill
		// rows 0 to 2; a null list throws here.
		grid.setRowCount(metrics.size());
		grid.setUseDefaultMargins(true);

		for (int i = 0; i < metrics.size(); i++) {
			MetricProperty data = metrics.get(i);

			/* Row */
			Spec rowSpec = GridLayout.spec(i, GridLayout.CENTER);

			/* Icon (if impacted) cell */
			Spec iconColumnSpec = GridLayout.spec(0, GridLayout.END);
			GridLayout.LayoutParams iconProperties = new GridLayout.LayoutParams(rowSpec, iconColumnSpec);
			// A zero end margin overrides the default margins, so the icon sits directly against
			// the label column.
			iconProperties.setMarginEnd(0);

			TextView icon = new AppCompatTextView(new ContextThemeWrapper(getContext(), R.style.IconTextView), null);
			icon.setText(getResources().getString(R.string.info_circle));
			icon.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
			icon.setIncludeFontPadding(false);
			icon.setRotation(180);

			if (data.getImpacted()) {
				icon.setVisibility(VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the icon cell laid out, so column 0 keeps its
				// width even when no metric is impacted.
				icon.setVisibility(INVISIBLE);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			icon.setLayoutParams(layoutParams);

			grid.addView(icon, iconProperties);

			/* Metric text cell */
			Spec textColumnSpec = GridLayout.spec(1, GridLayout.START);
			GridLayout.LayoutParams textProperties = new GridLayout.LayoutParams(rowSpec, textColumnSpec);

			TextView label = new TextView(getContext());
			label.setText(data.getName());
			label.setTextSize(14);
			// Impacted metrics get a red label to match the red icon; all others use gray.
			if (data.getImpacted()) {
				label.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
			} else {
				label.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_mid));
			}
			layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			label.setLayoutParams(layoutParams);

			grid.addView(label, textProperties);

			/* Value cell */
			Spec valueColumnSpec = GridLayout.spec(2, GridLayout.FILL);
			// Column 2 uses FILL, so the value cell stretches across whatever width the column
			// receives.
			GridLayout.LayoutParams labelProperties = new GridLayout.LayoutParams(rowSpec, valueColumnSpec);

			TextView valueLabel = new TextView(getContext());
			valueLabel.setText(data.getValue());
			valueLabel.setTextSize(14);
			layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			valueLabel.setLayoutParams(layoutParams);

			grid.addView(valueLabel, labelProperties);
		}

		/* Chart */
		SystemPerformanceCardChart mainMetricChart = model.getMainMetricChart();

		FrameLayout chartContainer = findViewById(R.id.system_performance_card_frame);

		// The value series is checked before the type, so a chart of any type with no values shows
		// the no-data view.
		if (mainMetricChart == null || mainMetricChart.getValue() == null) {
			findViewById(R.id.system_performance_card_no_data).setVisibility(View.VISIBLE);
		} else if (PerformanceChartType.lineChart.equals(mainMetricChart.getType())) {
			SystemPerformanceLineChart lineChart = new SystemPerformanceLineChart(this.getContext(), null);
			chartContainer.addView(lineChart);

			// The chart is already attached when this check runs, so on a missing time series it
			// stays in the frame, undrawn, while the no-data view is shown.
			if (mainMetricChart.getTime() == null || mainMetricChart.getValue() == null) {
				findViewById(R.id.system_performance_card_no_data).setVisibility(View.VISIBLE);

				return;
			}

			// The x-axis spans sample indices, so 24 time points give an axis range of 0 to 23.
			int max = mainMetricChart.getTime() == null ? 0 : mainMetricChart.getTime().size() - 1;

			// The calls below strip the chart to a bare, non-interactive line: no description,
			// grid, legend, axes or touch, and zero viewport offsets so the line fills the frame.
			lineChart.getDescription().setEnabled(false);
			lineChart.setDrawGridBackground(false);
			lineChart.setTouchEnabled(false);
			lineChart.setDragEnabled(false);
			lineChart.setScaleEnabled(false);
			lineChart.getLegend().setEnabled(false);
			lineChart.getAxisLeft().setEnabled(false);
			lineChart.getAxisRight().setEnabled(false);
			lineChart.getXAxis().setEnabled(false);
			lineChart.getXAxis().setAxisMinimum(0);
			lineChart.getXAxis().setAxisMaximum(max);
			lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
			lineChart.setNoDataText(lineChart.getContext().getString(R.string.chart_no_data));
			lineChart.setNoDataTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.gray_mid));

			lineChart.drawChart(mainMetricChart.getTime(), mainMetricChart.getValue(), null, null, null, null);
		} else if (PerformanceChartType.candleChart.equals(mainMetricChart.getType())) {
			PerformanceBarChart barChart = new PerformanceBarChart(this.getContext(), null);
			chartContainer.addView(barChart);

			// The candle form also needs upper and lower bounds; if any of the four series is
			// missing, the empty chart stays attached and the no-data view is shown.
			if (mainMetricChart.getTime() == null || mainMetricChart.getValue() == null ||
					mainMetricChart.getUpper() == null || mainMetricChart.getLower() == null) {
				findViewById(R.id.system_performance_card_no_data).setVisibility(View.VISIBLE);

				return;
			}

			barChart.setBarWidth(0.5f);
			barChart.setAverageIndicatorHeight(0.1f);
			barChart.setHighlightMostRecent(false);

			barChart.getDescription().setEnabled(false);
			barChart.setDrawGridBackground(false);
			barChart.setTouchEnabled(false);
			barChart.setDragEnabled(false);
			barChart.setScaleEnabled(false);
			barChart.getLegend().setEnabled(false);
			barChart.getAxisLeft().setEnabled(false);
			barChart.getAxisRight().setEnabled(false);
			barChart.getXAxis().setEnabled(false);
			barChart.setViewPortOffsets(0f, 0f, 0f, 0f);

			// The custom renderer replaces the default one and is built from the chart's own
			// animator and viewport handler; it is installed before setRangeData supplies the
			// data.
			barChart.setRenderer(new HighlightBarRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(), barChart.getContext()));

			barChart.setRangeData(mainMetricChart.getTime(), mainMetricChart.getValue(),
					mainMetricChart.getUpper(), mainMetricChart.getLower(),
					null);
		} else {
			// Any other chart type falls back to the no-data view without adding a chart.
			findViewById(R.id.system_performance_card_no_data).setVisibility(View.VISIBLE);
		}
	}
}
