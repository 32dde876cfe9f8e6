/*
 * Wraps a performance line chart for an impact view, mapping start and end times and an impact
 * time onto chart x positions through the chart's time list. The chart field is assigned only in
 * setupChart, so every other method that touches it needs setupChart to have run; the data
 * constructor calls it, the XML constructor does not. Further methods adjust labels, height,
 * highlighting, offsets and the left axis width in pixels.
 */
package com.emc.cloudiq.ui.common.components.performance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart;

import androidx.core.content.ContextCompat;

import app.observers.NavigationHelper;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

public class PerformanceImpactChart extends ConstraintLayout {
    public SystemPerformanceLineChart chart;
    public final ConstraintLayout chartContainer;

    public PerformanceImpactChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(context, R.layout.performance_impact_chart, this);
        chartContainer = findViewById(R.id.perf_impact_chart);
    }

    public PerformanceImpactChart(Context context, SystemPerformanceChart data, Long startDate, Long endDate) {
        super(context);
        ViewGroup.inflate(context, R.layout.performance_impact_chart, this);
        chartContainer = findViewById(R.id.perf_impact_chart);
        setupChart(data, startDate, endDate);
    }

    public float getYAxisWidth() {
        // Returns the pixel width the left axis needs for its labels under the current label
        // paint.
        return chart.getAxisLeft().getRequiredWidthSpace(chart.getRendererLeftYAxis().getPaintAxisLabels());
    }

    public void addLimitLine(Long impact, List<Long> time) {
        // The impact time becomes an x position through the same time list used for the chart's
        // points.
        float x = chart.toXIndex(impact, time);
        // Vertical marker line at the impact time
        LimitLine limitLine = new LimitLine(x);
        limitLine.setLineColor(ContextCompat.getColor(chart.getContext(), R.color.text_body));
        limitLine.setLineWidth(1.0F);
        XAxis xAxis = chart.getXAxis();
        xAxis.addLimitLine(limitLine);
    }

    public void setupChart(SystemPerformanceChart data, Long start, Long end) {
        chart = findViewById(R.id.perf_impact_line_chart);
        float startX = 0;
        float endX = 1;
        // Without a time list the range falls back to 0 through 1.
        if (data.getTime() != null) {
            startX = chart.toXIndex(start, data.getTime());
            endX = chart.toXIndex(end, data.getTime());
        }
        chart.configureChart(data.getProperties().getUnit(),
            startX, endX, data.getTime(), null);
        // The left axis shows three labels; the x axis sits at the top without its axis line.
        chart.getAxisLeft().setLabelCount(3);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
        chart.setTouchEnabled(false);
    }

    public void setObjectNameVisible(boolean value) {
        if (!value) {
            findViewById(R.id.perf_impact_object_name).setVisibility(GONE);
        } else {
            findViewById(R.id.perf_impact_object_name).setVisibility(VISIBLE);
        }
    }

    public void setExtraOffsetsEnabled(boolean value) {
        // Enabling adds only a 16-pixel top offset; disabling leaves offsets unchanged and hides
        // the x labels instead.
        if (value) {
            chart.setExtraLeftOffset(0f);
            chart.setExtraTopOffset(16f);
            chart.setExtraRightOffset(0f);
            chart.setExtraBottomOffset(0f);
        } else {
            chart.getXAxis().setDrawLabels(false);
        }
    }

    public void setHeight(int dim) {
        // The cast requires the chart's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chart.getLayoutParams();
        layoutParams.height = dim;
        chart.setLayoutParams(layoutParams);
    }

    public void setHighlightAlpha(int alpha) {
        chart.setHighlightAlpha(alpha);
    }

    public void setHighlightColor(int color) {
        chart.setHighlightColor(color);
    }

    public void setLabel(String text) {
        TextView label = findViewById(R.id.perf_impact_label);
        label.setText(text);
    }

    public void setObjectName(String text) {
        TextView objectName = findViewById(R.id.perf_impact_object_name);
        objectName.setText(text);
    }

    public void setYAxisWidth(float dim) {
        // dim is in pixels while the axis takes dp, so it is divided by the pixels of one dp. Both
        // fields receive the same value, so the axis is exactly that wide.
        chart.getAxisLeft().setMinWidth(dim / NavigationHelper.dpToPx(1));
        chart.getAxisLeft().setMaxWidth(dim / NavigationHelper.dpToPx(1));
    }
}
