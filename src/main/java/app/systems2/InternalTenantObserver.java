package app.systems2;

import com.emc.cloudiq.models.common.InternalTenant;

import h.o.z;

public final class InternalTenantObserver implements z {
  public final SessionViewModel viewModel;

  /**
   * SIMULATOR_ONLY is never forwarded to selectedTenant; every other value, null included, is.
   */
  @Override
  public final void a(Object tenant) {
    InternalTenant _tenant = (InternalTenant)tenant;
    if(!(_tenant == InternalTenant.SIMULATOR_ONLY)){
      this.viewModel.selectedTenant.i(_tenant);
    }
  }

  public InternalTenantObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
