/*
 * Shows the overview health-score tallies in four count views, one per status. It observes the
 * shared view model's healthScore map and routes each entry by its key's raw string to the
 * matching view. Keys other than the four handled strings are ignored. The unknown view alone also
 * has its visibility switched.
 */
package com.emc.cloudiq.ui.overview.healthscore

import android.view.View
import androidx.lifecycle.Observer
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.common.components.overview.HealthScoreCountView
import app.overview.BaseOverviewViewModelFragment

class HealthScoreFragment : BaseOverviewViewModelFragment() {

    companion object {
        const val DEFAULT_SCORE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_overview_healthscores
    }

    override fun bindViews(view: View) {
        // no-op
    }

    override fun setUpViews() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // requireView lookups below only run while a view exists.
        viewModel.healthScore.observe(
            this.viewLifecycleOwner,
            Observer { entries ->
                entries?.let {
                    for ((key, value) in it.entries) {
                        // The raw status string is both the routing key and the label handed to
                        // setCount.
                        when (val status: String = key.raw) {
                            "FAIR" -> {
                                requireView().findViewById<HealthScoreCountView>(R.id.health_score_count_fair).setCount(value, status)
                            }
                            "GOOD" -> {
                                requireView().findViewById<HealthScoreCountView>(R.id.health_score_count_good).setCount(value, status)
                            }
                            "POOR" -> {
                                requireView().findViewById<HealthScoreCountView>(R.id.health_score_count_poor).setCount(value, status)
                            }
                            "UNKNOWN" -> {
                                // The unknown count is shown only when positive.
                                if(value > 0){
                                    requireView().findViewById<HealthScoreCountView>(R.id.health_score_count_unknown).setCount(value, status)
                                }
                                // The unknown count is hidden at zero. For example, a value of 0
                                // leaves the old count and sets GONE, while a value of 3 sets the
                                // count and then VISIBLE.
                                requireView().findViewById<HealthScoreCountView>(R.id.health_score_count_unknown).visibility = if (value > 0) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            })
    }

    override fun releaseViews() {
    }

}
