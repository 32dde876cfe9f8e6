/*
 * Maps a UserState to an internal tenant mode. It returns null for any state other than LOGGED_IN,
 * or when no visible tenant has the id "CloudIQSimulator". With several tenants the result is
 * SIMULATOR or REAL, depending on whether that tenant is the current one. With a single tenant the
 * result is SIMULATOR_ONLY. The method reads tenants, multiTenant and currentTenantId from the
 * view model, so those fields must be set before LOGGED_IN arrives.
 */
package app.systems;

import androidx.arch.core.util.Function;

import com.emc.cloudiq.models.common.InternalTenant;
import com.emc.cloudiq.models.common.UserInfo;
import com.emc.cloudiq.models.common.UserState;

import app.repository.SimulatorAckCallback;
import app.repository.UserRepository;

import java.util.Iterator;

public final class UserStateToInternalTenantMapper implements Function {
  public final SessionViewModel viewModel;

  @Override
  public final Object apply(Object state) {
    UserState userState = (UserState)state;
    if (userState == UserState.LOGGED_IN) {
      // The loop ends by break only when a simulator tenant is found. Running out of tenants
      // returns null.
      Iterator<?> it = this.viewModel.tenants.iterator();
      while (true) {
        if(it.hasNext())
        {
          UserInfo.Tenant tenant = (UserInfo.Tenant) it.next();
          if(tenant.getTenantId().equalsIgnoreCase("CloudIQSimulator")){
            break;
          }
        } else {
          // no simulator tenant among the visible ones
          return null;
        }
      }
      // multiTenant means more than one visible tenant. currentTenantId is then compared ignoring case, as above.
      if(this.viewModel.multiTenant){
        // Example: a currentTenantId of "cloudiqsimulator" still matches, so the result is
        // SIMULATOR.
        if(this.viewModel.currentTenantId.equalsIgnoreCase("CloudIQSimulator")){
          return InternalTenant.SIMULATOR;
        }
        return InternalTenant.REAL;
      }
      UserRepository repo = this.viewModel.repository;
      // The preference request is only enqueued. SIMULATOR_ONLY is returned without waiting for
      // its answer, and a new request goes out each time this branch runs.
      repo.api.getUserPreference("SimulatorMessageShown").enqueue(new SimulatorAckCallback(repo));
      return InternalTenant.SIMULATOR_ONLY;
    }
    return null;
  }

  public UserStateToInternalTenantMapper(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
