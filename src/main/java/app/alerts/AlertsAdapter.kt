/*
 * Shows paged alerts and adds one footer row after them while the network state is LOADED. A list
 * given to submitList sets pendingScrollToTop. Once the diff finishes, onCurrentListChanged
 * scrolls to the top one time and rebinds the footer. setNetworkState inserts, removes or
 * refreshes the footer. The attached RecyclerView is tracked from attach to detach so it can be
 * scrolled and made visible.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.alerts.Alert
import com.emc.cloudiq.models.common.NetworkState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AlertsAdapter : PagedListAdapter<Alert, RecyclerView.ViewHolder> {

    /**
     * Starts as null, so no footer is shown until setNetworkState is called with LOADED.
     */
    private var networkState: NetworkState? = null
    /**
     * Set on attach and cleared on detach, so scrolling and visibility changes only reach a list
     * that is still attached.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Raised by submitList and cleared by onCurrentListChanged, so each submitted list causes one
     * scroll to the top.
     */
    var pendingScrollToTop: Boolean = false
    /**
     * Alert rows use view type 0 and the footer uses 1. onCreateViewHolder accepts only these two
     * values.
     */
    val footerViewType: Int = 1
    var clickListener: OnAlertClickListener? = null
    /**
     * Must hold integer text: the footer parses it to choose the plural form.
     * AlertsFragment.applyFilters sets it from the applied time range.
     */
    var hours = "24"

    constructor() : super(DIFF_CALLBACK)

    /**
     * With 20 paged alerts and state LOADED this returns 21. Without LOADED it returns 20.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (isFooterVisible()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // In the 20-alert example, only position 20 is the footer. Positions 0 to 19 are alert
        // rows.
        if (isFooterVisible() && position == itemCount - 1) {
            return footerViewType
        }
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are bound in every network state, so recycled rows never keep earlier content.
        run {
            when (holder) {
                is AlertViewHolder -> {
                    // getItem returns null for placeholders that have not loaded yet; such rows
                    // are cleared below.
                    val alert: Alert? = getItem(position)

                    if (alert != null) {
                        // Each alert field is written on every bind, so a recycled holder shows
                        // this alert's values.
                        holder.systemTv.setText(alert.storageSystemName)

                        holder.messageTv.setText(alert.message)

                        when (alert.severity) {
                            "CRITICAL" -> {
                                holder.severityTv.setText(holder.getString(R.string.alert_critical))
                                holder.severityTv.setTextColor(
                                    ContextCompat.getColor(
                                        holder.getContext(),
                                        R.color.alert_critical
                                    )
                                )
                            }
                            "ERROR" ->{
                                holder.severityTv.setText(holder.getString(R.string.alert_error))
                                holder.severityTv.setTextColor(
                                    ContextCompat.getColor(
                                        holder.getContext(),
                                        R.color.alert_error
                                    )
                                )
                            }
                            "WARNING" ->{
                                holder.severityTv.setText(holder.getString(R.string.alert_warning))
                                holder.severityTv.setTextColor(
                                    ContextCompat.getColor(
                                        holder.getContext(),
                                        R.color.alert_warning
                                    )
                                )
                            }
                            "INFO" ->{
                                holder.severityTv.setText(holder.getString(R.string.alert_info))
                                holder.severityTv.setTextColor(
                                    ContextCompat.getColor(
                                        holder.getContext(),
                                        R.color.alert_info
                                    )
                                )
                            }
                        }

                        // Uses a 12-hour clock with an AM/PM marker and a zone name. The zone is
                        // set to UTC, so every device shows the same time. Locale.US keeps the
                        // month, day and AM/PM forms fixed whatever the device language is.
                        val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ssa z", Locale.US)
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val dateToDisplay: String = dateFormat.format(alert.rawTimestamp)
                        holder.dateTv.setText(dateToDisplay)

                        // The lambda captures this row's alert. Binding the row again replaces the
                        // listener, so a click reports the alert now shown.
                        holder.itemView.setOnClickListener {
                            clickListener?.onAlertClick(alert)
                        }
                    } else {
                        // Placeholder rows get empty text and no click listener until their alert
                        // loads.
                        holder.systemTv.text = ""
                        holder.messageTv.text = ""
                        holder.severityTv.text = ""
                        holder.dateTv.text = ""
                        holder.itemView.setOnClickListener(null)
                    }
                }
                is AlertFooterViewHolder -> {
                    // hours.toInt() selects the plural form, and the hours text fills the format
                    // argument. For "1" the quantity is 1, and for "24" it is 24. Text that is not
                    // an integer throws NumberFormatException here.
                    holder.footerTv.setText(
                        holder.getResources().getQuantityString(
                            R.plurals.alerts_footer,
                            hours.toInt(),
                            hours
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a holder from the layout for the view type. Any type other than 0 or footerViewType
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return AlertViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_alert, parent, false)
            )
        } else if (viewType == footerViewType) {
            return AlertFooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_alert_footer, parent, false)
            )
        } else {
            throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Runs once a submitted list becomes current, after diffing. The scroll therefore lands on the
     * new content, not the old.
     */
    override fun onCurrentListChanged(
        previousList: PagedList<Alert>?,
        currentList: PagedList<Alert>?
    ) {
        if (this.pendingScrollToTop) {
            if (this.recyclerView != null) {
                this.recyclerView!!.scrollToPosition(0)
            }
            // Cleared even when no RecyclerView is attached, so a later list change does not
            // scroll unexpectedly.
            this.pendingScrollToTop = false
        }
        // The footer is bound again, so it states the hours of the list now shown.
        if (isFooterVisible()) notifyItemChanged(itemCount - 1)
    }

    override fun submitList(pagedList: PagedList<Alert>?) {
        // The flag is set after super.submitList, so onCurrentListChanged sees it once the diff
        // completes. A null list fails at the non-null assertion below.
        super.submitList(pagedList)
        this.pendingScrollToTop = true
        // The RecyclerView is only made visible when the list has items. An empty list leaves its
        // visibility as it was.
        if (pagedList!!.size > 0){
            if (this.recyclerView != null) {
                this.recyclerView!!.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun isFooterVisible(): Boolean {
        // Only LOADED shows the footer. Null and every other state hide it.
        return networkState == NetworkState.LOADED
    }

    fun setNetworkState(newNetworkState: NetworkState) {
        // Visibility is read before and after the change so that exactly one insert, remove or
        // change notice goes out. From LOADING to LOADED with 20 alerts, notifyItemInserted(20) is
        // sent. From LOADED back to LOADING, notifyItemRemoved(20) is sent.
        val previousState: NetworkState? = networkState
        val hadFooter: Boolean = isFooterVisible()
        networkState = newNetworkState

        val hasFooter: Boolean = isFooterVisible()
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                // super.getItemCount() counts only alerts, so it equals the footer's position
                // whether or not the footer is counted now.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasFooter && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Lets PagedListAdapter work out which rows moved, stayed or need rebinding between two lists.
     */
    class AlertDiffCallback :   DiffUtil.ItemCallback<Alert>() {
        override fun areItemsTheSame(oldAlert: Alert, newAlert: Alert): Boolean {
            // Identity is the alert id. Contents compare every field, so a change in severity or
            // time rebinds the row.
            return oldAlert.id == newAlert.id
        }

        override fun areContentsTheSame(oldAlert: Alert, newAlert: Alert): Boolean {
            // Uses Alert's equals, so which fields count depends on how Alert defines equality.
            return oldAlert == newAlert
        }
    }

    /**
     * Set through clickListener. It receives the alert bound to the row that was clicked, and it
     * is never called for placeholder or footer rows.
     */
    interface OnAlertClickListener {
        fun onAlertClick(alert: Alert)
    }

    companion object {
        /**
         * A single stateless callback is shared by every adapter instance.
         */
        val DIFF_CALLBACK = AlertDiffCallback()
    }
}
