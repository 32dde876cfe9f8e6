package app.systems.details;

import androidx.lifecycle.Observer;

public final class ItemCountObserver implements Observer {
    public final SystemsListViewModel viewModel;

    public ItemCountObserver(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Publishes the server's total of the list to pageCount.
     */
    @Override
    public final void onChanged(Object obj) {
        this.viewModel.pageCount.postValue((Integer) obj);
    }
}
