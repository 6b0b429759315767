package io.realm;


/**
 * Stand-in for the accessor interface the Realm annotation processor generates for
 * {@code app.attendee.model.AttendeeTag2}: the accessor of each persisted field, under the names the
 * model class overrides.
 */
public interface app_attendee_model_AttendeeTag2RealmProxyInterface {
    String realmGet$id();
    String realmGet$name();
    void realmSet$id(String id);
    void realmSet$name(String name);
}
