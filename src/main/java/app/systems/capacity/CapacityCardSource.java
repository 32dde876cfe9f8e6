/*
 * Loads one page of capacity cards synchronously for the paging base class, sending the first
 * query part, the start index and the page size to the API.
 */
package app.systems.capacity;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;

import app.api.MobileApi;
import app.repository.PagedDataSource;

import java.io.IOException;

import retrofit2.Response;

public class CapacityCardSource extends
    PagedDataSource<CapacityCard, EntryCollectionResponse<CapacityCard>> {

  public CapacityCardSource(MobileApi repository, String[] queryParts) {
    super(repository, queryParts);
  }

  @Override
  public Response<EntryCollectionResponse<CapacityCard>> fetchPage(String[] queryParts, int startIndex,
      int pageSize) throws IOException {
    // Blocks until the HTTP call completes. Only queryParts[0] is used, and an empty array throws
    // ArrayIndexOutOfBoundsException.
    return api.getCapacityCards(queryParts[0], startIndex, pageSize).execute();
  }
}
