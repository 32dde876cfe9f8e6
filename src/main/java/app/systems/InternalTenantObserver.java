/*
 * Passes each observed InternalTenant on to the view model's selectedTenant, except
 * SIMULATOR_ONLY, which is dropped.
 */
package app.systems;

import com.emc.cloudiq.models.common.InternalTenant;

import androidx.lifecycle.Observer;

public final class InternalTenantObserver implements Observer {
  public final SessionViewModel viewModel;

  @Override
  public final void onChanged(Object tenant) {
    InternalTenant _tenant = (InternalTenant)tenant;
    if(!(_tenant == InternalTenant.SIMULATOR_ONLY)){
      // postValue can be called off the main thread; the value reaches observers later, on the
      // main thread.
      this.viewModel.selectedTenant.postValue(_tenant);
    }
  }

  public InternalTenantObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
