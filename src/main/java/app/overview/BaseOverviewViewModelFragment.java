package app.overview;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

/**
 * Base fragment for fragments in the overview part of the app.
 */
public abstract class BaseOverviewViewModelFragment extends BaseFragment {
    public OverviewViewModel viewModel;

    @Override
    public void initViewModel() {
        // Scoped to the activity, so every overview fragment shares the one view model.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(OverviewViewModel.class);
    }

    /**
     * Sub-classes drop their view references in releaseViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViews();
    }

    public abstract void releaseViews();
}
