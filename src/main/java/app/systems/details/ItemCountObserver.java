package app.systems.details;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class ItemCountObserver implements Observer {
    public final SystemsListViewModel viewModel;

    public ItemCountObserver(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Publishes the size of the received list to pageCount. obj must be a PagedList or the cast
     * throws.
     */
    @Override
    public final void onChanged(Object obj) {
        SystemsListViewModel systemsListViewModel = this.viewModel;
        PagedList pagedList = (PagedList) obj;
        systemsListViewModel.pageCount.postValue(pagedList.size());
    }
}
