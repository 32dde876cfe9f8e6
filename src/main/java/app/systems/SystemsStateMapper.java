package app.systems;

import androidx.arch.core.util.Function;

import app.repository.PagedDataSource;

public final class SystemsStateMapper implements Function {

  public static final SystemsStateMapper INSTANCE = new SystemsStateMapper();

  @Override
  public final Object apply(Object obj) {
    // Returns totalCount. Any non-PagedDataSource argument throws ClassCastException.
    return ((PagedDataSource) obj).totalCount;
  }
}
