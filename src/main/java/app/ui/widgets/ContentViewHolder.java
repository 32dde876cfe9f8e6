/*
 * Wraps a ViewGroup row that is emptied and refilled with NavigationHelper's rendering of the
 * bound item.
 */
package app.ui.widgets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.observers.NavigationHelper;

public class ContentViewHolder<T> extends RecyclerView.ViewHolder {
    public final ViewGroup container;

    public ContentViewHolder(ViewGroup container) {
        super(container);
        this.container = container;
    }

    public void bind(T item) {
        // Old views are removed first so a recycled row never keeps the previous item's content. A
        // null item leaves the row empty.
        container.removeAllViews();

        if (item != null) {
            NavigationHelper.renderInto(item, (container));
        }
    }
}
