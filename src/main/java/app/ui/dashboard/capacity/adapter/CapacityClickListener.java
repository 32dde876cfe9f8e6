/*
 * Opens the details view for a tapped capacity card. It asks the owning adapter to open system
 * details with the type "CAPACITY", the card's id and the tapped view.
 */
package app.ui.dashboard.capacity.adapter;

import android.view.View;

import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;

public final class CapacityClickListener implements View.OnClickListener {
    public final CapacityCardAdapter owner;
    public final CapacityCard card;

    public CapacityClickListener(CapacityCardAdapter owner, CapacityCard card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        owner.openSystemDetails("CAPACITY", card.getId(), view);
    }
}
