/*
 * Loads one page of system health cards synchronously for the paging base class, passing the first
 * query part, start index and page size to the API.
 */
package app.systems.health;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;

import app.api.MobileApi;
import app.repository.PagedDataSource;

import java.io.IOException;

import retrofit2.Response;

public class HealthCardSource extends
    PagedDataSource<SystemHealthCard, EntryCollectionResponse<SystemHealthCard>> {

  public HealthCardSource(MobileApi repository, String[] queryParts) {
    super(repository, queryParts);
  }

  @Override
  public Response<EntryCollectionResponse<SystemHealthCard>> fetchPage(String[] queryParts,
      int startIndex, int pageSize) throws IOException {
    // execute() runs the call on the current thread; only queryParts[0] is read, so an empty array
    // throws ArrayIndexOutOfBoundsException.
    return api.getSystemHealthCards(queryParts[0], startIndex, pageSize).execute();
  }
}
