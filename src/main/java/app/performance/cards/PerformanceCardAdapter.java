/*
 * Shows SystemPerformanceCard items in a RecyclerView, with every row built as a new
 * SystemCardView inside a ContentViewHolder. The base adapter supplies items through getItem and
 * uses cardDiffCallback to decide which rows changed. Binding gives each row with a non-null item
 * a PerformanceCardClickListener, so a tap opens that card's system details through this adapter.
 */
package app.performance.cards;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

import app.systems.details.BaseSystemsAdapter;
import app.ui.widgets.SystemCardView;
import app.ui.widgets.ContentViewHolder;

public class PerformanceCardAdapter extends BaseSystemsAdapter {

  /**
   * Diff rules given to the base adapter: areItemsTheSame matches cards by id, and
   * areContentsTheSame compares their perf card
   * data.
   */
  public static final DiffUtil.ItemCallback<SystemPerformanceCard> cardDiffCallback =
      new DiffUtil.ItemCallback<SystemPerformanceCard>() {
        @Override
        public boolean areContentsTheSame(
            @NonNull SystemPerformanceCard old, @NonNull SystemPerformanceCard newData) {

          return old.getPerfCardData().equals(newData.getPerfCardData());
        }

        @Override
        public boolean areItemsTheSame(
            @NonNull SystemPerformanceCard old, @NonNull SystemPerformanceCard newData) {

          return old.getId().equals(newData.getId());
        }
      };

  public PerformanceCardAdapter() {
    super(cardDiffCallback);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // onCreateViewHolder only ever returns ContentViewHolder, so this unchecked cast holds for
    // every holder this adapter creates.
    ContentViewHolder<SystemPerformanceCard> vh = (ContentViewHolder<SystemPerformanceCard>) holder;
    SystemPerformanceCard item = (SystemPerformanceCard) getItem(position);
    vh.bind(item);
    // Row views are recycled, so the else branch clears the listener; otherwise an empty row would
    // keep the listener of the card last bound to that view.
    if (item != null) {
      vh.itemView.setOnClickListener(new PerformanceCardClickListener(this, item));
    } else {
      vh.itemView.setOnClickListener(null);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    // viewType is ignored, so every row is a new SystemCardView.
    SystemCardView chartView = new SystemCardView(context);
    return new ContentViewHolder<SystemPerformanceCard>(chartView);
  }
}
