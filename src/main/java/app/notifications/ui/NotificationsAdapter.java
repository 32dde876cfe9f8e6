/*
 * Draws NotificationEntry rows in a RecyclerView. The row layout follows each entry's own type, so
 * the adapter never checks whether its list is empty. The view model supplies one TYPE_EMPTY entry
 * for that case. Entry rows show the title, message and formatted time of their notification, and
 * empty rows bind nothing.
 */
package app.notifications.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.notification.Notification;
import com.emc.cloudiq.models.notification.NotificationEntry;

import java.util.ArrayList;
import java.util.List;

import app.ui.TimeAgoFormatter;

/**
 * Lists the notifications: one entry row each, or a single empty row when there are none.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These must match the types the view model gives its entries; any type other than TYPE_ENTRY
     * inflates the empty row.
     */
    public static final int TYPE_ENTRY = 0;
    public static final int TYPE_EMPTY = 1;

    /**
     * Starts empty so getItemCount works before the first setEntries; after that it is the
     * caller's own list, not a copy.
     */
    public List<NotificationEntry> entries = new ArrayList<>();

    public void setEntries(List<NotificationEntry> entries) {
        this.entries = entries;
        // No per-row diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry decides the layout: a TYPE_EMPTY entry returns 1 here, and onCreateViewHolder
        // then inflates the empty row.
        return entries.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ENTRY) {
            return new EntryViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
        }
        return new EmptyViewHolder(inflater.inflate(R.layout.item_notification_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows have nothing to bind. An entry row expects a notification at the same
        // position in entries.
        if (holder instanceof EntryViewHolder) {
            EntryViewHolder entryHolder = (EntryViewHolder) holder;
            Notification notification = entries.get(position).getNotification();
            entryHolder.title.setText(notification.getTitle());
            entryHolder.message.setText(notification.getMessage());
            // The time text is set only at bind time, so it changes only when the row is bound
            // again.
            entryHolder.time.setText(TimeAgoFormatter.format(notification.getTimestamp()));
        }
    }

    /**
     * Implemented by the notifications screen.
     */
    public interface AdapterListener {
    }

    /**
     * A notification row. Only contentLayout follows a swipe, uncovering the row's background.
     */
    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public final View contentLayout;
        public final TextView title;
        public final TextView message;
        public final TextView time;

        public EntryViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.notification_content);
            title = itemView.findViewById(R.id.notification_title);
            message = itemView.findViewById(R.id.notification_message);
            time = itemView.findViewById(R.id.notification_time);
        }
    }

    /**
     * The row shown when there are no notifications.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
