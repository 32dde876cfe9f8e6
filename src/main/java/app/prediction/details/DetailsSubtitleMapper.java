/*
 * Reads the subtitle LiveData from a PredictionDetailsSource given as a raw Object; any other type
 * fails the cast.
 */
package app.prediction.details;

import androidx.arch.core.util.Function;

public final class DetailsSubtitleMapper implements Function {

  public static final DetailsSubtitleMapper INSTANCE = new DetailsSubtitleMapper();

  @Override
  public final Object apply(Object obj) {
    return ((PredictionDetailsSource) obj).subtitle;
  }
}
