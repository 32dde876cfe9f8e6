/*
 * Reads the networkStatus field of a PagedDataSource; SystemsRepository hands it to
 * Transformations.switchMap, so that field must be a LiveData.
 */
package app.systems;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class SystemsNetworkStatusMapper implements Function {

  public static final SystemsNetworkStatusMapper INSTANCE = new SystemsNetworkStatusMapper();

  @Override
  public final Object apply(Object obj) {
    return ((PagedDataSource) obj).networkStatus;
  }
}
