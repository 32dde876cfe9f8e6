/*
 * Plugs ConnectivitySource into the generic paging factory. The varargs constructor hands the API
 * client and query parts to the base class, and createSource builds a source from the client and
 * parts it is given.
 */
package app.connectivity;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.overview.ConnectivityEntry;

import app.api.MobileApi;
import app.repository.PagedDataSource;
import app.repository.PagedDataSourceFactory;

public class ConnectivitySourceFactory extends
    PagedDataSourceFactory<ConnectivityEntry, EntryCollectionResponse<ConnectivityEntry>> {

  public ConnectivitySourceFactory(MobileApi api,
      String... queryParts) {
    super(api, queryParts);
  }

  @Override
  public PagedDataSource<ConnectivityEntry, EntryCollectionResponse<ConnectivityEntry>> createSource(
      MobileApi api, String[] queryParts) {
    // A new source on each call, so no paging state carries over from an earlier source.
    return new ConnectivitySource(api, queryParts);
  }


}
