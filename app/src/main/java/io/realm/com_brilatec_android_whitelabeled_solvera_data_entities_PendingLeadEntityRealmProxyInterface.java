/*
 * Declares getters in alphabetical order, then setters in the same order, one pair per stored
 * PendingLeadEntity field. Most fields are strings, including scannedDate, which is not a date
 * type. rate is an int, and make_a_call, schedule_a_demo, schedule_a_meeting and
 * send_product_information are booleans, so these five never hold null.
 */
package io.realm;

/**
 * What Realm's annotation processor generates for PendingLeadEntity: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores PendingLeadEntity objects themselves.
 */
public interface com_brilatec_android_whitelabeled_solvera_data_entities_PendingLeadEntityRealmProxyInterface {

    String realmGet$city();

    String realmGet$code();

    String realmGet$company();

    String realmGet$country();

    String realmGet$email();

    String realmGet$eventId();

    String realmGet$firstName();

    String realmGet$imageUrl();

    String realmGet$lastName();

    /**
     * The four boolean flags are separate columns, so any combination of them can be true at the
     * same time.
     */
    boolean realmGet$make_a_call();

    String realmGet$notes();

    String realmGet$phone();

    /**
     * rate is a primitive int, so it cannot express absence; the getter always returns a number.
     */
    int realmGet$rate();

    String realmGet$scannedById();

    String realmGet$scannedDate();

    boolean realmGet$schedule_a_demo();

    boolean realmGet$schedule_a_meeting();

    boolean realmGet$send_product_information();

    String realmGet$title();

    void realmSet$city(String city);

    void realmSet$code(String code);

    void realmSet$company(String company);

    void realmSet$country(String country);

    void realmSet$email(String email);

    void realmSet$eventId(String eventId);

    void realmSet$firstName(String firstName);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$lastName(String lastName);

    void realmSet$make_a_call(boolean make_a_call);

    void realmSet$notes(String notes);

    void realmSet$phone(String phone);

    void realmSet$rate(int rate);

    void realmSet$scannedById(String scannedById);

    void realmSet$scannedDate(String scannedDate);

    void realmSet$schedule_a_demo(boolean schedule_a_demo);

    void realmSet$schedule_a_meeting(boolean schedule_a_meeting);

    void realmSet$send_product_information(boolean send_product_information);

    void realmSet$title(String title);
}
