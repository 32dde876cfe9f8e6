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
        filter.selected = isChecked
        if (isChecked) {
            // Only the checked button sets the time range; the footer hours follow when the
            // filters are applied.
            fragment.alertListViewModel.timeRange.value = filter.name
        }
    }
}
