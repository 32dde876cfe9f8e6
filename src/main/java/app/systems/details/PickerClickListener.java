/*
 * Handles a tap on one picker row. It stores the view type at this row's position as the adapter's
 * selection, tells the adapter's listener, and then rebinds every row so the highlight moves.
 */
package app.systems.details;

import android.view.View;

import java.util.Objects;

public final class PickerClickListener implements View.OnClickListener {
    public final ViewPickerAdapter adapter;
    public final int position;

    public PickerClickListener(ViewPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ViewPickerAdapter viewPickerAdapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(viewPickerAdapter);
        viewPickerAdapter.selectedType = ViewPickerAdapter.VIEW_TYPES.get(i);
        viewPickerAdapter.listener.onSelected(viewPickerAdapter.selectedType);
        // A full rebind is needed because both the old and the new selected rows change background
        // and enabled state.
        viewPickerAdapter.notifyDataSetChanged();
    }
}
