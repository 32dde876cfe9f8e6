package capacity.prediction.drilldown;

import androidx.lifecycle.LiveData;

import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;
import com.emc.cloudiq.models.overview.CapacityPredictionList;

import app.repository.PagedDataSourceFactory;
import app.prediction.details.CapacityPredictionRepository;
import app.client.core.data.capacity.CapacityPredictionSourceFactory;
import app.client.core.data.capacity.PredictionStatusMapper;
import app.client.core.data.capacity.PredictionSubtitleMapper;
import app.client.core.data.capacity.PredictionTotalMapper;

import h.c.a.a.a;
import h.o.i0;

import java.util.concurrent.Executor;

/**
 * Exposes the repository's current prediction list as separate LiveData for the pages, the network
 * status and the subtitle.
 */
public class CapacityPredictionViewModel extends i0 {
  public final CapacityPredictionRepository repository;

  public final LiveData<h.t.i_2<CapacityPredictionEntry>> pagedList;
  public final LiveData<NetworkStatus> networkStatus;
  public final LiveData<String> subtitle;

  public CapacityPredictionViewModel(CapacityPredictionRepository repository) {
    this.repository = repository;
    // Every field here reads from repository.listLiveData. Each loadCapacityPredictions call
    // publishes a new value into it and does not reassign these fields.
    this.pagedList = h.h.b.f_2.Y(repository.listLiveData, CapacityPredictionList::getPagedList);
    this.networkStatus = h.h.b.f_2.Y(repository.listLiveData, CapacityPredictionList::getNetworkStatus);
    h.h.b.f_2.Y(repository.listLiveData, CapacityPredictionList::getTotalEntries);
    this.subtitle = h.h.b.f_2.Y(repository.listLiveData, CapacityPredictionList::getSubtitle);
  }

  /**
   * Builds a new paged source for this category and object type, then publishes it through
   * repository.listLiveData.
   */
  public void loadCapacityPredictions(String category, String objectType) {
    CapacityPredictionRepository repository = this.repository;
    Executor fetchExecutor = a.e;
    PagedDataSourceFactory factory = new CapacityPredictionSourceFactory(repository.api, category, objectType);
    h.t.i_2.b config = repository.pagedListConfig;
    // Fails fast when the repository holds no paging config, before any source is wired up.
    if (config == null) {
      throw new IllegalArgumentException("PagedList.Config must be provided");
    }
    Executor notifyExecutor = a.d;
    // fetchExecutor is passed in two places, first and last.
    LiveData livePagedList = new h.t.f_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor).b;
    CapacityPredictionList list = new CapacityPredictionList(livePagedList,
        h.h.b.f_2.Y(factory.sourceLiveData, PredictionStatusMapper.INSTANCE),
        h.h.b.f_2.Y(factory.sourceLiveData, PredictionTotalMapper.INSTANCE),
        h.h.b.f_2.Y(factory.sourceLiveData, PredictionSubtitleMapper.INSTANCE));
    repository.listLiveData.i(list);
  }
}
