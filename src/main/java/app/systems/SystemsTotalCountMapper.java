/*
 * Stateless androidx Function that maps a PagedDataSource to its totalCount field, so one shared
 * INSTANCE is enough.
 */
package app.systems;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class SystemsTotalCountMapper implements Function {

  public static final SystemsTotalCountMapper INSTANCE = new SystemsTotalCountMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns totalCount. Any non-PagedDataSource argument throws ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
