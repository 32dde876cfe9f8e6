/*
 * Plugs CapacityCardSource into the generic paging factory. The constructor forwards the API
 * client and varargs query parts to the base class, and createSource builds a source from the
 * arguments it receives.
 */
package app.systems.capacity;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;

import app.api.MobileApi;
import app.repository.PagedDataSource;
import app.repository.PagedDataSourceFactory;

public class CapacityCardSourceFactory extends
    PagedDataSourceFactory<CapacityCard, EntryCollectionResponse<CapacityCard>> {

  public CapacityCardSourceFactory(MobileApi repository, String... queryParts) {
    super(repository, queryParts);
  }

  @Override
  public PagedDataSource<CapacityCard, EntryCollectionResponse<CapacityCard>> createSource(
      MobileApi repository, String[] queryParts) {
    // A new instance on each call, so paging state never carries over between sources.
    return new CapacityCardSource(repository, queryParts);
  }


}
