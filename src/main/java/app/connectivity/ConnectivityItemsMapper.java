package app.connectivity;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class ConnectivityItemsMapper implements Function {

  public static final ConnectivityItemsMapper INSTANCE = new ConnectivityItemsMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns networkStatus. The mapper keeps no state, so one INSTANCE is shared.
    return ((PagedDataSource) obj).networkStatus;
  }
}
