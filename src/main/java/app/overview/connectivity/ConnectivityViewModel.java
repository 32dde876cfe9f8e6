/*
 * Exposes the connectivity drill-down as three LiveData streams: paged entries, network status and
 * total count. Each is switched from the store's pagedResultLiveData, so all three follow
 * whichever PagedResponse was posted last. loadConnectivity builds a new paged source for a given
 * state and posts it to that store, which moves all three streams over to it.
 */
package app.overview.connectivity;

import androidx.lifecycle.LiveData;

import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.overview.ConnectivityEntry;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.repository.PagedDataSourceFactory;
import app.connectivity.ConnectivityPagedStore;
import app.connectivity.ConnectivitySourceFactory;
import app.connectivity.ConnectivityNetworkStatusMapper;
import app.connectivity.ConnectivityTotalCountMapper;

public class ConnectivityViewModel extends ViewModel {
  public final ConnectivityPagedStore repository;

  public final LiveData<PagedList<ConnectivityEntry>> pagedList;
  public final LiveData<NetworkStatus> networkStatus;
  public final LiveData<Integer> totalEntries;

  public ConnectivityViewModel(ConnectivityPagedStore store) {
    this.repository = store;
    // Each time the store emits, switchMap subscribes to the new response's inner LiveData and
    // drops the one it held before.
    this.pagedList = Transformations.switchMap(store.pagedResultLiveData, PagedResponse::getPagedList);
    this.networkStatus = Transformations.switchMap(store.pagedResultLiveData, PagedResponse::getNetworkStatus);
    this.totalEntries = Transformations.switchMap(store.pagedResultLiveData, PagedResponse::getTotalEntries);
  }

  public void loadConnectivity(String state) {
    PagedDataSourceFactory factory = new ConnectivitySourceFactory(repository.api, state);
    // The builder takes its paging setup from the store's pagingConfig, and the resulting list
    // loads pages from the sources that the factory creates.
    LiveData livePagedList = new LivePagedListBuilder(factory, repository.pagingConfig).build();
    // Total count and network status are both mapped from the factory's sourceLiveData, so they
    // describe the same source that the paged list reads from.
    PagedResponse response = new PagedResponse<>(livePagedList,
        Transformations.switchMap(factory.sourceLiveData, ConnectivityTotalCountMapper.INSTANCE),
        Transformations.switchMap(factory.sourceLiveData, ConnectivityNetworkStatusMapper.INSTANCE));
    // postValue can be called from any thread and delivers to observers on the main thread; if two
    // values are posted before that happens, only the later one arrives.
    repository.pagedResultLiveData.postValue(response);
  }
}
