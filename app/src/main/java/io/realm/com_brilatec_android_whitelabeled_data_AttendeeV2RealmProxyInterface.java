package io.realm;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.Avatar;

/**
 * Accessors the proxy of a Realm attendee model uses for each persisted field. Each realmGet$ and
 * realmSet$ pair names one column; RealmList values are to-many links and Avatar is a single link.
 */
public abstract interface com_brilatec_android_whitelabeled_data_AttendeeV2RealmProxyInterface
{
  public abstract String realmGet$attendee_id();
  
  public abstract RealmList<AttendeeTag> realmGet$attendee_tags();
  
  public abstract Avatar realmGet$avatar();
  
  public abstract String realmGet$biography();
  
  public abstract String realmGet$born_at();
  
  public abstract String realmGet$company();
  
  public abstract String realmGet$cover_image();
  
  public abstract String realmGet$email();
  
  public abstract String realmGet$eventId();
  
  public abstract String realmGet$facebook_url();
  
  public abstract String realmGet$full_name();
  
  public abstract String realmGet$id();
  
  public abstract boolean realmGet$isSearched();
  
  public abstract boolean realmGet$is_allowing_messaging();
  
  public abstract String realmGet$linkedin_url();
  
  public abstract RealmList<AttendeeTag> realmGet$network_tags();
  
  public abstract String realmGet$status();
  
  public abstract RealmList<RealmString> realmGet$tags();
  
  public abstract String realmGet$title();
  
  public abstract String realmGet$twitter_username();
  
  public abstract String realmGet$type();
  
  public abstract String realmGet$user_id();
  
  public abstract RealmList<RealmString> realmGet$user_tags();
  
  public abstract String realmGet$username();
  
  public abstract String realmGet$website_url();
  
  public abstract String realmGet$weight();
  
  public abstract String realmGet$xtra_token();
  
  public abstract void realmSet$attendee_id(String paramString);
  
  public abstract void realmSet$attendee_tags(RealmList<AttendeeTag> paramRealmList);
  
  public abstract void realmSet$avatar(Avatar paramAvatar);
  
  public abstract void realmSet$biography(String paramString);
  
  public abstract void realmSet$born_at(String paramString);
  
  public abstract void realmSet$company(String paramString);
  
  public abstract void realmSet$cover_image(String paramString);
  
  public abstract void realmSet$email(String paramString);
  
  public abstract void realmSet$eventId(String paramString);
  
  public abstract void realmSet$facebook_url(String paramString);
  
  public abstract void realmSet$full_name(String paramString);
  
  public abstract void realmSet$id(String paramString);
  
  public abstract void realmSet$isSearched(boolean paramBoolean);
  
  public abstract void realmSet$is_allowing_messaging(boolean paramBoolean);
  
  public abstract void realmSet$linkedin_url(String paramString);
  
  public abstract void realmSet$network_tags(RealmList<AttendeeTag> paramRealmList);
  
  public abstract void realmSet$status(String paramString);
  
  public abstract void realmSet$tags(RealmList<RealmString> paramRealmList);
  
  public abstract void realmSet$title(String paramString);
  
  public abstract void realmSet$twitter_username(String paramString);
  
  public abstract void realmSet$type(String paramString);
  
  public abstract void realmSet$user_id(String paramString);
  
  public abstract void realmSet$user_tags(RealmList<RealmString> paramRealmList);
  
  public abstract void realmSet$username(String paramString);
  
  public abstract void realmSet$website_url(String paramString);
  
  public abstract void realmSet$weight(String paramString);
  
  public abstract void realmSet$xtra_token(String paramString);
}
