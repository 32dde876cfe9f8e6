/*
 * Builds one performance chart card from a SystemPerformanceChart. It inflates a layout, then
 * picks one of three paths: a no-data state when values are missing, a line chart with summary
 * labels, legend and impact panel, or a range bar chart with its own axis styling. The legend and
 * the impact panel are overlays, switched by applying ConstraintSets that setupLegend and
 * setupImpactPanel capture from detailsChartLayout. Those setup methods must run before
 * showOverlay or resetInteractions, or the sets are still empty. Charts report back through
 * perfChartListener, which fills the tooltip or opens an overlay.
 */
package app.performance.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.systemsList.performance.PerformanceChartType;
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpact;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChartProperties;
import com.emc.cloudiq.ui.common.components.performance.SystemPerformanceLineChart;

import app.ui.DensityUtils;
import app.ui.ValueUnit;
import app.ui.chart.DateAxisFormatter;
import app.ui.chart.HighlightBarRenderer;
import app.ui.chart.MetricAxisFormatter;
import app.ui.chart.MultiLineXAxisRenderer;
import app.ui.widgets.DividerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Performance chart view.
 */
public class SystemPerformanceView extends ConstraintLayout {

	/**
	 * Filled by setupLegend from the layout's constraints at that moment, with the legend's start
	 * constraint cleared and its end pinned to the chart layout's end; showOverlay(true) applies
	 * it.
	 */
	public final ConstraintSet legendShownConstraints = new ConstraintSet();
	/**
	 * Unchanged snapshot taken in setupLegend; resetInteractions applies it to close the legend.
	 */
	public final ConstraintSet legendHiddenConstraints = new ConstraintSet();

	/**
	 * Stops showOverlay and resetInteractions from reapplying and reanimating a state that is
	 * already in place.
	 */
	public boolean legendShown = false;
	/**
	 * Filled by setupImpactPanel the same way as the legend sets, for the impact panel view.
	 */
	public final ConstraintSet impactPanelShownConstraints = new ConstraintSet();
	public final ConstraintSet impactPanelHiddenConstraints = new ConstraintSet();

	public boolean impactPanelShown = false;

	public ConstraintLayout legendLayout;
	public ConstraintLayout impactPanelLayout;
	public ConstraintLayout detailsChartLayout;
	/**
	 * Passed to the line chart only; the bar chart path never receives it.
	 */
	public @Nullable PerfImpactListener impactListener = new PerformanceNavigationCallback(this);
	public final @NonNull PerfChartListener perfChartListener = new PerfChartListener() {
		@Override
		public void onMultipleImpactsSelected(boolean showLegend) {
			// true opens the legend overlay and false opens the impact panel; an overlay that is
			// already open stays as it is.
			showOverlay(showLegend);
		}

		@Override
		public void setTooltipText(PerformanceChartType type, float[] values, ValueUnit unit, long time) {
			// A new formatter on each call, date only, in the device's default zone; Locale.US
			// keeps the month abbreviation in English whatever the device language.
			final SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy", Locale.US);
			sdf.setTimeZone(TimeZone.getDefault());
			final TextView tooltip = findViewById(R.id.system_performance_tooltip);
			// Reads values[0], values[1] and values[2] in that order into the string resource, so
			// the array needs at least three entries or this throws
			// ArrayIndexOutOfBoundsException; type is not used.
			tooltip.setText(getResources().getString(R.string.perf_chart_tooltip, sdf.format(time),
					unit.format((double) values[0], false), unit.format((double) values[1], false), unit.format((double) values[2], false)));
			tooltip.setVisibility(View.VISIBLE);
		}
	};
	public String productType;

