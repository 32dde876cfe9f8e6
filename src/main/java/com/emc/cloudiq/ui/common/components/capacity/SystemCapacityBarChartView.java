/*
 * Draws a single stacked horizontal bar showing the left item's share of the combined left and
 * right raw values, with a left label and optional top and right labels. The XML constructor only
 * inflates the layout, so callers must then call setupView; the data constructor does both. Chart
 * axes, legend, description, touch and offsets are turned off so only the two coloured segments
 * show, filling the view edge to edge.
 */
package com.emc.cloudiq.ui.common.components.capacity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityBarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemCapacityBarChartView extends ConstraintLayout {
    public SystemCapacityBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(context, R.layout.capacity_bar_chart, this);
    }

    public SystemCapacityBarChartView(Context context, SystemCapacityBarChart data) {
        super(context);
        ViewGroup.inflate(context, R.layout.capacity_bar_chart, this);
        setupView(data);
    }

    public void setupView(SystemCapacityBarChart data) {
        // The top label is shown only when both the top item and its description are non-null;
        // otherwise it keeps the layout's own visibility.
        if (data.getTopItem() != null && data.getTopItem().getDescription() != null) {
            TextView top = findViewById(R.id.capacity_bar_chart_top);
            top.setText(data.getTopItem().getDescription());
            top.setVisibility(VISIBLE);
        }
        TextView left = findViewById(R.id.capacity_bar_chart_left);
        // The left label is always set, whereas the right one is shown only when its text is
        // non-null.
        left.setText(data.getLeftItem().getText());
        if (data.getRightItem().getText() != null) {
            TextView right = findViewById(R.id.capacity_bar_chart_right);
            right.setText(data.getRightItem().getText());
            right.setVisibility(VISIBLE);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; list
        // order matches the segment order below.
        List<Integer> colors = Arrays.asList(
            Color.parseColor(data.getLeftItem().getColor()),
            Color.parseColor(data.getRightItem().getColor())
        );
        long total = data.getLeftItem().getRaw() + data.getRightItem().getRaw();
        // The float cast avoids long division, which would truncate to 0 whenever left is smaller
        // than total. Example: left 30, right 70 gives 0.3; a zero total gives 0.
        float value = total == 0 ? 0 : data.getLeftItem().getRaw() / (float) total;
        HorizontalBarChart chart = findViewById(R.id.capacity_bar_chart_chart);

        ArrayList<BarEntry> yVals = new ArrayList<>();
        // Example: left 30 and right 70 give segments 0.3 and 0.7; a zero total gives 0 and 1, so
        // the whole bar takes the right colour.
        float[] values = new float[]{value, 1 - value};
        // One stacked entry at x 0 holds both segments, drawn in the left and then the right
        // colour.
        yVals.add(new BarEntry(0, values));
        BarDataSet set = new BarDataSet(yVals, "");
        set.setDrawValues(false);
        set.setColors(colors);
        BarData barData = new BarData(set);
        barData.setDrawValues(false);
        // A bar width of 1 fills the only x slot completely.
        barData.setBarWidth(1f);
        chart.setData(barData);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // Zero minimum offset lets the bar reach the view's edges.
        chart.setMinOffset(0f);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Fixing the axis to 0..1 makes the two segments, which always sum to 1, span exactly the
        // full width.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMaximum(1f);
    }
}
