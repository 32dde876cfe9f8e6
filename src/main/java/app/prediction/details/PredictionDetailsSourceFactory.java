/*
 * Supplies the generic paging factory with PredictionDetailsSource instances, built from the API
 * client and the query parts given to createSource; the varargs constructor passes both to the
 * base class.
 */
package app.prediction.details;

import com.emc.cloudiq.models.overview.CapacityPredictionDetails;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;

import app.api.MobileApi;
import app.repository.PagedDataSource;
import app.repository.PagedDataSourceFactory;

public class PredictionDetailsSourceFactory extends
    PagedDataSourceFactory<CapacityPredictionEntry, CapacityPredictionDetails> {

  public PredictionDetailsSourceFactory(MobileApi repository, String... queryParts) {
    super(repository, queryParts);
  }

  @Override
  public PagedDataSource<CapacityPredictionEntry, CapacityPredictionDetails> createSource(
      MobileApi repository, String[] queryParts) {
    // Returns a fresh source each call, so every source gets its own subtitle LiveData and paging
    // state.
    return new PredictionDetailsSource(repository, queryParts);
  }


}