	public SystemPerformanceView(Context context, SystemPerformanceChart sysPerfChart ) {
		super(context);

		// Must come first, because every findViewById below looks up views in this inflated
		// layout.
		ViewGroup.inflate(context, R.layout.performance_chart, this);
		detailsChartLayout = findViewById(R.id.system_performance_details_chart);
		legendLayout = findViewById(R.id.system_performance_legend);
		impactPanelLayout = findViewById(R.id.system_performance_impact_panel);

		final FrameLayout chartFrame = findViewById(R.id.system_performance_chart_frame);

		// Null or empty values lead to the no-data state before the type is checked, so no chart
		// is added to the frame.
		if (sysPerfChart.getValue() == null || sysPerfChart.getValue().isEmpty()) {
			showNoData(sysPerfChart.getProperties().getTitle());
		} else if (PerformanceChartType.lineChart.equals(sysPerfChart.getType())) {
			final SystemPerformanceLineChart chart = new SystemPerformanceLineChart(context, null);
			chartFrame.addView(chart);
			chart.setPerfChartListener(perfChartListener);

			chart.setPerfImpactListener( impactListener );

			final View navView = findViewById(R.id.system_performance_tooltip);
			// Hidden until the chart calls setTooltipText, which makes it visible.
			navView.setVisibility(View.GONE);

			final ConstraintSet chartConstraintSet = new ConstraintSet();
			chartConstraintSet.clone(detailsChartLayout);
			// Sets the chart frame's top margin to zero; setupLegend later clones this modified
			// layout, so both overlay snapshots keep the zero margin.
			chartConstraintSet.setMargin(R.id.system_performance_chart_frame, ConstraintLayout.LayoutParams.TOP,0);
			chartConstraintSet.applyTo(detailsChartLayout);

			// Last index of the time list, used as the x range end: 168 timestamps give 0 to 167.
			// A null list gives 0, and an empty list gives -1.
			final int maxEntry = sysPerfChart.getTime() == null ? 0 : sysPerfChart.getTime().size() - 1;
			chart.configureChart(
					sysPerfChart.getProperties().getUnit(),
					0, // min xAxis
					maxEntry, // max xAxis
					sysPerfChart.getTime(),
					sysPerfChart.getImpacts());

			// True only for a non-empty list, so the panel link, the impact indicator and
			// setupImpactPanel all depend on at least one impact.
			boolean containsImpact = false;
			if (sysPerfChart.getImpacts() != null && !sysPerfChart.getImpacts().isEmpty()) {
				findViewById(R.id.system_performance_impact_panel_link).setVisibility(View.VISIBLE);
				containsImpact = true;
			}

			final SystemPerformanceChartProperties props = sysPerfChart.getProperties();
			setTitle(props.getTitle());

			// set impact indicator
			if (containsImpact) {
				findViewById(R.id.system_performance_chart_impact).setVisibility(View.VISIBLE);
			}

			final TextView avgChartView = findViewById(R.id.system_performance_chart_avg);
			final String avgValue = props.getUnit().format(props.getAvg(), false);
			final SpannableString spannableString = new SpannableString(avgValue);
			// A space marks a unit suffix. For example "12.5 ms" starts the span at index 4, so "
			// ms" is drawn at 14dp in gray and "12.5" keeps the default style; with no space, the
			// text stays plain.
			if (avgValue.contains(" ")) { // if have value with unit
				final CharacterStyle unitTextSize = new AbsoluteSizeSpan(14, true);
				final CharacterStyle unitTextColor = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_mid));
				spannableString.setSpan(unitTextSize, avgValue.indexOf(' '), avgValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				spannableString.setSpan(unitTextColor, avgValue.indexOf(' '), avgValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			avgChartView.setText(spannableString);

			((TextView)findViewById(R.id.system_performance_chart_min_value)).setText( props.getUnit().format(props.getMin(), false) );
			((TextView)findViewById(R.id.system_performance_chart_max_value)).setText(props.getUnit().format(props.getMax(), false));
			chart.showChart(sysPerfChart);

			// The seasonality legend item needs both bounds; either one null hides it.
			final boolean showSeasonality = sysPerfChart.getUpper() != null && sysPerfChart.getLower() != null;
			final boolean showAnomaly = sysPerfChart.getAnomalies() != null;
			// Unlike containsImpact, an empty but non-null list still counts here, so the impact
			// legend item can show while the panel link stays hidden.
			final boolean hasImpact = sysPerfChart.getImpacts() != null;

			// Captures the legend constraint sets only now, after the margin change and label
			// updates above.
			setupLegend(showSeasonality, showAnomaly, hasImpact);
			if (containsImpact) {
				setupImpactPanel(sysPerfChart.getImpacts());
			}

			// set impact listener
			chart.setPerfImpactListener(impactListener);
		} else if (PerformanceChartType.candleChart.equals(sysPerfChart.getType())) {
			// The chart is added to the frame before the data check, so a failed check shows the
			// no-data labels beside an empty chart.
			final PerformanceBarChart chart = new PerformanceBarChart(context, null);
			chartFrame.addView(chart);
			chart.setPerfChartListener(perfChartListener);
			// Each of the four series is required; any null one leads to the no-data state.
			if (sysPerfChart.getTime() == null || sysPerfChart.getValue() == null || sysPerfChart.getUpper() == null || sysPerfChart.getLower() == null) {
				showNoData(sysPerfChart.getProperties().getTitle());
			} else {
				final SystemPerformanceChartProperties props = sysPerfChart.getProperties();
				final List<Long> time = sysPerfChart.getTime();

				// only the left axis is enabled
				chart.getDescription().setEnabled(false);
				chart.setDrawGridBackground(true);
				chart.getLegend().setEnabled(false);
				chart.getAxisRight().setEnabled(false);
				chart.getAxisLeft().setEnabled(true);
				chart.setGridBackgroundColor(Color.WHITE);
				chart.setMinOffset(8f);
				// Zoom and drag are off, so the whole time range stays visible and only touch
				// highlighting remains.
				chart.setScaleEnabled(false);
				chart.setDragEnabled(false);
				chart.setRenderer(new HighlightBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), chart.getContext()));

				// y axis: dashed grid lines, four labels starting at zero
				final YAxis yAxis = chart.getAxisLeft();
				yAxis.setDrawGridLines(true);
				yAxis.setGridColor(ContextCompat.getColor(chart.getContext(), R.color.gray_light));
				yAxis.enableGridDashedLine(2f, 8f, 0f);
				yAxis.setGridLineWidth(1f);
				yAxis.setDrawZeroLine(false);
				yAxis.setDrawAxisLine(false);
				yAxis.setDrawLabels(true);
				yAxis.setLabelCount(4);
				// Pins the axis minimum at zero with no padding above or below the data, so the
				// four labels cover 0 up to the data's upper end.
				yAxis.setAxisMinimum(0f);
				yAxis.setSpaceTop(0f);
				yAxis.setSpaceBottom(0f);
				final ValueUnit unit = props.getUnit();
				yAxis.setValueFormatter(new MetricAxisFormatter(unit));
				yAxis.setTextSize(12f);
				yAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.perf_chart_label));

