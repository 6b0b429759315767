/*
 * Declares no methods, so implementing it adds only the type.
 */
package app.navigation;

public interface NavigationMarker {
}
