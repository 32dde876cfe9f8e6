package app.prediction.details;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class DetailsTitleMapper implements Function {

  public static final DetailsTitleMapper INSTANCE = new DetailsTitleMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns the source's totalCount. Any PagedDataSource works; other types throw
    // ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
