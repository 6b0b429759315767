/*
 * Load state of a screen: loading, data present, or one of three error kinds.
 */
package g.a.a.a.resource;

public enum ResourceState {
    LOADING,
    DATA,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR;

    ResourceState() {
    }
}
