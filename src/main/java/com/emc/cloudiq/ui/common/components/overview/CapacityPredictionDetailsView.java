/*
 * Fills one capacity prediction entry: object name, type, date label, a predicted-full text and a
 * capacity bar chart. The XML constructor only inflates, so setupViews must be called afterwards.
 * The predicted-full text defaults to the formatted date and is replaced by an hours message or a
 * full message depending on the category.
 */
package com.emc.cloudiq.ui.common.components.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.CapacityPredictionProperties;
import com.emc.cloudiq.ui.common.components.capacity.SystemCapacityBarChartView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CapacityPredictionDetailsView extends ConstraintLayout {
    public CapacityPredictionDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(context, R.layout.item_capacity_prediction_entry, this);
    }

    public CapacityPredictionDetailsView(Context context, CapacityPredictionProperties data) {
        super(context);
        ViewGroup.inflate(context, R.layout.item_capacity_prediction_entry, this);
        setupViews(data);
    }

    public void setupViews(CapacityPredictionProperties data) {
        // A null name leaves the layout's existing text in place.
        if (data.getObjectName() != null) {
            TextView name = findViewById(R.id.capacity_object_name);
            name.setText(data.getObjectName());
        }
        TextView type = findViewById(R.id.capacity_object_type);
        type.setText(data.getObjectType());
        TextView dateFullLabel = findViewById(R.id.capacity_object_date_to_full_label);
        dateFullLabel.setText(data.getDateLabel());
        TextView dateFull = findViewById(R.id.capacity_object_date_to_full);

        String category = data.getPredictedFullCategory();
        long value = data.getDateFull();

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        // The long is formatted as epoch milliseconds, for example as "Mar 5, 2024", in the
        // device's default time zone.
        String fullDate = dateFormat.format(value);

        if (category != null) {
            // "DAY" uses the hours message only when hours are present; otherwise, as for any
            // other or null category, the formatted date remains.
            if (category.equals("DAY") && data.getTimeToFullInHours() != null) {
                fullDate = getContext().getString(R.string.capacity_prediction_within_hours, data.getTimeToFullInHours());
            } else if (category.equals("FULL")) {
                fullDate = getContext().getString(R.string.capacity_prediction_full);
            }
        }

        dateFull.setText(fullDate);
        SystemCapacityBarChartView chartView = findViewById(R.id.capacity_object_chart);
        // Passes the nested chart view its data, which its XML constructor left unset.
        chartView.setupView(data.getObjectCapacity());
    }
}
