package app.prediction.details;

import app.repository.PagedDataSource;

public final class DetailsTitleMapper implements h.c.a.c.a {

  public static final DetailsTitleMapper INSTANCE = new DetailsTitleMapper();

  @Override
  public final Object a(Object obj) {
    // Returns the source's totalCount. Any PagedDataSource works; other types throw
    // ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
