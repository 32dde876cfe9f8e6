/*
 * Empty class with no members; it serves only as a type.
 */
package app.alerts;

public class AlertsPlaceholder {
}
