package io.realm;

/**
 * Accessors for a record with an id and a name.
 */
public interface app_attendee_model_AttendeeTag2RealmProxyInterface {
    String realmGet$name();
    /**
     * Read and written only through these methods, like every other field here.
     */
    String realmGet$id();
    void realmSet$name(String name);
    void realmSet$id(String s);
}
