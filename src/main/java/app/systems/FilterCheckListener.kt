/*
 * Copies a checkbox's new checked state into the adapter's filter at the bound position.
 */
package app.systems

import android.widget.CompoundButton

class FilterCheckListener(val adapter: FilterAdapter, val position: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        adapter.filters[position].selected = isChecked
    }
}
