package app.systems2;

/**
 * Has no members; the snackbar callback constructor accepts one and ignores it.
 */
public class SnackbarHolder {
}
