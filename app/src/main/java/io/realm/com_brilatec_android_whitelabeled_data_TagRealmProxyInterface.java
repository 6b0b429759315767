/*
 * Declares five string accessor pairs (group, color, name, id and eventId), each setter right
 * after its getter, and any of them may be null. The explicit public modifiers change nothing,
 * because interface methods are public anyway.
 */
package io.realm;

/**
 * Accessors a Realm proxy for the grouped item model implements, one getter and setter pair for
 * each persisted field.
 */
public interface com_brilatec_android_whitelabeled_data_TagRealmProxyInterface {
    public String realmGet$group();
    public void realmSet$group(String group);
    public String realmGet$color();
    public void realmSet$color(String color);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$id();
    public void realmSet$id(String id);
    public String realmGet$eventId();
    public void realmSet$eventId(String eventId);
}
