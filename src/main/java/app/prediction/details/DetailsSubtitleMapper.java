package app.prediction.details;

public final class DetailsSubtitleMapper implements h.c.a.c.a {

  public static final DetailsSubtitleMapper INSTANCE = new DetailsSubtitleMapper();

  @Override
  public final Object a(Object obj) {
    // The cast is to PredictionDetailsSource, so any other PagedDataSource passed in throws
    // ClassCastException.
    return ((PredictionDetailsSource) obj).subtitle;
  }
}
