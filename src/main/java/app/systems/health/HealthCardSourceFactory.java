/*
 * Plugs HealthCardSource into the generic paging factory. The varargs constructor passes the API
 * client and query parts to the base class, and createSource wraps whatever client and parts it
 * receives.
 */
package app.systems.health;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;

import app.api.MobileApi;
import app.repository.PagedDataSource;
import app.repository.PagedDataSourceFactory;

public class HealthCardSourceFactory extends
    PagedDataSourceFactory<SystemHealthCard, EntryCollectionResponse<SystemHealthCard>> {

  public HealthCardSourceFactory(MobileApi repository, String... queryParts) {
    super(repository, queryParts);
  }

  @Override
  public PagedDataSource<SystemHealthCard, EntryCollectionResponse<SystemHealthCard>> createSource(
      MobileApi repository, String[] queryParts) {
    // Creates a new source each time rather than reusing one, so each starts with clean paging
    // state.
    return new HealthCardSource(repository, queryParts);
  }


}
