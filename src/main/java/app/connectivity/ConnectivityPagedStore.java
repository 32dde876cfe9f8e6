package app.connectivity;

import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.overview.ConnectivityEntry;

import h.o.y;
import h.t.i_2;

import app.api.MobileApi;

/**
 * Holds the paging configuration and paged connectivity data.
 */
public class ConnectivityPagedStore {

  public final MobileApi repository;
  public final i_2.b pagingConfig;

  public final y<PagedResponse<ConnectivityEntry>> pagedResultLiveData = new y<>();


  public ConnectivityPagedStore(MobileApi repository) {
    // Prefetch distance must be positive while placeholders are disabled
    if (15 == 0) {
      throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
    }
    // The 15 tested by the guard above is this second argument. Change both together so the guard
    // keeps matching the config.
    pagingConfig =
        new i_2.b(25, 15, false, 25, Integer.MAX_VALUE);

    this.repository = repository;
  }

}
