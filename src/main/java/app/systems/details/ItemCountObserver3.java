package app.systems.details;

import h.o.z;

public final class ItemCountObserver3 implements z {
    public final SystemsListViewModel viewModel;

    public ItemCountObserver3(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Publishes the size of the received list to pageCount. obj must be an h.t.i_2 or the cast
     * throws.
     */
    @Override
    public final void a(Object obj) {
        SystemsListViewModel systemsListViewModel = this.viewModel;
        h.t.i_2 pagedList = (h.t.i_2) obj;
        systemsListViewModel.pageCount.i(pagedList.size());
    }
}
