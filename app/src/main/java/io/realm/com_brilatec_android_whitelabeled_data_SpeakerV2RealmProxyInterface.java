/*
 * Lists every getter alphabetically, then every setter in the same order, one pair per stored
 * SpeakerV2 field. bookmarked, isSearched and selected are primitive booleans and weight is an
 * int, so those four never read as null. avatar and extra_fields link to Avatar and ExtraFields
 * objects rather than holding plain values.
 */
package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.ExtraFields;

/**
 * What Realm's annotation processor generates for SpeakerV2: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores SpeakerV2 objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_SpeakerV2RealmProxyInterface {

    Avatar realmGet$avatar();

    String realmGet$biography();

    boolean realmGet$bookmarked();

    String realmGet$company();

    String realmGet$eventId();

    ExtraFields realmGet$extra_fields();

    String realmGet$facebook_url();

    String realmGet$id();

    boolean realmGet$isSearched();

    boolean realmGet$selected();

    String realmGet$linkedin_url();

    String realmGet$name();

    /**
     * sessionIds and speaker_tags use the raw RealmList type, so this interface does not check the
     * element type and elements read back as Object and need a cast.
     */
    RealmList realmGet$sessionIds();

    RealmList realmGet$speaker_tags();

    String realmGet$status();

    String realmGet$title();

    String realmGet$twitter_username();

    String realmGet$type();

    String realmGet$user_id();

    String realmGet$website_url();

    int realmGet$weight();

    void realmSet$avatar(Avatar avatar);

    void realmSet$biography(String biography);

    /**
     * The boolean setters take a primitive, so passing a null Boolean fails at unboxing before the
     * call is made.
     */
    void realmSet$bookmarked(boolean bookmarked);

    void realmSet$company(String company);

    void realmSet$eventId(String eventId);

    void realmSet$extra_fields(ExtraFields extra_fields);

    void realmSet$facebook_url(String facebook_url);

    void realmSet$id(String id);

    void realmSet$isSearched(boolean isSearched);

    void realmSet$selected(boolean selected);

    void realmSet$linkedin_url(String linkedin_url);

    void realmSet$name(String name);

    void realmSet$sessionIds(RealmList sessionIds);

    void realmSet$speaker_tags(RealmList speaker_tags);

    void realmSet$status(String status);

    void realmSet$title(String title);

    void realmSet$twitter_username(String twitter_username);

    void realmSet$type(String type);

    void realmSet$user_id(String user_id);

    void realmSet$website_url(String website_url);

    void realmSet$weight(int weight);
}
