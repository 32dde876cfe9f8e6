package app.connectivity;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class ConnectivityStateMapper implements Function {

  public static final ConnectivityStateMapper INSTANCE = new ConnectivityStateMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns totalCount. Any non-PagedDataSource argument throws ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
