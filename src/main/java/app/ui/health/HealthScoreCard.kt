/*
 * Draws a system's health-score card: a donut chart whose filled slice is the score out of
 * maxScore, with the score and state text in its centre. When the model has issues, it shows a
 * styled issue count and an ImpactAdapter-backed ViewPager2 of impact categories. With more than
 * one category, it opens on the category with the largest absolute impact and adds page dots. With
 * no issues, the issues block is swapped for a "no issues" group whose check mark is tinted for
 * certain or uncertain health. Everything is computed once, in the constructor.
 */
package app.ui.health

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.observers.NavigationHelper
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.SystemHealthCardModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs

class HealthScoreCard(context: Context, data: SystemHealthCardModel) : ConstraintLayout(context, null, 0) {

    /**
     * The full ring; the empty slice is maxScore minus the score.
     */
    val maxScore: Float = 100f
    var healthColor: Int = 0

    init {
        ViewGroup.inflate(context, R.layout.health_score_card, this)
        setupView(data)
    }

    private fun setupView(model: SystemHealthCardModel) {
        val healthState = model.healthState
        // Kept in a field and reused for both the filled slice and the centre text.
        healthColor = NavigationHelper.getHealthColor(healthState, context, model.isHealthUncertain)
        // A missing score is shown as 0, giving an entirely empty ring.
        val healthScore = model.healthScore ?: 0
        val donut = findViewById<PieChart>(R.id.health_score_donut)


        // A 90% hole leaves a thin ring; a zero-alpha transparent circle and disabled touch keep
        // it a static display.
        donut.holeRadius = 90f
        findViewById<PieChart>(R.id.health_score_donut).setTransparentCircleAlpha(0)
        findViewById<PieChart>(R.id.health_score_donut).setTouchEnabled(false)


        donut.legend.isEnabled = false
        donut.description.isEnabled = false

        // Score 72 gives slices 72 and 28; the colour list below is applied in the same order,
        // filled then empty.
        val donutEntries = listOf(
                PieEntry(healthScore.toFloat()),
                PieEntry(maxScore - healthScore)
        )
        val donutDataSet = PieDataSet(donutEntries, "Health Score")
        // Slice values and spacing are hidden so the ring reads as one continuous bar.
        donutDataSet.setDrawValues(false)
        donutDataSet.sliceSpace = 0f
        donutDataSet.colors = listOf(healthColor, ContextCompat.getColor(context, R.color.health_score_donut_empty))
        val donutData = PieData(donutDataSet)
        donut.data = donutData


        // The centre text is two lines, e.g. "72" over the state, with sizes 48 and 16 passed
        // through scaledTextSize and applied as dip sizes.
        val textScoreInt = 48
        val textScoreSpannable = SpannableString(healthScore.toString())
        textScoreSpannable.setSpan(
                AbsoluteSizeSpan(NavigationHelper.scaledTextSize(textScoreInt), true),
                0,
                textScoreSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val healthStateInt = 16
        val healthStateSpannable = SpannableString(healthState)
        healthStateSpannable.setSpan(
                AbsoluteSizeSpan(NavigationHelper.scaledTextSize(healthStateInt), true),
                0,
                healthStateSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val finalSpannable: CharSequence = TextUtils.concat(
                textScoreSpannable,
                "\n",
                healthStateSpannable)

        donut.centerText = finalSpannable
        donut.setCenterTextColor(healthColor)
        donut.setCenterTextRadiusPercent(90f)

        if (model.issueCount > 0) {
            //get issue count
            val issueCount = model.issueCount

            // Fixed dip sizes, unlike the centre text, which goes through scaledTextSize.
            val largeSpan = AbsoluteSizeSpan(24, true)
            val smallSpan = AbsoluteSizeSpan(13, true)

            val issuesString = resources.getQuantityString(R.plurals.health_card_issues, issueCount, issueCount)
            val issueCountSpannable = SpannableString(issuesString)
            // Split at the first space: for "3 issues", "3" gets 24dp and " issues" gets 13dp in
            // gray_mid.
            issueCountSpannable.setSpan(largeSpan, 0, issueCountSpannable.indexOf(' '), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            issueCountSpannable.setSpan(smallSpan, issueCountSpannable.indexOf(' '), issueCountSpannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val delimColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_mid))
            issueCountSpannable.setSpan(delimColor, issueCountSpannable.indexOf(' '), issueCountSpannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            //set issue count
            val issuesTextView = findViewById<TextView>(R.id.health_score_card_issues)
            issuesTextView.text = issueCountSpannable

            val categories = model.categories
            //instantiate impact adapter and viewpager
            val impactAdapter = ImpactAdapter(categories, model.isHealthUncertain)
            val impactViewPager = findViewById<ViewPager2>(R.id.health_score_card_impact_pager)
            impactViewPager.adapter = impactAdapter
            // Lets the user swipe between impact categories.
            impactViewPager.isUserInputEnabled = true

            // Impacts -5, 20, -30 open on index 2 (|-30| is largest); on a tie, maxByOrNull keeps
            // the first. The jump is made without animation.
            if (categories.size > 1) {
                val maxImpact = categories.maxByOrNull { abs(it.impact) }

                impactViewPager.setCurrentItem(categories.indexOf(maxImpact), false)

                //display the page dots
                val tabLayout = findViewById<TabLayout>(R.id.health_score_card_dots)
                // Links one dot per page; TabClickDisabler makes the dots indicators only.
                TabLayoutMediator(
                    tabLayout, impactViewPager,
                    TabClickDisabler
                ).attach()
            }
        } else {

            // Uncertain health tints the no-issues check with score_uncertain instead of green.
            val uncertain = model.isHealthUncertain
            findViewById<Group>(R.id.health_score_card_issues_block).visibility = View.GONE
            findViewById<Group>(R.id.health_score_card_no_issues_view).visibility = View.VISIBLE
            if (uncertain) {
                findViewById<TextView>(R.id.health_score_card_no_issues_check).setTextColor(
                        ContextCompat.getColor(context, R.color.score_uncertain)
                )
            } else {
                findViewById<TextView>(R.id.health_score_card_no_issues_check).setTextColor(
                        ContextCompat.getColor(context, R.color.green)
                )
            }
        }
    }
}
