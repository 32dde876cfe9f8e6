package app.systems;

import app.repository.PagedDataSource;

public final class SystemsItemsMapper implements h.c.a.c.a {

  public static final SystemsItemsMapper INSTANCE = new SystemsItemsMapper();

  @Override
  public final Object a(Object obj) {
    // Returns networkStatus. The mapper keeps no state, so one INSTANCE is shared.
    return ((PagedDataSource) obj).networkStatus;
  }
}
