/*
 * Fetches one page of connectivity entries synchronously for the paging base class, passing the
 * first query part, the page value and the page size straight to the API call.
 */
package app.connectivity;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.overview.ConnectivityEntry;

import app.api.MobileApi;
import app.repository.PagedDataSource;

import java.io.IOException;

import retrofit2.Response;

public class ConnectivitySource extends
    PagedDataSource<ConnectivityEntry, EntryCollectionResponse<ConnectivityEntry>> {

  public ConnectivitySource(MobileApi api, String[] queryParts) {
    super(api, queryParts);
  }

  @Override
  public Response<EntryCollectionResponse<ConnectivityEntry>> fetchPage(String[] queryParts,
      int page, int pageSize) throws IOException {
    // execute() blocks the calling thread and returns the raw Response. Only queryParts[0] is
    // read, so an empty array throws ArrayIndexOutOfBoundsException here.
    return api.getConnectivityEntries(queryParts[0], page, pageSize).execute();
  }
}
