package capacity.prediction.summary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.R;
import com.emc.cloudiq.ui.common.components.ValueAndLabelView;

import java.util.List;

/**
 * Holds the views of one capacity page. The constructor binds only layout, and highlightGiven starts as
 * false.
 */
public class CapacityPredictionViewHolder extends RecyclerView.ViewHolder {
  public ConstraintLayout layout;
  public String category;
  public boolean highlightGiven = false;
  public TextView textView;
  public List<ValueAndLabelView> valueViews;

  public CapacityPredictionViewHolder(View itemView) {
    super(itemView);
    layout = itemView.findViewById(R.id.overview_capacity_page);
  }
}
