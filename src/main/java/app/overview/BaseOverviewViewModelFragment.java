package app.overview;

import h.o.i0;
import h.o.j0;
import h.o.k0;
import h.o.l0;

import app.base.BaseFragment;

/**
 * Base fragment for fragments in the overview part of the app.
 */
public abstract class BaseOverviewViewModelFragment extends BaseFragment {
    public OverviewViewModel viewModel;

    @Override
    public void initViewModel() {
        l0 owner = t0();
        j0.b factory = this.viewModelFactory;
        k0 store = owner.h();
        String canonicalName = OverviewViewModel.class.getCanonicalName();
        // getCanonicalName returns null only for local and anonymous classes, so this check cannot
        // fail while the class is named.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Reuse the view model kept in the owner's store, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        i0 model = store.a.get(key);
        if (OverviewViewModel.class.isInstance(model)) {
            if (factory instanceof j0.e) {
                ((j0.e) factory).b(model);
            }
        } else {
            model = factory instanceof j0.c
                    ? ((j0.c) factory).c(key, OverviewViewModel.class)
                    : factory.a(OverviewViewModel.class);
            // A different-typed model stored under the same key is replaced, and b() is called on
            // it before it is dropped.
            i0 previous = store.a.put(key, model);
            if (previous != null) {
                previous.b();
            }
        }
        viewModel = (OverviewViewModel) model;
    }

    /**
     * You can use this method override in sub-classes, to prepare your UI such as binding the
     * observers.
     */
    @Override
    public void V() {
        G = true;
        initUi();
    }

    public abstract void initUi();
}
