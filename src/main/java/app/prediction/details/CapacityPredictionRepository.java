/*
 * Keeps one MobileApi, a fixed paging setup for capacity prediction lists, and a LiveData with the
 * latest list. It fetches nothing by itself.
 */
package app.prediction.details;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.emc.cloudiq.models.overview.CapacityPredictionList;

import app.api.MobileApi;

/**
 * Holds the paging configuration and the current paged capacity prediction list.
 */
public class CapacityPredictionRepository {

  public final MobileApi api;
  /**
   * Pages hold 25 items, as does the first load, with no placeholders. The next page is requested
   * within 15 items of the loaded end.
   */
  public final PagedList.Config pagedListConfig = new PagedList.Config.Builder().setPageSize(25)
      .setPrefetchDistance(15).setEnablePlaceholders(false).setInitialLoadSizeHint(25).build();

  public final MutableLiveData<CapacityPredictionList> listLiveData = new MutableLiveData<>();

  public CapacityPredictionRepository(MobileApi api) {
    this.api = api;
  }
}
