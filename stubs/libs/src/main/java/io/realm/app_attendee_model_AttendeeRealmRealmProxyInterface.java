package io.realm;


/**
 * Stand-in for the accessor interface the Realm annotation processor generates for
 * {@code app.attendee.model.AttendeeRealm}: the accessor of each persisted field, under the names the
 * model class overrides.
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
