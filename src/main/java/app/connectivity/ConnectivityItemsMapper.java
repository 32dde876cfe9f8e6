package app.connectivity;

import app.repository.PagedDataSource;

public final class ConnectivityItemsMapper implements h.c.a.c.a {

  public static final ConnectivityItemsMapper INSTANCE = new ConnectivityItemsMapper();

  @Override
  public final Object a(Object obj) {
    // Returns networkStatus. The mapper keeps no state, so one INSTANCE is shared.
    return ((PagedDataSource) obj).networkStatus;
  }
}
