/*
 * Shows the internal-user dialog that matches the tenant data mode emitted for the current tenant.
 * Each handled ordinal builds an InternalSimulatorDialog with the tenant name from the session
 * model and its own message. Only ordinal 2 passes true as the last constructor argument, and only
 * it wires the OK button, after show(), to SimulatorMessageClickListener together with the
 * dialog's checkbox and the session model.
 */
package app.observers;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.common.InternalTenant;

import app.systems.SessionViewModel;
import app.ui.dialog.InternalSimulatorDialog;
import app.ui.SimulatorMessageClickListener;

import java.util.Objects;

public final class InternalTenantObserver implements Observer {
    public final SingleActivity activity;

    public InternalTenantObserver(SingleActivity _activity) { activity = _activity; }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        InternalTenant tenant = (InternalTenant) _object;
        Objects.requireNonNull(activity);
        // A null value shows nothing, and an ordinal above 2 matches no case, so no dialog
        // appears.
        if (tenant != null) {
            switch (tenant.ordinal()) {
                case 0:
                    String str = activity.userViewModel.currentTenant;
                    // The real-data message is a format template that receives the tenant name; a
                    // null tenant name prints as "null".
                    String string = String.format(activity.getString(R.string.dialog_internal_user_real_data_message), str);
                    new InternalSimulatorDialog(activity, str, string, false).show();
                    break;
                case 1:
                    String tenantName = activity.userViewModel.currentTenant;
                    // The simulated-data message is used as is, with no tenant name formatted into
                    // it.
                    new InternalSimulatorDialog(activity, tenantName, activity.getString(R.string.dialog_internal_user_simulated_data_message), false).show();
                    break;
                case 2:
                    SessionViewModel sessionViewModel = activity.userViewModel;
                    InternalSimulatorDialog internalSimulatorDialog = new InternalSimulatorDialog(activity, sessionViewModel.currentTenant, activity.getString(R.string.dialog_internal_user_simulator_only_message), true);
                    internalSimulatorDialog.show();
                    // Both views are looked up on the dialog after show(); the click listener then
                    // gets the checkbox, the session model and the dialog itself.
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) internalSimulatorDialog.findViewById(R.id.dialog_checkbox);
                    internalSimulatorDialog.findViewById(R.id.dialog_ok_button).setOnClickListener(new SimulatorMessageClickListener(checkBox, sessionViewModel, internalSimulatorDialog));
                    break;
            }
        }
    }
}
