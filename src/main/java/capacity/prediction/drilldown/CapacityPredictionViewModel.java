/*
 * Exposes the capacity prediction drill-down as paged entries, network status and subtitle. Each
 * is switched from repository.listLiveData, so all three follow the CapacityPredictionList posted
 * last. loadCapacityPredictions builds that list for an object type and category. The subtitle is
 * derived from the data source, not from the arguments passed in.
 */
package capacity.prediction.drilldown;

import androidx.lifecycle.LiveData;

import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;
import com.emc.cloudiq.models.overview.CapacityPredictionList;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.repository.PagedDataSourceFactory;
import app.prediction.details.CapacityPredictionRepository;
import app.prediction.details.PredictionDetailsSourceFactory;
import app.prediction.details.DetailsNetworkStatusMapper;
import app.prediction.details.DetailsSubtitleMapper;
import app.prediction.details.DetailsTotalCountMapper;

public class CapacityPredictionViewModel extends ViewModel {
  public final CapacityPredictionRepository repository;

  public final LiveData<PagedList<CapacityPredictionEntry>> pagedList;
  public final LiveData<NetworkStatus> networkStatus;
  public final LiveData<String> subtitle;

  public CapacityPredictionViewModel(CapacityPredictionRepository repository) {
    this.repository = repository;
    // On each new list, switchMap drops the previous list's inner LiveData and subscribes to the
    // new one, so entries from an earlier load stop reaching observers.
    this.pagedList = Transformations.switchMap(repository.listLiveData, CapacityPredictionList::getPagedList);
    this.networkStatus = Transformations.switchMap(repository.listLiveData, CapacityPredictionList::getNetworkStatus);
    this.subtitle = Transformations.switchMap(repository.listLiveData, CapacityPredictionList::getSubtitle);
  }

  /**
   * Builds a new paged source for this object type and category, then publishes it through
   * repository.listLiveData.
   */
  public void loadCapacityPredictions(String objectType, String category) {
    PagedDataSourceFactory factory = new PredictionDetailsSourceFactory(repository.api, objectType, category);
    LiveData livePagedList = new LivePagedListBuilder(factory, repository.pagedListConfig).build();
    // Total count, network status and subtitle are all mapped from factory.sourceLiveData, so they
    // describe the same source the paged list reads from. The total count goes into the list, but
    // this model exposes no stream for it.
    CapacityPredictionList list = new CapacityPredictionList(livePagedList,
        Transformations.switchMap(factory.sourceLiveData, DetailsTotalCountMapper.INSTANCE),
        Transformations.switchMap(factory.sourceLiveData, DetailsNetworkStatusMapper.INSTANCE),
        Transformations.switchMap(factory.sourceLiveData, DetailsSubtitleMapper.INSTANCE));
    // postValue may be called off the main thread. If two loads post before the main thread runs,
    // observers see only the second list.
    repository.listLiveData.postValue(list);
  }
}
