/*
 * Lists system health cards: BaseSystemsAdapter holds the items and diffs them with
 * CARD_DIFF_CALLBACK. Each row is a SystemCardView wrapped in a ContentViewHolder, and binding
 * attaches a click that opens details with the HEALTH key.
 */
package app.client.base.ui.systems.health.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;

import app.systems.details.BaseSystemsAdapter;
import app.ui.widgets.SystemCardView;
import app.ui.widgets.ContentViewHolder;

/**
 * Paged health cards: each row is a card with the system summary and its health score, and a tap
 * opens the system's health details.
 */
public class HealthCardAdapter extends BaseSystemsAdapter {

  /**
   * Same id marks the same row, so DiffUtil can treat it as a change; equal contents mean no
   * rebind is needed.
   */
  public static final DiffUtil.ItemCallback<SystemHealthCard> CARD_DIFF_CALLBACK =
      new DiffUtil.ItemCallback<SystemHealthCard>() {
        @Override
        public boolean areContentsTheSame(@NonNull SystemHealthCard old, @NonNull SystemHealthCard newData) {
          return old.equals(newData);
        }

        @Override
        public boolean areItemsTheSame(@NonNull SystemHealthCard old, @NonNull SystemHealthCard newData) {
          // getId() must be non-null here, or equals throws NullPointerException.
          return old.getId().equals(newData.getId());
        }
      };

  public HealthCardAdapter() {
    super(CARD_DIFF_CALLBACK);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The unchecked cast holds because onCreateViewHolder below creates only ContentViewHolder
    // instances.
    ContentViewHolder<SystemHealthCard> vh = (ContentViewHolder<SystemHealthCard>) holder;
    // item may be null; bind still receives it, but no click listener is set.
    SystemHealthCard item = (SystemHealthCard) getItem(position);
    vh.bind(item);
    if (item != null) {
      vh.itemView.setOnClickListener(v -> openSystemDetails("HEALTH", item.getId(), v));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is ignored, so every row uses the same card view.
    return new ContentViewHolder<SystemHealthCard>(new SystemCardView(parent.getContext()));
  }
}
