/*
 * Empty class with no members; it serves only as a type.
 */
package app.systems;

public class SnackbarHolder {
}
