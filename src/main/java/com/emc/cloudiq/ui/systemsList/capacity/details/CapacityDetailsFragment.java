/*
 * Loads capacity details by observing the view model's capacity data with a
 * CapacityDetailsObserver bound to this fragment's view lifecycle.
 */
package com.emc.cloudiq.ui.systemsList.capacity.details;

import app.systems.details.SystemDetailsBaseFragment;
import app.ui.dashboard.capacity.details.CapacityDetailsObserver;

public class CapacityDetailsFragment extends SystemDetailsBaseFragment {

    @Override
    public void loadData() {
        getViewModel().getCapacity().observe(getViewLifecycleOwner(), new CapacityDetailsObserver(this));
    }
}
