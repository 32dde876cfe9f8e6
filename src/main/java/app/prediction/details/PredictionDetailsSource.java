package app.prediction.details;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.overview.CapacityPredictionDetails;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;

import h.o.y;

import app.api.MobileApi;
import app.repository.PagedDataSource;

import o.z;

public class PredictionDetailsSource extends
    PagedDataSource<CapacityPredictionEntry, CapacityPredictionDetails> {

  public final y<String> subtitle = new y<>();

  public PredictionDetailsSource(MobileApi repository, String[] queryParts) {
    super(repository, queryParts);
  }

  @Override
  public z<CapacityPredictionDetails> fetchPage(String[] queryParts, int startIndex,
      int pageSize) {
    // queryParts must hold at least two elements. Fewer throws ArrayIndexOutOfBoundsException at
    // the first page fetch, not at construction.
    return api
        .getCapacityPredictions(queryParts[0], queryParts[1], startIndex, pageSize)
        .c();
  }

  @Override
  public void applyDetails(EntryCollectionResponse response) {
    // Throws ClassCastException if the response is not CapacityPredictionDetails.
    CapacityPredictionDetails details = (CapacityPredictionDetails) response;
    // DetailsSubtitleMapper reads this field.
    subtitle.i(details.getSubtitle());
  }
}
