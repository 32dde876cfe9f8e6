package app.systems.details;

/**
 * Empty type of the second constructor parameter of SystemsListToSystemDetailsAction.
 */
public class NoExtras {
}
