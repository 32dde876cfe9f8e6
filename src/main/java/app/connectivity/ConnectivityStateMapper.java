package app.connectivity;

import app.repository.PagedDataSource;

public final class ConnectivityStateMapper implements h.c.a.c.a {

  public static final ConnectivityStateMapper INSTANCE = new ConnectivityStateMapper();

  @Override
  public final Object a(Object obj) {
    // Returns totalCount. Any non-PagedDataSource argument throws ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
