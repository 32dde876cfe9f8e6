/*
 * Has no members, and the providers holding it only null-check their instance.
 */
package app.di.module;

public class NetworkModule {
}
