package io.realm;

/**
 * Accessors implemented by PartnerLevelRealmProxy, where realmSet$id throws once construction has
 * finished.
 */
public interface com_brilatec_android_whitelabeled_data_PartnerLevelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$color();
    public void realmSet$color(String color);
    public String realmGet$eventId();
    public void realmSet$eventId(String eventId);
}
