package io.realm;

/**
 * Getter and setter pair for each persisted profile field, all String-valued. Each realmGet$ and
 * realmSet$ name must stay paired with its field name.
 */
public interface com_brilatec_android_whitelabeled_data_LeadRealmProxyInterface {
    String realmGet$image();

    void realmSet$image(String image);

    String realmGet$firstName();

    void realmSet$firstName(String firstName);

    String realmGet$lastName();

    void realmSet$lastName(String lastName);

    String realmGet$company();

    void realmSet$company(String company);

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$email();

    void realmSet$email(String email);

    String realmGet$phone();

    void realmSet$phone(String phone);

    String realmGet$country();

    void realmSet$country(String country);

    String realmGet$city();

    void realmSet$city(String city);

    String realmGet$facebook();

    void realmSet$facebook(String facebook);

    String realmGet$linkedin();

    void realmSet$linkedin(String linkedin);

    String realmGet$notes();

    void realmSet$notes(String notes);

}
