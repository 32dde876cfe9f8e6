/*
 * Returns the totalCount field of a PagedDataSource passed in as a raw Object; other types throw
 * ClassCastException.
 */
package app.prediction.details;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class DetailsTotalCountMapper implements Function {

  public static final DetailsTotalCountMapper INSTANCE = new DetailsTotalCountMapper();

  @Override
  public final Object apply(Object obj) {
    return ((PagedDataSource) obj).totalCount;
  }
}
