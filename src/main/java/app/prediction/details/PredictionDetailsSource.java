/*
 * Pages capacity prediction entries through the API and also exposes a subtitle: each details
 * object passed to onPageLoaded has its subtitle published on this source's own LiveData, next to
 * the list data handled by the base class.
 */
package app.prediction.details;

import com.emc.cloudiq.models.overview.CapacityPredictionDetails;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;

import androidx.lifecycle.MutableLiveData;

import app.api.MobileApi;
import app.repository.PagedDataSource;

import java.io.IOException;

import retrofit2.Response;

public class PredictionDetailsSource extends
    PagedDataSource<CapacityPredictionEntry, CapacityPredictionDetails> {

  /**
   * Holds only the subtitle from the latest details object; it stays unset until onPageLoaded
   * first runs.
   */
  public final MutableLiveData<String> subtitle = new MutableLiveData<>();

  public PredictionDetailsSource(MobileApi repository, String[] queryParts) {
    super(repository, queryParts);
  }

  @Override
  public Response<CapacityPredictionDetails> fetchPage(String[] queryParts, int page,
      int pageSize) throws IOException {
    // Needs at least two query parts and reads only the first two; fewer than two throws
    // ArrayIndexOutOfBoundsException before any request is made.
    return api
        .getCapacityPredictions(queryParts[0], queryParts[1], page, pageSize)
        .execute();
  }

  @Override
  public void onPageLoaded(CapacityPredictionDetails details) {
    // postValue lets this run off the main thread. If several posts land before the main thread
    // handles them, observers see only the last subtitle.
    subtitle.postValue(details.getSubtitle());
  }
}
