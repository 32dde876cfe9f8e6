/*
 * Maps a Boolean to an InternalTenant: true gives SIMULATOR_ONLY_NO_POPUP and false gives
 * SIMULATOR_ONLY. It holds no state, so one shared INSTANCE serves.
 */
package app.systems;

import androidx.arch.core.util.Function;

import com.emc.cloudiq.models.common.InternalTenant;

public final class BooleanToInternalTenantMapper implements Function {
  public static final BooleanToInternalTenantMapper INSTANCE = new BooleanToInternalTenantMapper();

  @Override
  public final Object apply(Object orDefault) {
    // The if unboxes this value, so a null input throws NullPointerException.
    Boolean value = (Boolean)orDefault;
    if(value){
      return InternalTenant.SIMULATOR_ONLY_NO_POPUP;
    }
    return InternalTenant.SIMULATOR_ONLY;
  }
}
