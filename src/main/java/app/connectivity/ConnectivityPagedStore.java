/*
 * Groups the API client with a paging configuration that is fixed in the constructor and a
 * LiveData slot for paged connectivity results.
 */
package app.connectivity;

import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.overview.ConnectivityEntry;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.api.MobileApi;

/**
 * Holds the paging configuration and paged connectivity data.
 */
public class ConnectivityPagedStore {

  public final MobileApi api;
  public final PagedList.Config pagingConfig;

  public final MutableLiveData<PagedResponse<ConnectivityEntry>> pagedResultLiveData = new MutableLiveData<>();


  public ConnectivityPagedStore(MobileApi api) {
    // Pages of 25 with prefetch 15: coming within 15 items of the loaded end requests the next
    // page. The initial hint of 25 makes the first load one page, not the library default of
    // three.
    pagingConfig = new PagedList.Config.Builder().setPageSize(25).setPrefetchDistance(15)
        .setEnablePlaceholders(false).setInitialLoadSizeHint(25).build();

    this.api = api;
  }

}
