/*
 * Shows a fixed picker of three rows: HEALTH, CAPACITY and PERFORMANCE. Each bound row gets its
 * label and icon text from string resources. The row matching selectedType is shaded and disabled,
 * and every row gets a PickerClickListener that changes the selection. listener must be assigned
 * before the first tap, because the click handler calls it directly.
 */
package app.systems.details;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.R;

import java.util.Arrays;
import java.util.List;

public class ViewPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row order and item count both come from this list, and the click handler maps a position
     * back to a type through it. Reordering it reorders the rows.
     */
    public static final List<String> VIEW_TYPES = Arrays.asList("HEALTH", "CAPACITY", "PERFORMANCE");

    public String selectedType;
    public PickerListener listener;

    public interface PickerListener {
        void onSelected(String newSelection);
    }

    public ViewPickerAdapter() {
        // selectedType has no initializer, so this sets the starting selection to HEALTH, the
        // first entry.
        if (this.selectedType == null) this.selectedType = VIEW_TYPES.get(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_picker, parent, false);
        return new PickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerViewHolder pickerHolder = (PickerViewHolder) holder;
        Resources r = pickerHolder.itemView.getResources();

        if (VIEW_TYPES.get(position).equals("HEALTH")) {
            pickerHolder.label.setText(r.getText(R.string.view_picker_health_label));
            pickerHolder.icon.setText(r.getText(R.string.view_picker_health_icon));
        } else if (VIEW_TYPES.get(position).equals("CAPACITY")) {
            pickerHolder.label.setText(r.getText(R.string.view_picker_capacity_label));
            pickerHolder.icon.setText(r.getText(R.string.view_picker_capacity_icon));
        } else if (VIEW_TYPES.get(position).equals("PERFORMANCE")) {
            pickerHolder.label.setText(r.getText(R.string.view_picker_performance_label));
            pickerHolder.icon.setText(r.getText(R.string.view_picker_performance_icon));
        }

        // The selected row uses the lighter background and is disabled, so tapping it again does
        // not fire the listener. Every other row is white and clickable.
        if (selectedType.equals(VIEW_TYPES.get(position))) {
            pickerHolder.itemView.setBackgroundColor(r.getColor(R.color.lighter_background));
            pickerHolder.itemView.setEnabled(false);
        } else {
            pickerHolder.itemView.setBackgroundColor(r.getColor(android.R.color.white));
            pickerHolder.itemView.setEnabled(true);
        }

        // Rows are recycled, so each bind installs a fresh listener that holds the position
        // currently shown in this holder.
        pickerHolder.itemView.setOnClickListener(new PickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return VIEW_TYPES.size();
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder {
        public TextView icon;
        public TextView label;

        public PickerViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.view_picker_icon);
            label = itemView.findViewById(R.id.view_picker_label);
        }
    }
}
