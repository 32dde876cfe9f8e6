package com.emc.cloudiq.ui.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emc.cloudiq.R;

import h.h.b.f_2;
import h.o.j0;

import app.systems2.SessionViewModel;

public class MaintenanceModeFragment extends j.a.c.a {

    public j0.b viewModelFactory;

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maintenance_mode, container, false);
    }

    @Override
    public void j0() {
        super.j0();

        // This runs on every j0, not once at creation, so each j0 starts a new status check.
        f_2.J(t0(), viewModelFactory)
                .a(SessionViewModel.class).checkStatus();
    }
}
