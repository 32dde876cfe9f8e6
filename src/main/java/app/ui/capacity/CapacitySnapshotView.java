/*
 * Builds a white capacity snapshot card with a header row holding the title and description,
 * followed by one capacity bar chart built from the model's content. Everything is created once in
 * the constructor, and the padding is set before setupView adds the children.
 */
package app.ui.capacity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emc.cloudiq.models.systemsList.capacity.SystemCapacitySnapshotModel;
import com.emc.cloudiq.ui.common.components.capacity.SystemCapacityBarChartView;

import app.ui.DensityUtils;

public class CapacitySnapshotView extends LinearLayout {

	public CapacitySnapshotView(Context context, SystemCapacitySnapshotModel model) {
		super(context);

		// 8dp at top and bottom, doubled to 16dp at left and right.
		int outerPadding = DensityUtils.dpToPx(context, 8);
		int horizontalPadding = 2 * outerPadding;

		setOrientation(VERTICAL);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT
		);
		setPadding(horizontalPadding, outerPadding, horizontalPadding, outerPadding);
		setLayoutParams(layoutParams);
		setBackgroundColor(getResources().getColor(android.R.color.white));

		setupView(model);
	}

	private void setupView(SystemCapacitySnapshotModel model) {
		String title = model.getTitle();
		String description = model.getDescription();

		/* Title */
		RelativeLayout titleView = new RelativeLayout(getContext());
		titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		TextView titleLabel = new TextView(getContext());
		titleLabel.setTextSize(14);
		titleLabel.setText(title);

		// The title is added without layout rules, so RelativeLayout places it at the header's
		// top-left.
		titleView.addView(titleLabel);

		TextView descriptionLabel = new TextView(getContext());
		descriptionLabel.setTextSize(12);
		descriptionLabel.setText(description);
		RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centers the description both horizontally and vertically in the header row, independent
		// of where the title sits.
		descriptionLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		descriptionLabel.setLayoutParams(descriptionLayoutParams);

		titleView.addView(descriptionLabel);

		addView(titleView);

		// Added after the header, so it appears below it in this vertical layout.
		SystemCapacityBarChartView barChartView = new SystemCapacityBarChartView(this.getContext(), model.getContent());

		addView(barChartView);
	}
}
