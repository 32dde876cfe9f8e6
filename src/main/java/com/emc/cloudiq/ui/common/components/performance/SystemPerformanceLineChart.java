/*
 * Draws a performance metric over time as an MPAndroidChart line chart. The chart has a shaded
 * band between upper and lower bounds, filled anomaly shapes and full-height impact ranges, and
 * taps near an impact are turned into listener callbacks. showChart picks the main series and
 * hands everything to drawChart, which places each sample at its index in the time list, so x
 * values are sample positions rather than timestamps. toXIndex maps other timestamps (anomalies,
 * impacts, tap windows) into that same index space with interpolation. configureChart sets axes,
 * zoom and tap handling from its own time and impact lists, so callers should pass the same lists
 * they drew with.
 */
package com.emc.cloudiq.ui.common.components.performance;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpact;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChartAnomaly;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceDetailsLineChartData;

import app.ui.chart.AreaChartRenderer;
import app.ui.chart.AxisLabelRenderer;
import app.ui.chart.MetricAxisFormatter;
import app.ui.chart.TimeAxisFormatter;
import app.performance.view.SystemPerformanceView;
import app.ui.ValueUnit;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SystemPerformanceLineChart extends LineChart {

    /**
     * Holds a color resource id, not a color value; drawChart resolves it with
     * ContextCompat.getColor when building impact fills, so a change takes effect on the next
     * draw.
     */
    public int highlightColor = R.color.perf_chart_impact;
    /**
     * Fill alpha for impact ranges on the 0 to 255 scale, so 38 gives roughly 15 percent opacity.
     */
    public int highlightAlpha = 38;

    /**
     * Called when a tap falls inside more than one impact's widened window; see configureChart.
     */
    public SystemPerformanceView.PerfChartListener perfChartListener;
    /**
     * Called with an impact's from and to times when a tap falls inside exactly one impact's
     * window.
     */
    public SystemPerformanceView.PerfImpactListener perfImpactListener;

    public SystemPerformanceLineChart(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setHighlightAlpha(int highlightAlpha){
        this.highlightAlpha = highlightAlpha;
    }

    public void setHighlightColor(int highlightColor){
        this.highlightColor = highlightColor;
    }

    public void setPerfChartListener(SystemPerformanceView.PerfChartListener listener){
        this.perfChartListener = listener;
    }

    public void setPerfImpactListener(SystemPerformanceView.PerfImpactListener listener){
        this.perfImpactListener = listener;
    }

    /**
     * Shows a chart with the given chart information.
     */
    public void showChart(SystemPerformanceChart performanceChart) {
        List<Long> time = performanceChart.getTime();
        List<PerformanceImpact> performanceImpacts = performanceChart.getImpacts();


        // Prefers the value series and falls back to actual when value is null; bounds, anomalies
        // and impacts are passed on unchanged.
        List<Float> valueList = null;
        if (performanceChart.getValue() != null) {
            valueList = performanceChart.getValue();
        } else {
            valueList = performanceChart.getActual();
        }
        drawChart(time, valueList, performanceChart.getUpper(), performanceChart.getLower(), performanceChart.getAnomalies(), performanceImpacts);
    }

    /**
     * Builds entries into a SystemPerformanceDetailsLineChartData model, then turns the model into
     * datasets in a fixed order: band, metric segments, anomalies, then impacts. Entries use the
     * sample index as x, so valueList and both bound lists are read at the same positions as time
     * and must be at least as long.
     */
    public void drawChart(List<Long> time, List<Float> valueList, List<Float> upperList, List<Float> lowerList, List<SystemPerformanceChartAnomaly> anomalyList, List<PerformanceImpact> performanceImpacts) {

        SystemPerformanceDetailsLineChartData model = new SystemPerformanceDetailsLineChartData();
        // With either list null no entries are built here and the model keeps the lists it starts
        // with.
        if (time != null && valueList != null) {
            List<Entry> anomalyEntries = new ArrayList<>();

            // Each inner list is one unbroken run of non-null values, drawn as its own dataset so
            // gaps show as breaks instead of lines bridging missing samples.
            List<List<Entry>> metricsList = new ArrayList<>();
            List<Entry> segment = new ArrayList<>();
            List<Entry> seasonalityEntries = new ArrayList<>();
            List<List<Entry>> anomalyEntryLists = new ArrayList<>();

            // first create the data series for the actual values
            boolean containsSeasonality = upperList != null && lowerList != null;
            boolean containsAnomalies = anomalyList != null;
            for (int i = 0; i < time.size(); i++) {
                Float value = valueList.get(i);
                // Example: values [5, null, 7, 8] give runs [(0,5)] and [(2,7),(3,8)].
                if (value == null) {
                    if (!segment.isEmpty()) {
                        metricsList.add(segment);
                        segment = new ArrayList<>();
                    }
                    // don't add the value for the dataset. We don't care about it
                } else {
                    segment.add(new Entry(i, value));
                }

                // add the seasonality band only where both bounds exist
                if (containsSeasonality) {
                    // The entry's y is the upper bound and its third value is the lower bound,
                    // and indices with either bound null are left out of
                    // the band.
                    if (lowerList.get(i) != null && upperList.get(i) != null) {
                        float lowerBound = lowerList.get(i);
                        float upperBound = upperList.get(i);
                        seasonalityEntries.add(new Entry(i, upperBound, lowerBound));
                    }
                }
            }

            // Flushes the last run, which the loop only closes when it meets a null.
            if (!segment.isEmpty()) {
                metricsList.add(segment);
            }

            // next convert the anomaly times and values to draw them
            if (containsAnomalies) {

                for (SystemPerformanceChartAnomaly anomalyData : anomalyList) {
                    boolean isHigh = anomalyData.getHigh();
                    List<Long> anomalyTime = anomalyData.getTime();
                    List<Float> anomalyUpperList = anomalyData.getUpper();
                    List<Float> anomalyLowerList = anomalyData.getLower();

                    // Each anomaly point is mapped to a fractional x position so it can fall
                    // between samples; its upper and lower lists are read by the same index as its
                    // time list.
                    for (int i = 0; i < anomalyTime.size(); i++) {
                        float x = toXIndex(anomalyTime.get(i), time);
                        Float value = null;

                        Float upperValue = anomalyUpperList.get(i);
                        Float lowerValue = anomalyLowerList.get(i);
                        // For a high anomaly the y is the upper bound and the entry data is the
                        // lower bound; for a low one the two are swapped, so y is the side where
                        // the anomaly leaves the band.
                        value = isHigh ? upperValue : lowerValue;
                        Float lowValue = isHigh ? lowerValue : upperValue;

                        anomalyEntries.add(new Entry(x, value, lowValue));
                    }
                    // Each anomaly becomes its own list and later its own dataset, so separate
                    // anomalies aren't joined into one shape.
                    anomalyEntryLists.add(anomalyEntries);
                    anomalyEntries = new ArrayList<>();
                }
            }
            model.setActualData(metricsList);
            model.setSeasonality(seasonalityEntries);
            model.setAnomalies(anomalyEntryLists);
        }

        // add lists to the graph model
        LineData lineData = new LineData();

        // Add seasonality
        if (!model.getSeasonality().isEmpty()) {
            List<Entry> seasonList = model.getSeasonality();
            LineDataSet lineDataSet = new LineDataSet(seasonList, "Seasonality");
            // Color 0 is fully transparent, so only the fill between the bounds shows, at alpha
            // 178 of 255 (about 70 percent).
            lineDataSet.setColor(0);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setDrawFilled(true);
            int color = ContextCompat.getColor(getContext(), R.color.perf_chart_seasonality);
            lineDataSet.setFillColor(color);
            lineDataSet.setFillAlpha(178);
            lineData.addDataSet(lineDataSet);
        }

        List<List<Entry>> metricsListList = model.getActualData();
        // Every metric run gets the same styling; highlight stays enabled on these sets, which
        // makes them the ones a tap can select, but no highlight lines are drawn.
        LineDataSet[] metricsLineDataSet = new LineDataSet[metricsListList.size()];
        for (int i = 0; i < metricsListList.size(); i++) {
            List<Entry> metricsList = metricsListList.get(i);
            LineDataSet lineDataSet = new LineDataSet(metricsList, "Actual Metrics");
            int color = ContextCompat.getColor(getContext(), R.color.perf_chart_metric);
            lineDataSet.setColor(color);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawVerticalHighlightIndicator(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setLineWidth(1.2f);
            metricsLineDataSet[i] = lineDataSet;
        }
        for (int i = 0; i < metricsLineDataSet.length; i++) {
            lineData.addDataSet(metricsLineDataSet[i]);
        }

        // Add anomalies
        if (!model.getAnomalies().isEmpty()) {
            List<List<Entry>> anomaliesListList = model.getAnomalies();
            LineDataSet[] anomaliesLineDataSet = new LineDataSet[anomaliesListList.size()];
            for (int i = 0; i < anomaliesListList.size(); i++) {
                List<Entry> anomaliesList = anomaliesListList.get(i);
                // Anomaly fills use alpha 128, about half opacity, and take no highlight from
                // taps.
                LineDataSet lineDataSet = new LineDataSet(anomaliesList, "Actual Metrics");

                int colorL = ContextCompat.getColor(getContext(), R.color.perf_chart_anomaly);
                lineDataSet.setColor(colorL);
                lineDataSet.setDrawFilled(true);
                lineDataSet.setHighlightEnabled(false);
                int color = ContextCompat.getColor(getContext(), R.color.perf_chart_anomaly);
                lineDataSet.setFillColor(color);
                lineDataSet.setFillAlpha(128);
                lineDataSet.setDrawCircles(false);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setLineWidth(1.2f);
                anomaliesLineDataSet[i] = lineDataSet;
            }
            for (int i = 0; i < anomaliesLineDataSet.length; i++) {
                lineData.addDataSet(anomaliesLineDataSet[i]);
            }
        }

        // Turns value labels off for all sets added so far; impact sets turn theirs off one by
        // one.
        lineData.setDrawValues(false);
        // Data is set before the impact pass because getYChartMax reads the y range of the data
        // already on the chart.
        setData(lineData);
        setRenderer(new AreaChartRenderer(this, getAnimator(), getViewPortHandler()));


        List<List<Entry>> impactList = null;
        if (performanceImpacts != null && !performanceImpacts.isEmpty()) {
            float yChartMax = getYChartMax();
            List<Entry> impactGroup = new ArrayList<>();
            List<List<Entry>> impactGroupList = new ArrayList<>();
            if (!performanceImpacts.isEmpty()) {
                for (PerformanceImpact impact : performanceImpacts) {
                    // Each impact becomes a two-point flat line at the current chart top with data
                    // 0, so its fill covers the full height between its from and to positions.
                    // Example: time [0, 60000, 120000] with an impact from 30000 to 120000 gives a
                    // rectangle from x 0.5 to x 2.
                    float fromX = toXIndex(impact.getFrom(), time);
                    float toX = toXIndex(impact.getTo(), time);
                    Entry fromEntry = new Entry(fromX, yChartMax, Float.valueOf(0));
                    impactGroup.add(fromEntry);
                    Entry toEntry = new Entry(toX, yChartMax, Float.valueOf(0));
                    impactGroup.add(toEntry);
                    // One list per impact keeps separate impacts from being joined into one shape.
                    impactGroupList.add(impactGroup);
                    impactGroup = new ArrayList<>();
                }
            }

            impactList = impactGroupList;


            LineDataSet[] impactLineDataSet = new LineDataSet[impactList.size()];
            for (int i = 0; i < impactList.size(); i++) {
                List<Entry> impactEntries = impactList.get(i);
                LineDataSet impactDataSet = new LineDataSet(impactEntries, "Performance Impacts");
                // Transparent line so only the fill shows, tinted by the highlightColor and
                // highlightAlpha fields.
                impactDataSet.setColor(0);
                impactDataSet.setDrawFilled(true);
                impactDataSet.setDrawValues(false);
                int color = ContextCompat.getColor(getContext(), highlightColor);
                impactDataSet.setFillColor(color);
                impactDataSet.setFillAlpha(highlightAlpha);
                impactDataSet.setHighlightEnabled(false);
                impactDataSet.setDrawCircles(false);
                impactDataSet.setDrawCircleHole(false);
                impactLineDataSet[i] = impactDataSet;
            }
            for (int i = 0; i < impactLineDataSet.length; i++) {
                lineData.addDataSet(impactLineDataSet[i]);
            }

            // Pins the axis maximum to the height the impact rectangles were built at, and sets
            // the data again so the chart picks up the added impact sets.
            float yMax = getYChartMax();
            getAxisLeft().setAxisMaximum(yMax);
            setData(lineData);
        }
    }

    /**
     * Converts a timestamp to a position on the index axis. Assumes timeList is non-empty and
     * ascending; an empty list fails on get(0). Exact matches return their index, values outside
     * the range clamp to the ends, and anything else is interpolated linearly between its
     * neighbours.
     */
    public float toXIndex(Long v, List<Long> timeList) {
        // contains and indexOf compare Long values with equals, so with duplicate timestamps the
        // first index wins.
        if (timeList.contains(v)) {
            return (float) timeList.indexOf(v);
        }
        if (v < timeList.get(0)) {
            return 0f;
        }
        if (v > timeList.get(timeList.size() - 1)) {
            return (float) timeList.size() - 1f;
        }
        // interpolate between the two surrounding time points
        int i = 0;
        for (; i < timeList.size(); i++) {
            if (timeList.get(i) > v) {
                // Example: timeList [1000, 2000, 3000] and v 2500 stop at i 2, giving 1 + 500 /
                // 1000 = 1.5.
                float rslt = i - 1 + ((float) (v - timeList.get(i - 1)) / (timeList.get(i) - timeList.get(i - 1)));
                return rslt;
            }
        }
        return 0f;
    }

    /**
     * minTime and maxTime bound the same x space the entries use, which drawChart fills with
     * sample indices; timeList and impacts are captured by the tap listener and used on every tap.
     */
    public void configureChart(ValueUnit valueUnit, float minTime, float maxTime, final List<Long> timeList, final List<PerformanceImpact> impacts) {

        // chart settings
        getDescription().setEnabled(false);

        setDrawGridBackground(true);


        getLegend().setEnabled(false);

        getAxisRight().setEnabled(false);
        getAxisLeft().setEnabled(true);
        setGridBackgroundColor(Color.WHITE);
        setTouchEnabled(true);
        // Taps and drags highlight nothing by default; tapping is turned on below only when
        // impacts are given.
        setHighlightPerTapEnabled(false);
        setHighlightPerDragEnabled(false);
        setDragEnabled(true);
        setPinchZoom(true);
        setDoubleTapToZoomEnabled(false);


        // Zoom is capped at four times on each axis.
        getViewPortHandler().setMaximumScaleX(4f);
        getViewPortHandler().setMaximumScaleY(4f);


        if (impacts != null && !impacts.isEmpty()) {
            setHighlightPerTapEnabled(true);
            setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    float fromX = 0;
                    float toX = 0;
                    int count = 0;
                    PerformanceImpact selectedImpact = null;
                    for (PerformanceImpact impact : impacts) {
                        // Each window is widened by 30 * 60 * 1000 = 1,800,000 ms on both sides
                        // before conversion, so taps near a narrow range still hit it; toXIndex
                        // clamping stops windows at the first or last sample.
                        fromX = toXIndex(impact.getFrom() - 30 * 60 * 1000, timeList);
                        toX = toXIndex(impact.getTo() + 30 * 60 * 1000, timeList);
                        if (e.getX() >= fromX && e.getX() <= toX) {
                            count += 1;
                            selectedImpact = impact;
                        }
                    }
                    // Overlapping windows lead to the multiple-impacts callback, which calls
                    // perfChartListener without a null check, so it must be set whenever impacts
                    // can overlap. A single match forwards that impact's own unwidened from and
                    // to.
                    if (count > 1) {
                        perfChartListener.onMultipleImpactsSelected(false);
                    } else if (count == 1) {
                        if (perfImpactListener != null) {
                            long from = selectedImpact.getFrom();
                            long to = selectedImpact.getTo();
                            perfImpactListener.onRangeSelected(from, to);
                        }
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }

        YAxis yAxisLeft = getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGridColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        // dashed lines on the left axis
        yAxisLeft.enableGridDashedLine(2, 8, 0.0f);
        yAxisLeft.setGridLineWidth(1);
        yAxisLeft.setDrawZeroLine(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setLabelCount(4);
        // Y starts at zero; drawChart may later set the maximum when it draws impacts.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setValueFormatter(new MetricAxisFormatter(valueUnit));
        yAxisLeft.setTextSize(12f);
        int yAxisColor = ContextCompat.getColor(getContext(), R.color.perf_chart_label);
        yAxisLeft.setTextColor(yAxisColor);

        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setAxisMinimum(minTime);
        xAxis.setAxisMaximum(maxTime);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        xAxis.setTextSize(12f);
        // Labels are formatted from the same timeList, since x values are positions in it.
        xAxis.setValueFormatter(new TimeAxisFormatter(timeList));
        xAxis.setLabelCount(3);
        xAxis.setGranularityEnabled(true);
        int xAxisColor = ContextCompat.getColor(getContext(), R.color.perf_chart_label);
        xAxis.setTextColor(xAxisColor);
        // Keeps the first and last labels inside the chart edges instead of clipping them.
        xAxis.setAvoidFirstLastClipping(true);
        // Label drawing goes through AxisLabelRenderer, which uses the left axis transformer to
        // map values to pixels.
        setXAxisRenderer(new AxisLabelRenderer(getViewPortHandler(), xAxis, getTransformer(YAxis.AxisDependency.LEFT)));
    }
}
