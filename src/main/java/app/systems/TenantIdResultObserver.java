package app.systems;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.common.UserInfo;
import com.emc.cloudiq.models.common.UserState;

import androidx.lifecycle.Observer;

import app.network.TidInterceptor;
import app.repository.SanCountCallback;
import app.repository.UserRepository;

import java.util.Iterator;

public final class TenantIdResultObserver implements Observer {
  public final SessionViewModel viewModel;

  /**
   * The incoming value is stored as tenantId before any check, so it is kept even when nothing
   * else runs.
   */
  @Override
  public final void onChanged(Object obj) {
    NetworkResponse t = (NetworkResponse)obj;
    this.viewModel.tenantId = (NetworkResponse<String>) t;
    NetworkResponse userInfo = this.viewModel.userInfo;
    // Work goes on only with a successful userInfo that has data, an onboarding state of ACCEPTED
    // in any case (a null state is not accepted, as in SessionViewModel.evaluateState), and a
    // tenantId that is not LOADING.
    if(userInfo.status == NetworkStatus.SUCCESS){
      Object info = userInfo.data;
      if(info != null){
        boolean infoValid = true;
        // A null onboarding state stops here, before equalsIgnoreCase could be called on it.
        if(((UserInfo) info).getOnboardingState() == null){
          infoValid = false;
        }
        if(infoValid && this.viewModel.userInfo.data.getOnboardingState().equalsIgnoreCase("ACCEPTED")){
          NetworkResponse tenantIdResponse = this.viewModel.tenantId;
          if(!(tenantIdResponse.status == NetworkStatus.LOADING)){
            SessionViewModel viewModel = this.viewModel;
            UserInfo currentUser = (UserInfo)viewModel.userInfo.data;
            String tenantId = (String)tenantIdResponse.data;
            viewModel.tenants = currentUser.getVisibleTenants();
            boolean multiTenant;
            UserInfo.Tenant selectedTenant = null;

            // True when more than one tenant is visible; it is also stored as multiTenant below.
            if(this.viewModel.tenants.size() > 0x1){
              multiTenant = true;
            } else {
              multiTenant = false;
            }

            String primaryTenantId = currentUser.getPrimaryTenantId();
            String primaryTenantName = currentUser.getPrimaryTenantName();

            // First look for the held tenant id; drop it when no visible tenant matches
            if(this.viewModel.pendingTenantId != null){
              Iterator<?> it = this.viewModel.tenants.iterator();
              while (true) {
                // No tenant id matched pendingTenantId, so pendingSystemId is cleared along with it.
                if(!it.hasNext()){
                  this.viewModel.pendingTenantId = null;
                  this.viewModel.pendingSystemId = null;
                  break;
                }
                UserInfo.Tenant tenant = (UserInfo.Tenant) it.next();
                if(tenant.getTenantId().equals(this.viewModel.pendingTenantId)){
                  selectedTenant = tenant;
                  break;
                }
              }
            }

            // Then the tenant id from the response
            if(selectedTenant == null && tenantId != null){
              Iterator<?> it = this.viewModel.tenants.iterator();
              while (true) {
                if(!it.hasNext()){
                  break;
                }
                UserInfo.Tenant tenant = (UserInfo.Tenant) it.next();
                if(tenantId.equals(tenant.getTenantId())){
                  selectedTenant = tenant;
                  break;
                }
              }
            }

            // Then the primary tenant, when more than one tenant is visible
            if(selectedTenant == null && multiTenant){
              Iterator<?> it = this.viewModel.tenants.iterator();
              while (true) {
                if(!it.hasNext()){
                  break;
                }
                UserInfo.Tenant tenant = (UserInfo.Tenant) it.next();
                if(tenant.getTenantId().equals(primaryTenantId)){
                  selectedTenant = tenant;
                  break;
                }
              }
            }

            // Otherwise the first visible tenant, or the primary one when none is visible
            if(selectedTenant == null){
              boolean noVisibleTenant;
              if(viewModel.tenants.isEmpty()){
                noVisibleTenant = true;
              } else {
                noVisibleTenant = false;
              }
              if(noVisibleTenant){
                // With no visible tenants a Tenant is built from the primary id and name, so
                // selectedTenant is never null after this.
                selectedTenant = new UserInfo.Tenant(primaryTenantId, primaryTenantName);
              } else {
                selectedTenant = viewModel.tenants.get(0);
              }
            }
            // The username and the selected tenant's name and id are kept for the other screens.
            this.viewModel.username = currentUser.getUsername();
            this.viewModel.multiTenant = multiTenant;
            this.viewModel.currentTenant = selectedTenant.getTenantName();
            this.viewModel.currentTenantId = selectedTenant.getTenantId();
            TidInterceptor tokenStore = this.viewModel.tokenStore;
            // tid is set before the count request is issued.
            tokenStore.setTid(selectedTenant.getTenantId());
            UserRepository repo = this.viewModel.repository;
            repo.api.getNetworkEntryCount().enqueue(new SanCountCallback(repo));
            // Set last: UserStateToInternalTenantMapper reads tenants, multiTenant and currentTenantId when
            // given LOGGED_IN, so those fields are filled first.
            this.viewModel.userState.postValue(UserState.LOGGED_IN);
          }
        }
      }
    }
  }

  public TenantIdResultObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
