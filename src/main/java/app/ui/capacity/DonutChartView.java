/*
 * Builds a capacity donut chart and a legend grid from one model, all inside the constructor.
 * After the layout is inflated and the chart and grid are found, setupView styles the chart and
 * gives each model value one pie slice and one three-cell legend row. It then appends rows for any
 * additional name-value pairs and hands the collected slices and colors to the chart. The center
 * text is set last, from the model's center labels.
 */
package app.ui.capacity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridLayout.Spec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.components.TextProperty;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityChartValueItemModel;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityDonutChartCenterModel;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityDonutChartModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import app.ui.DensityUtils;
import app.ui.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DonutChartView extends ConstraintLayout {
    public final PieChart pieChart;
    /**
     * Supplies dimens.margin, used as the legend marker's width and height.
     */
    public final ResourceHelper dimens;

    public final GridLayout legendGrid;

    /**
     * Pie slices and their colors are appended together in the same order, so each index pairs a
     * slice with its color.
     */
    public final List<PieEntry> entries = new ArrayList<>();
    public final List<Integer> sliceColors = new ArrayList<>();

    public DonutChartView(Context context, SystemCapacityDonutChartModel model) {
        super(context);

        dimens = new ResourceHelper(context);

        // Must run before the findViewById calls, which look up the chart and grid in this layout.
        inflate(context, R.layout.capacity_donut_chart, this);

        pieChart = findViewById(R.id.capacity_donut);
        legendGrid = findViewById(R.id.capacity_legend);

        setupView(model);
    }

    private void setupLabels(SystemCapacityDonutChartCenterModel model) {
        int topSize = DensityUtils.dpToPx(getContext(), 24);
        SpannableString topSpan = new SpannableString(model.getTopLabel());
        // AbsoluteSizeSpan with an int takes pixels, so 24dp is converted first; the span covers
        // the whole top label.
        topSpan.setSpan(new AbsoluteSizeSpan(topSize), 0, topSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int bottomSize = DensityUtils.dpToPx(getContext(), 14);
        SpannableString bottomSpan = new SpannableString(model.getBottomLabel());
        bottomSpan.setSpan(new AbsoluteSizeSpan(bottomSize), 0, bottomSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Puts the large top label and the smaller bottom label on two lines, each keeping its own
        // size span.
        CharSequence sequence = TextUtils.concat(topSpan, "\n", bottomSpan);

        pieChart.setCenterText(sequence);
        // Lets the center text lay out across 90 percent of the hole.
        pieChart.setCenterTextRadiusPercent(90);
    }


    private void setupView(SystemCapacityDonutChartModel model) {
        /* General chart setup */
        pieChart.setHoleRadius(85);
        // With the hole radius at 85 percent, only a thin ring remains; a zero alpha hides the
        // translucent circle drawn around the hole.
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setTouchEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);

        /* Collect list of values and legend entries */
        List<SystemCapacityChartValueItemModel> chartValues = model.getValues();
        List<TextProperty> additionalValues = model.getAdditional();
        // A missing additional list is treated as empty, so the row count and the second loop
        // still work; a null values list is not guarded and throws.
        if (additionalValues == null) {
            additionalValues = Collections.emptyList();
        }

        /* Setup legend grid */
        legendGrid.setRowCount(chartValues.size() + additionalValues.size());
        legendGrid.setUseDefaultMargins(true);

        // position runs across both loops, so 3 values and 2 additional pairs give value rows 0 to
        // 2 and additional rows 3 to 4, matching the row count of 5.
        int position = 0;

        /* Fill in entries for chart & legend for values */
        for (int i = 0; i < chartValues.size(); i++) {
            SystemCapacityChartValueItemModel value = chartValues.get(i);

            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // which aborts construction.
            int color = Color.parseColor(value.getColor());

            // The raw number sizes the slice: each entry is drawn in proportion to its share of
            // the total, so raw values of 30 and 70 fill 30 and 70 percent of the ring.
            this.entries.add(new PieEntry(value.getRaw()));
            this.sliceColors.add(color);

            /* Legend */
            /* Row */
            Spec rowSpec = GridLayout.spec(position, GridLayout.CENTER);

            /* Legend marker cell */
            Spec markerColumnSpec = GridLayout.spec(0, GridLayout.CENTER);
            GridLayout.LayoutParams markerProperties = new GridLayout.LayoutParams(rowSpec, markerColumnSpec);
            // The marker is a square of dimens.margin pixels on each side.
            markerProperties.width = markerProperties.height = dimens.margin;

            View marker = new View(this.getContext());
            marker.setBackground(getResources().getDrawable(R.drawable.circle));
            // mutate gives this marker its own drawable state, so tinting it does not recolor
            // other views that load the same circle drawable.
            Drawable markerDrawable = DrawableCompat.wrap(marker.getBackground().mutate());
            markerDrawable.setTint(color);

            legendGrid.addView(marker, markerProperties);

            /* Legend Value cell */
            Spec valueColumnSpec = GridLayout.spec(1, GridLayout.END);
            // END alignment keeps the value numbers right-aligned against the text column.
            GridLayout.LayoutParams valueProperties = new GridLayout.LayoutParams(rowSpec, valueColumnSpec);

            TextView valueLabel = new TextView(getContext());
            valueLabel.setText(value.getValue());
            valueLabel.setTextSize(20);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueLabel.setLayoutParams(layoutParams);

            legendGrid.addView(valueLabel, valueProperties);

            /* Text cell */
            Spec labelColumnSpec = GridLayout.spec(2, GridLayout.FILL);
            GridLayout.LayoutParams labelProperties = new GridLayout.LayoutParams(rowSpec, labelColumnSpec);

            TextView valueText = new TextView(getContext());
            valueText.setText(value.getText());
            valueText.setTextSize(14);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueText.setLayoutParams(layoutParams);

            legendGrid.addView(valueText, labelProperties);

            position++;
        }

        /* Fill in entries for additional chart information */
        for (int i = 0; i < additionalValues.size(); i++) {
            TextProperty data = additionalValues.get(i);

            /* Row */
            Spec rowSpec = GridLayout.spec(position, GridLayout.CENTER);

            /* Legend label cell */
            Spec labelColumnSpec = GridLayout.spec(0, 2, GridLayout.FILL);
            // The name spans columns 0 and 1, where the marker and value sit in the rows above, so
            // its value lines up in column 2 with their text.
            GridLayout.LayoutParams labelProperties = new GridLayout.LayoutParams(rowSpec, labelColumnSpec);

            TextView label = new TextView(getContext());
            label.setText(data.getName());
            label.setTextSize(16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(layoutParams);

            legendGrid.addView(label, labelProperties);

            /* Value cell */
            Spec valueColumnSpec = GridLayout.spec(2, GridLayout.FILL);
            GridLayout.LayoutParams valueProperties = new GridLayout.LayoutParams(rowSpec, valueColumnSpec);

            TextView valueLabel = new TextView(getContext());
            valueLabel.setText(data.getValue());
            valueLabel.setTextSize(20);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueLabel.setLayoutParams(layoutParams);

            legendGrid.addView(valueLabel, valueProperties);

            position++;
        }

        /* Create pie dataset */
        PieDataSet dataSet = new PieDataSet(this.entries, "");
        // No numbers are drawn on the slices and no gap separates them; the legend carries the
        // values.
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(0f);
        dataSet.setColors(sliceColors);

        /* Create pie data object */
        PieData pieData = new PieData(dataSet);

        /* Apply to chart */
        pieChart.setData(pieData);

        setupLabels(model.getCenter());
    }
}
