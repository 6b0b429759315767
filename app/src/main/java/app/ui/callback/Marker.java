/*
 * Empty interface declaring no methods; implementing it adds only this type.
 */
package app.ui.callback;

public interface Marker {
}
