/*
 * Builds a white, vertically stacked capacity-pools card at construction: a plain title line
 * first, then one child per content item in list order. Bar-chart items become
 * SystemCapacityBarChartView instances, and footer items become centered, italic, gray captions.
 * Items of any other CapacityItem type are skipped without adding a view.
 */
package app.ui.capacity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.systemsList.capacity.CapacityItem;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityBarChart;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityFooter;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityPoolsModel;
import com.emc.cloudiq.ui.common.components.capacity.SystemCapacityBarChartView;

import app.ui.DensityUtils;

import java.util.List;

public class CapacityPoolsView extends LinearLayout {

	public CapacityPoolsView(Context context, SystemCapacityPoolsModel model) {
		super(context);

		// Twice 8dp gives 16dp of padding on every side, converted to pixels for the current
		// screen density.
		int outerPadding = 2 * DensityUtils.dpToPx(context, 8);

		setOrientation(VERTICAL);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT
		);
		setPadding(outerPadding, outerPadding, outerPadding, outerPadding);
		setLayoutParams(layoutParams);
		setBackgroundColor(this.getResources().getColor(android.R.color.white));

		setupTitle(model.getTitle());

		List<CapacityItem> content = model.getContent();

		// A null content list throws here; an empty one leaves the card with only its title.
		for (CapacityItem item : content) {
			if (item instanceof SystemCapacityBarChart) {
				SystemCapacityBarChart barChart = (SystemCapacityBarChart) item;

				SystemCapacityBarChartView chartView = new SystemCapacityBarChartView(getContext(), barChart);

				addView(chartView);
			} else if (item instanceof SystemCapacityFooter) {
				SystemCapacityFooter footer = (SystemCapacityFooter) item;

				TextView footerView = new TextView(getContext());
				footerView.setText(footer.getValue());
				footerView.setGravity(Gravity.CENTER);
				footerView.setTextSize(12);
				footerView.setTextColor(getResources().getColor(R.color.gray_mid));
				footerView.setTypeface(null, Typeface.ITALIC);

				addView(footerView);
			}
		}
	}

	/**
	 * Adding the title first puts it above every content view; it keeps default TextView styling.
	 */
	private void setupTitle(String title) {
		TextView titleView = new TextView(getContext());
		titleView.setText(title);

		addView(titleView);
	}
}
