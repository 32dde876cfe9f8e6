package app.di.component;

/**
 * Empty marker interface, so implementers take on no methods.
 */
public interface ComponentMarker {
}
