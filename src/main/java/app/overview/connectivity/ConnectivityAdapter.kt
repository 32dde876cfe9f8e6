/*
 * Paged adapter that shows each connectivity entry as a SystemCardView inside a ContentViewHolder.
 * The companion diffCallback decides which rows change when a new page list arrives.
 * connectivityState, set by the owner before binding, decides whether a bound row gets showMore
 * and a click listener that reads its entry back through the public getItem.
 */
package app.overview.connectivity

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.widgets.SystemCardView
import app.ui.widgets.ContentViewHolder
import com.emc.cloudiq.models.overview.ConnectivityEntry

class ConnectivityAdapter : PagedListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Compared against the exact strings "CONNECTED" and "NOT_CONNECTED". Any other value,
     * including the empty default, leaves rows without a click listener and leaves showMore
     * untouched.
     */
    var connectivityState: String = ""

    companion object {

        /**
         * The list is typed Any, but both methods cast to ConnectivityEntry, so every item must be
         * one. The id decides identity, and an item counts as unchanged only when both
         * systemSummary and connectivityProperties are equal.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldEntry: Any, newEntry: Any): Boolean {

                val oldModel = oldEntry as ConnectivityEntry
                val newModel = newEntry as ConnectivityEntry
                return oldModel.id == newModel.id
            }

            override fun areContentsTheSame(oldEntry: Any, newEntry: Any): Boolean {

                val oldModel = (oldEntry as ConnectivityEntry)
                val newModel = (newEntry as ConnectivityEntry)

                return (oldModel.systemSummary == newModel.systemSummary
                        && oldModel.connectivityProperties == newModel.connectivityProperties)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = SystemCardView(parent.context)
        return ContentViewHolder<Any>(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        val cvh = holder as ContentViewHolder<Any>

        // Only entries in the connected / not connected lists open the system details
        if (connectivityState == "CONNECTED" || connectivityState == "NOT_CONNECTED") {

            // The flag is set on the model object itself before bind reads it. A null item, such
            // as a paging placeholder, is skipped by the safe calls but is still passed to bind.
            var item = getItem(pos) as ConnectivityEntry?
            item?.systemSummary?.showMore = true
            cvh.itemView.setOnClickListener(ConnectivityClickListener(this, pos))
        }
        cvh.bind(getItem(pos))
    }

    // lets the click listener look up the entry at click time
    public override fun getItem(position: Int): Any? {
        return super.getItem(position)
    }
}
