/*
 * Closes the simulator notice dialog and, when the checkbox is ticked, stores the
 * SimulatorMessageShown preference as true through the session view model.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.systems.SessionViewModel;
import app.ui.dialog.InternalSimulatorDialog;

public final class SimulatorMessageClickListener implements View.OnClickListener {

    public final AppCompatCheckBox checkBox;
    public final SessionViewModel viewModel;
    public final InternalSimulatorDialog dialog;

    public SimulatorMessageClickListener(AppCompatCheckBox checkBox, SessionViewModel viewModel, InternalSimulatorDialog dialog) {
        this.checkBox = checkBox;
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // An unticked box saves nothing and leaves any earlier stored value as it is; the dialog
        // is dismissed either way.
        if (checkBox.isChecked()) {
            viewModel.savePreference("SimulatorMessageShown", Boolean.TRUE);
        }
        dialog.dismiss();
    }
}
