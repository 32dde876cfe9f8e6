/*
 * Base for injected fragments that fixes the order of setup. The view model is set up in onCreate,
 * the layout is inflated from getLayoutId, and once the view exists bindViews runs, followed by
 * setUpViews. viewModelFactory is a public field that this class never reads.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerFragment;

public abstract class BaseFragment extends DaggerFragment {

  public ViewModelProvider.Factory viewModelFactory;

  /**
   * initViewModel runs only after super.onCreate has returned.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(final View view,
      final Bundle savedInstanceState) {
    bindViews(view);
    // setUpViews follows bindViews, so it can use the views bound there.
    setUpViews();
  }

  public abstract int getLayoutId();

  public abstract void bindViews(final View v);

  public abstract void setUpViews();

  public abstract void initViewModel();

}
