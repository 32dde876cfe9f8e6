/*
 * Pulls the networkStatus field out of a PagedDataSource received as a raw Object; any other
 * argument type makes the cast throw ClassCastException.
 */
package app.connectivity;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class ConnectivityNetworkStatusMapper implements Function {

  public static final ConnectivityNetworkStatusMapper INSTANCE = new ConnectivityNetworkStatusMapper();

  @Override
  public final Object apply(Object obj) {
    return ((PagedDataSource) obj).networkStatus;
  }
}
