/*
 * Returns the networkStatus field of a PagedDataSource passed as a raw Object; a value of any
 * other type fails the cast.
 */
package app.prediction.details;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class DetailsNetworkStatusMapper implements Function {

  public static final DetailsNetworkStatusMapper INSTANCE = new DetailsNetworkStatusMapper();

  @Override
  public final Object apply(Object obj) {
    return ((PagedDataSource) obj).networkStatus;
  }
}
