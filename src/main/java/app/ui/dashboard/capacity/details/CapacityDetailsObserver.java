package app.ui.dashboard.capacity.details;

import com.emc.cloudiq.models.systemsList.capacity.SystemCapacity;
import com.emc.cloudiq.ui.systemsList.capacity.details.CapacityDetailsFragment;

import androidx.lifecycle.Observer;

import app.observers.NavigationHelper;
import app.systems.details.SystemDetailsBaseFragment;

import java.util.Objects;

public final class CapacityDetailsObserver implements Observer {
    public final CapacityDetailsFragment fragment;

    public CapacityDetailsObserver(CapacityDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Binds each non-null SystemCapacity onto the fragment's markup view. A null value leaves the
     * view showing its previous content. Throws if the fragment is null.
     */
    @Override
    public final void onChanged(Object obj) {
        SystemDetailsBaseFragment fragment = this.fragment;
        SystemCapacity systemCapacity = (SystemCapacity) obj;
        Objects.requireNonNull(fragment);
        if (systemCapacity != null) {
            NavigationHelper.bind(systemCapacity, fragment.getMarkupView());
        }
    }
}
