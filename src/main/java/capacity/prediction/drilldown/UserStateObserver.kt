package capacity.prediction.drilldown

import androidx.lifecycle.Observer
import com.emc.cloudiq.models.common.UserState
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment

class UserStateObserver(private val fragment: CapacityPredictionDrillDownFragment) : Observer<UserState> {

    override fun onChanged(userState: UserState?) {
        // Reloads only on LOGGED_IN; the String cast throws if objectType holds null.
        if (userState == UserState.LOGGED_IN) {
            // force update
            fragment.viewModel.loadCapacityPredictions(
                fragment.objectType as String,
                fragment.category,
            )
        }
    }
}
