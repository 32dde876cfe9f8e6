package app.systems;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class SystemsItemsMapper implements Function {

  public static final SystemsItemsMapper INSTANCE = new SystemsItemsMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns networkStatus. The mapper keeps no state, so one INSTANCE is shared.
    return ((PagedDataSource) obj).networkStatus;
  }
}
