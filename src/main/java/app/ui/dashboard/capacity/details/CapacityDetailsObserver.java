/*
 * Draws each new SystemCapacity value into the details fragment's markup view through
 * NavigationHelper.bind.
 */
package app.ui.dashboard.capacity.details;

import com.emc.cloudiq.models.systemsList.capacity.SystemCapacity;
import com.emc.cloudiq.ui.systemsList.capacity.details.CapacityDetailsFragment;

import androidx.lifecycle.Observer;

import app.observers.NavigationHelper;

public final class CapacityDetailsObserver implements Observer {
    public final CapacityDetailsFragment fragment;

    public CapacityDetailsObserver(CapacityDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SystemCapacity systemCapacity = (SystemCapacity) obj;
        // A null value is ignored, so the previous content stays on screen instead of being
        // cleared.
        if (systemCapacity != null) {
            NavigationHelper.bind(systemCapacity, fragment.getMarkupView());
        }
    }
}
