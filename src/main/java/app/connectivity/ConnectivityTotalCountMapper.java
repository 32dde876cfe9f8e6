/*
 * Reads the total count of a PagedDataSource as a stateless Function, shared through INSTANCE.
 */
package app.connectivity;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class ConnectivityTotalCountMapper implements Function {

  public static final ConnectivityTotalCountMapper INSTANCE = new ConnectivityTotalCountMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns totalCount. Any non-PagedDataSource argument throws ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
