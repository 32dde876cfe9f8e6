/*
 * Inflates a maintenance-mode layout with no view wiring, and on each resume asks the
 * activity-scoped SessionViewModel to reset its state.
 */
package com.emc.cloudiq.ui.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emc.cloudiq.R;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerFragment;

import app.systems.SessionViewModel;

public class MaintenanceModeFragment extends DaggerFragment {

    /**
     * Not assigned in this class; it must be set before onResume, where ViewModelProvider uses it
     * to build or fetch the activity-scoped SessionViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maintenance_mode, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every onResume, not once at creation, so each onResume starts a new status check.
        new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SessionViewModel.class).resetState();
    }
}
