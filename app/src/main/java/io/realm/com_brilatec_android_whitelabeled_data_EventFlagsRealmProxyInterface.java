package io.realm;

/**
 * Accessors for an object with a string eventId and five int fields, in the realmGet$ and
 * realmSet$ naming pattern.
 */
public interface com_brilatec_android_whitelabeled_data_EventFlagsRealmProxyInterface {

    public int realmGet$agenda();

    public void realmSet$agenda(int value);

    public String realmGet$eventId();

    public void realmSet$eventId(String value);

    public int realmGet$exhibitors();

    public void realmSet$exhibitors(int value);

    public int realmGet$partners();

    public void realmSet$partners(int value);

    public int realmGet$speakers();

    public void realmSet$speakers(int value);

    public int realmGet$sponsors();

    public void realmSet$sponsors(int value);
}
