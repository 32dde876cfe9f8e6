/*
 * Shows or hides the notifications badge in the activity's layout as the emitted unread count
 * changes, and writes the count into the badge text.
 */
package app.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;

public final class NotificationBadgeObserver implements Observer {
    public final SingleActivity activity;

    public NotificationBadgeObserver(SingleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        Integer count = (Integer) _object;
        // If the badge view is not in the current layout, the update is skipped entirely.
        if (activity.findViewById(R.id.navigation_notifications_badge) != null) {
            // A null, zero or negative count hides the badge.
            if (count == null || count <= 0) {
                activity.findViewById(R.id.navigation_notifications_badge).setVisibility(View.GONE);
            } else if (activity.navigator.currentDestination() != R.id.notifications_destination) {
                ((TextView) activity.findViewById(R.id.navigation_notifications_badge_count)).setText(String.valueOf(count));
                // A positive count is shown only away from the notifications screen, where the
                // badge keeps its last state; e.g. a count of 3 sets the text to "3" and shows it.
                activity.findViewById(R.id.navigation_notifications_badge).setVisibility(View.VISIBLE);
            }
        }
    }
}
