package app.prediction.details;

import app.repository.PagedDataSource;

public final class DetailsItemsMapper implements h.c.a.c.a {

  public static final DetailsItemsMapper INSTANCE = new DetailsItemsMapper();

  @Override
  public final Object a(Object obj) {
    // Returns networkStatus. The mapper keeps no state, so one INSTANCE serves every source.
    return ((PagedDataSource) obj).networkStatus;
  }
}
