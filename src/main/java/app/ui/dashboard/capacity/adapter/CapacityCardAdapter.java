/*
 * Shows capacity cards in a list backed by BaseSystemsAdapter. The diff callback decides which
 * rows changed, each row is a SystemCardView, and CapacityCardViewHolder fills it and wires its
 * click.
 */
package app.ui.dashboard.capacity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;

import app.systems.details.BaseSystemsAdapter;
import app.ui.widgets.SystemCardView;

public class CapacityCardAdapter extends BaseSystemsAdapter {
    /**
     * Two cards count as the same row when their ids match. The row is rebound only when equals
     * reports a content change. For example, a card with the same id but a new used size is
     * updated in place rather than replaced.
     */
    public static final DiffUtil.ItemCallback<CapacityCard> CARD_DIFF_CALLBACK = new DiffUtil.ItemCallback<CapacityCard>() {

        @Override
        public boolean areContentsTheSame(CapacityCard oldItem, CapacityCard newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(CapacityCard oldItem, CapacityCard newItem) {
            return (oldItem.getId().equals(newItem.getId()));
        }
    };

    public CapacityCardAdapter() {
        super(CARD_DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CapacityCard item = (CapacityCard) getItem(position);
        // A null item is skipped, so the holder keeps whatever it last showed.
        if (item != null) {
            ((CapacityCardViewHolder)holder).bindTo(item, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a SystemCardView built in code, not inflated from a layout.
        SystemCardView view = new SystemCardView(parent.getContext());
        return new CapacityCardViewHolder(view);
    }
}
