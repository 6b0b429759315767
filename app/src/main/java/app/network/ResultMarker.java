/*
 * Empty marker interface with no methods; it only tags types.
 */
package app.network;

public interface ResultMarker {
}
