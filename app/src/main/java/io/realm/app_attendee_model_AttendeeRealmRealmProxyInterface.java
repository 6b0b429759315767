package io.realm;

/**
 * What Realm's annotation processor generates for AttendeeRealm: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores AttendeeRealm objects themselves.
 */
public interface app_attendee_model_AttendeeRealmRealmProxyInterface {

    String realmGet$attendeeId();

    void realmSet$attendeeId(String attendeeId);

    boolean realmGet$isMessagingAllowed();

    void realmSet$isMessagingAllowed(boolean messagingAllowed);

    double realmGet$score();

    void realmSet$score(double score);

    String realmGet$twitter();

    void realmSet$twitter(String twitter);

    String realmGet$userId();

    void realmSet$userId(String userId);

    String realmGet$bio();

    void realmSet$bio(String bio);

    void realmSet$avatar(String avatar);

    String realmGet$username();

    void realmSet$username(String username);

    String realmGet$fullName();

    void realmSet$fullName(String fullName);

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$company();

    void realmSet$company(String company);

    String realmGet$avatar();

    String realmGet$facebook();

    void realmSet$facebook(String facebook);

    String realmGet$linkedin();

    void realmSet$linkedin(String linkedin);

    boolean realmGet$isBookmarked();

    void realmSet$isBookmarked(boolean isBookmarked);
}
