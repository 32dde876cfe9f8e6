package app.alerts

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.emc.cloudiq.models.common.Filter
import com.emc.cloudiq.ui.alerts.AlertsFragment

class FilterCheckedListener: CompoundButton.OnCheckedChangeListener {

    val filter: Filter
    val fragment: AlertsFragment

    constructor(
        filterToEdit: Filter,
        alertsFragment: AlertsFragment,
        params: RadioGroup.LayoutParams)
    {
        this.filter = filterToEdit
        this.fragment = alertsFragment
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both checking and unchecking are recorded on the filter.
        filter.isSelected = isChecked
        if (isChecked) {
            // Only the checked button sets the time range and the footer hours; its name must be
            // integer text, since the adapter parses it.
            fragment.alertListViewModel.timeRange.value = filter.name
            fragment.getAlertsAdapter().hours = filter.name
        }
    }
}