				// x axis: rotated date labels at the bottom
				final XAxis xAxis = chart.getXAxis();
				xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
				xAxis.setLabelRotationAngle(-45f);
				xAxis.setDrawGridLines(false);
				xAxis.setDrawAxisLine(true);
				xAxis.setAxisLineWidth(1f);
				// Starts the axis half a unit before index 0, so an entry drawn centered on the
				// first index has room on its left.
				xAxis.setAxisMinimum(-0.5f);
				xAxis.setLabelCount(7);
				xAxis.setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.gray_light));
				xAxis.setTextSize(12f);
				xAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.perf_chart_label));
				xAxis.setValueFormatter(new DateAxisFormatter(time));
				// the renderer uses the transformer of the left axis
				chart.setXAxisRenderer(new MultiLineXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(),
						chart.getTransformer(YAxis.AxisDependency.LEFT)));
				chart.setHighlightFullBarEnabled(true);
				chart.setTouchEnabled(true);
				// Gets the same time list and unit that the axis formatters use, so selected
				// entries map to the same timestamps.
				chart.setOnChartValueSelectedListener(new PerfChartSelectionListener(chart, time, unit));

				chart.setRangeData(
						sysPerfChart.getTime(),
						sysPerfChart.getValue(),
						sysPerfChart.getUpper(),
						sysPerfChart.getLower(),
						sysPerfChart.getProperties().getTitle());

				setTitle(sysPerfChart.getProperties().getTitle());
				// The bar chart shows no average, min or max, so these labels and their captions
				// are hidden.
				findViewById(R.id.system_performance_chart_avg).setVisibility(View.GONE);
				findViewById(R.id.system_performance_chart_min_value).setVisibility(View.GONE);
				findViewById(R.id.system_performance_chart_min_label).setVisibility(View.GONE);
				findViewById(R.id.system_performance_chart_max_value).setVisibility(View.GONE);
				findViewById(R.id.system_performance_chart_max_label).setVisibility(View.GONE);
				// Called with all false so the legend link still has a click listener and the
				// constraint sets are captured, even though no legend item is made visible.
				setupLegend(false, false, false);
				final TextView timeSpanView = findViewById(R.id.system_performance_chart_time_span);
				timeSpanView.setText(R.string.perf_chart_week_duration);
			}
		}
	}

	private void setTitle(String title) {
		final TextView titleView = findViewById(R.id.system_performance_chart_title);
		titleView.setText(title);
	}

	/**
	 * Fill the impact panel overlay with the appropriate entries.
	 *
	 * @param impacts list of impacts
	 */
	private void setupImpactPanel(final List<PerformanceImpact> impacts) {
		impactPanelShownConstraints.clone(detailsChartLayout);
		// Keeps the inflated constraints except for the panel's horizontal anchor: the start link
		// is dropped and the end is tied to the chart layout's end.
		impactPanelShownConstraints.clear(R.id.system_performance_impact_panel, ConstraintLayout.LayoutParams.START);
		impactPanelShownConstraints.connect(R.id.system_performance_impact_panel, ConstraintLayout.LayoutParams.END,
				R.id.system_performance_details_chart, ConstraintLayout.LayoutParams.END);

		impactPanelHiddenConstraints.clone(detailsChartLayout);

		final View impactLink = findViewById(R.id.system_performance_impact_panel_link);
		// The panel opens only through this link, which was made visible in the constructor only
		// when impacts exist.
		impactLink.setOnClickListener(new OpenImpactPanelClickListener(this));

		final LinearLayout impactListView = findViewById(R.id.system_performance_impact_list);

		// Converted once, outside the loop, and used as equal padding on all four sides of every
		// entry.
		final int listPadding = DensityUtils.dpToPx(getContext(), 16);
		for (final PerformanceImpact impact : impacts) {
			final TextView impactEntryView = new TextView(getContext());
			// Each entry shows the impact's start time with date and 24-hour clock, in the
			// device's default zone.
			final long ts = impact.getFrom();
			final SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.US);
			sdf.setTimeZone(TimeZone.getDefault());
			final String timestamp = sdf.format(ts);
			impactEntryView.setText(timestamp);
			impactEntryView.setTextSize(12);
			impactEntryView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
			impactEntryView.setPadding(listPadding, listPadding, listPadding, listPadding);
			impactEntryView.setBackground(getContext().getDrawable(R.drawable.ripple_white));

			impactEntryView.setOnClickListener(new ImpactClickListener(this, impact));

			final DividerView divider = new DividerView(getContext());
			divider.removeMargins();
			// A divider goes before each entry and one more after the loop, so two impacts give
			// divider, entry, divider, entry, divider.
			impactListView.addView(divider);
			impactListView.addView(impactEntryView);
		}

		final DividerView divider = new DividerView(getContext());
		divider.removeMargins();
		impactListView.addView(divider);
	}

	/**
	 * Closes whichever overlays are flagged open, each with its own animation. Then it hides the
	 * click interceptor and removes the three click listeners that showOverlay set.
	 */
	public void resetInteractions() {
		if (impactPanelShown) {
			// The transition must start before applyTo so that the constraint change is animated;
			// null means the default transition.
			TransitionManager.beginDelayedTransition(impactPanelLayout, null);
			impactPanelHiddenConstraints.applyTo(detailsChartLayout);
			impactPanelShown = false;
		}

		if (legendShown) {
			TransitionManager.beginDelayedTransition(legendLayout, null);
			legendHiddenConstraints.applyTo(detailsChartLayout);
			legendShown = false;
		}

		findViewById(R.id.system_performance_click_interceptor).setVisibility(GONE);
		findViewById(R.id.system_performance_click_interceptor).setOnClickListener(null);
		findViewById(R.id.system_performance_legend).setOnClickListener(null);
		findViewById(R.id.system_performance_impact_panel).setOnClickListener(null);
	}

	/**
	 * Hides the legend link as well as the summary labels, so no overlay can be opened for a card
	 * without data.
	 */
	public final void showNoData(String title) {
		((TextView)findViewById(R.id.system_performance_chart_title)).setText(title);
		findViewById(R.id.system_performance_legend_link).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_avg).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_max_label).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_max_value).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_min_label).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_min_value).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_time_span).setVisibility(View.GONE);
		findViewById(R.id.system_performance_chart_no_data).setVisibility( VISIBLE);
	}

	/**
	 * Show the legend or impact panel overlay.
	 *
	 * @param showLegend true to show the legend overlay, false for the impact panel.
	 */
	public void showOverlay(final boolean showLegend) {
		if (showLegend) {
			if (!legendShown) {
				TransitionManager.beginDelayedTransition(legendLayout, null);
				legendShownConstraints.applyTo(detailsChartLayout);
				legendShown = true;
			}
		} else {
			if (!impactPanelShown) {
				TransitionManager.beginDelayedTransition(impactPanelLayout, null);
				impactPanelShownConstraints.applyTo(detailsChartLayout);
				impactPanelShown = true;
			}
		}

		// Runs on every call, even when the overlay was already open; the interceptor and the two
		// panels get new click listeners each time.
		findViewById(R.id.system_performance_click_interceptor).setVisibility(VISIBLE);
		findViewById(R.id.system_performance_click_interceptor).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.system_performance_legend).setOnClickListener(new DismissClickListener(this));
		findViewById(R.id.system_performance_impact_panel).setOnClickListener(new HideClickListener(this));
	}

	/**
	 * The three flags can only turn legend items visible, never hidden, so a later call with false
	 * leaves earlier items showing.
	 */
	public final void setupLegend(final boolean showSeasonality, final boolean showAnomaly, final boolean hasImpacts) {
		legendShownConstraints.clone(detailsChartLayout);
		legendShownConstraints.clear(R.id.system_performance_legend, ConstraintLayout.LayoutParams.START);
		legendShownConstraints.connect(R.id.system_performance_legend, ConstraintLayout.LayoutParams.END,
				R.id.system_performance_details_chart, ConstraintLayout.LayoutParams.END);
		legendHiddenConstraints.clone(detailsChartLayout);

		final View chartLink = findViewById(R.id.system_performance_legend_link);
		chartLink.setOnClickListener(new OpenLegendClickListener(this));

		if (showSeasonality) {
			final View legendItem = findViewById(R.id.legend_seasonality);
			legendItem.setVisibility(View.VISIBLE);
		}

		if (showAnomaly) {
			final View legendItem = findViewById(R.id.legend_anomaly);
			legendItem.setVisibility(View.VISIBLE);
		}

		if (hasImpacts) {
			final View legendItem = findViewById(R.id.legend_impact);
			legendItem.setVisibility(View.VISIBLE);
		}
	}

	// Product Type associated with the performance chart view.
	public void setProductType(final String productType) {
		this.productType = productType;
	}

	public interface PerfImpactListener {
		/**
		 * The line chart receives this through setPerfImpactListener; the range is given as two
		 * long values.
		 */
		void onRangeSelected(long from, long to);
	}

	public interface PerfChartListener {
		/**
		 * Implemented above by perfChartListener, which passes the flag straight to showOverlay.
		 */
		void onMultipleImpactsSelected(boolean showLegend);

		void setTooltipText(PerformanceChartType type, float[] values, ValueUnit unit, long time);
	}
}
