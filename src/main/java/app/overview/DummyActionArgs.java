package app.overview;

/**
 * Marker type taken by the constructors of the overview directions.
 */
public class DummyActionArgs {}
