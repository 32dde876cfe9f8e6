package app.overview.connectivity;

import androidx.lifecycle.LiveData;

import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.overview.ConnectivityEntry;

import h.c.a.a.a;
import h.o.i0;

import app.repository.PagedDataSourceFactory;
import app.connectivity.ConnectivityPagedStore;
import app.connectivity.ConnectivitySourceFactory;
import app.client.core.data.connectivity.ConnectivityStatusMapper;
import app.client.core.data.connectivity.ConnectivityTotalMapper;

import java.util.concurrent.Executor;

/**
 * Exposes the store's current paged result as separate LiveData for the pages, the network status
 * and the total count.
 */
public class ConnectivityViewModel extends i0 {
  public final ConnectivityPagedStore repository;

  public final LiveData<h.t.i_2<ConnectivityEntry>> pagedList;
  public final LiveData<NetworkStatus> networkStatus;
  public final LiveData<Integer> totalEntries;

  public ConnectivityViewModel(ConnectivityPagedStore store) {
    this.repository = store;
    this.pagedList = h.h.b.f_2.Y(store.pagedResultLiveData, PagedResponse::getPagedList);
    this.networkStatus = h.h.b.f_2.Y(store.pagedResultLiveData, PagedResponse::getNetworkStatus);
    this.totalEntries = h.h.b.f_2.Y(store.pagedResultLiveData, PagedResponse::getTotalEntries);
  }

  /**
   * Each call builds a fresh source for the state and publishes it through pagedResultLiveData.
   * All three fields read from that LiveData.
   */
  public void loadConnectivity(String state) {
    ConnectivityPagedStore repository = this.repository;
    Executor fetchExecutor = a.e;
    PagedDataSourceFactory factory = new ConnectivitySourceFactory(repository.api, state);
    h.t.i_2.b config = repository.pagedListConfig;
    // Fails fast when the store holds no paging config, before any source is wired up.
    if (config == null) {
      throw new IllegalArgumentException("PagedList.Config must be provided");
    }
    Executor notifyExecutor = a.d;
    LiveData livePagedList = new h.t.f_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor).b;
    PagedResponse response = new PagedResponse<>(livePagedList,
        h.h.b.f_2.Y(factory.sourceLiveData, ConnectivityStatusMapper.INSTANCE),
        h.h.b.f_2.Y(factory.sourceLiveData, ConnectivityTotalMapper.INSTANCE));
    repository.pagedResultLiveData.i(response);
  }
}
