/*
 * Declares getters and then setters, both in alphabetical order, for eight stored order fields.
 * price is a double and tickets_count an int, so neither can be null. expires_at is kept as a
 * string rather than a date type.
 */
package io.realm;

/**
 * What Realm's annotation processor generates for TicketOrderApiV2: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores TicketOrderApiV2 objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_TicketOrderApiV2RealmProxyInterface {

    String realmGet$currency();

    String realmGet$event_id();

    String realmGet$expires_at();

    String realmGet$id();

    /**
     * A double holds binary fractions, so a price such as 0.1 is stored approximately, not as an
     * exact decimal amount.
     */
    double realmGet$price();

    String realmGet$short_code();

    String realmGet$status();

    int realmGet$tickets_count();

    void realmSet$currency(String currency);

    void realmSet$event_id(String event_id);

    void realmSet$expires_at(String expires_at);

    void realmSet$id(String id);

    void realmSet$price(double price);

    void realmSet$short_code(String short_code);

    void realmSet$status(String status);

    void realmSet$tickets_count(int tickets_count);
}
