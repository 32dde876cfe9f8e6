package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import h.o.j0;

public abstract class BaseFragment extends j.a.c.a {

  public j0.b viewModelFactory;

  /**
   * initViewModel runs only after super.Q has returned.
   */
  @Override
  public void Q(final Bundle savedInstanceState) {
    super.Q(savedInstanceState);
    initViewModel();
  }

  @Override
  public View U(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {
    // With false the view is only returned, not attached to container here.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void n0(final View view,
      final Bundle savedInstanceState) {
    // Views are bound before setUpViews, so setup can use them.
    bindViews(view);
    setUpViews();
  }

  public abstract int getLayoutId();

  public abstract void bindViews(final View v);

  public abstract void setUpViews();

  public abstract void initViewModel();

}
