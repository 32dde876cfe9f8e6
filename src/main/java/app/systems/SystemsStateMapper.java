package app.systems;

import app.repository.PagedDataSource;

public final class SystemsStateMapper implements h.c.a.c.a {

  public static final SystemsStateMapper INSTANCE = new SystemsStateMapper();

  @Override
  public final Object a(Object obj) {
    // Returns totalCount. Any non-PagedDataSource argument throws ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
