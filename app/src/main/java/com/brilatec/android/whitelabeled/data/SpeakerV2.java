/*
 * Stores a speaker profile keyed by id: text fields, an avatar, tags, links to sessions by id, and
 * bookmark and search flags. Every public getter and setter delegates to the matching interface
 * accessor. On an unmanaged instance the accessor uses the field; on a managed proxy it is
 * overridden to hit the database, where writes need an open write transaction. getLogoUrl and
 * getSearchableText combine several fields into display values.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import app.navigation.StringUtils;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_SpeakerV2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

@Keep
public class SpeakerV2 extends RealmObject implements com_brilatec_android_whitelabeled_data_SpeakerV2RealmProxyInterface {

	/**
	 * A plain int column, 0 on a freshly built unmanaged instance until setWeight writes it.
	 */
	public int weight;

	public ExtraFields extra_fields;
	public String eventId;
	/**
	 * Realm keeps this key unique in the table. Inserting a second object with the same id fails
	 * unless an update-style copy is used, and changing the key of a managed object is rejected.
	 */
	@PrimaryKey
	public String id;
	public String name;
	public String title;
	public String company;
	public String status;
	public String type;
	public String user_id;
	public Avatar avatar;
	public String biography;
	public String facebook_url;
	public String twitter_username;
	public String linkedin_url;
	public String website_url;
	/**
	 * Null on a new unmanaged instance until setSpeaker_tags assigns a list, so callers reading it
	 * before then get null.
	 */
	public RealmList<Tag> speaker_tags;

	/**
	 * Each SpeakerSession element carries only an id, so this list links the speaker to sessions
	 * by id without holding the session data itself.
	 */
	public RealmList<SpeakerSession> sessionIds;
	public boolean bookmarked;

	/**
	 * isSearched and selected are persisted fields like the rest, since neither is marked as
	 * ignored; selected has no public getter or setter here.
	 */
	public boolean isSearched;
	public boolean selected;

	/**
	 * A managed proxy is itself a subclass of this class, and it wires up its object context here
	 * before any accessor runs. For a plain unmanaged instance the check fails and nothing
	 * happens.
	 */
	public SpeakerV2(){

		if (this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
	}


	public String getBiography() {
		return realmGet$biography();
	}

	public String getCompany() {
		return realmGet$company();
	}

	public String getEventId() {
		return realmGet$eventId();
	}

	public ExtraFields getExtra_fields() {
		return realmGet$extra_fields();
	}

	public String getFacebook_url() {
		return realmGet$facebook_url();
	}

	public String getId() {
		return realmGet$id();
	}

	public String getLinkedin_url() {
		return realmGet$linkedin_url();
	}

	/**
	 * Uses the same rule as the preview model. The large avatar image is returned only when an
	 * avatar exists and that value is non-empty; otherwise the result is "".
	 */
	public String getLogoUrl() {
		return realmGet$avatar() != null && StringUtils.instance.isNotEmpty(realmGet$avatar().realmGet$large()) ?
				realmGet$avatar().realmGet$large() : "";
	}

	public String getName() {
		return realmGet$name();
	}

	/**
	 * Joins name, title and company with single spaces. Java string concatenation writes a null
	 * field as the text null, so name "Ana", title null and company "Corp" give "Ana null Corp".
	 */
	public String getSearchableText(){
		return realmGet$name() + " " + realmGet$title() + " " + realmGet$company();
	}

	public RealmList<SpeakerSession> getSessionIds() {
		return realmGet$sessionIds();
	}

	public RealmList<Tag> getSpeaker_tags() {
		return realmGet$speaker_tags();
	}

	public String getStatus() {
		return realmGet$status();
	}

	public String getTitle() {
		return realmGet$title();
	}

	public String getTwitter_username() {
		return realmGet$twitter_username();
	}

	public String getType() {
		return realmGet$type();
	}

	public String getUser_id() {
		return realmGet$user_id();
	}

	public String getWebsite_url() {
		return realmGet$website_url();
	}

	public int getWeight() {
		return realmGet$weight();
	}

	public boolean isBookmarked() {
		return realmGet$bookmarked();
	}

	public boolean isSearched() {
		return realmGet$isSearched();
	}

	public void setBiography(String biography) {
		realmSet$biography(biography);
	}

	public void setBookmarked(boolean bookmarked) {
		realmSet$bookmarked(bookmarked);
	}

	public void setCompany(String company) {
		realmSet$company(company);
	}

	public void setEventId(String eventId) {
		realmSet$eventId(eventId);
	}

	public void setExtra_fields(ExtraFields extra_fields) {
		realmSet$extra_fields(extra_fields);
	}

	public void setFacebook_url(String facebook_url) {
		realmSet$facebook_url(facebook_url);
	}

	/**
	 * The id is the primary key, so on a managed speaker this write is refused by Realm. Set it
	 * only before the object is added to the database.
	 */
	public void setId(String id) {
		realmSet$id(id);
	}

	public void setLinkedin_url(String linkedin_url) {
		realmSet$linkedin_url(linkedin_url);
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	/**
	 * Writes the isSearched column through its accessor; the setter name drops the "is" prefix of
	 * the field.
	 */
	public void setSearched(boolean searched) {
		realmSet$isSearched(searched);
	}

	public void setSessionIds(RealmList<SpeakerSession> sessionIds) {
		realmSet$sessionIds(sessionIds);
	}

	public void setSpeaker_tags(RealmList<Tag> speaker_tags) {
		realmSet$speaker_tags(speaker_tags);
	}

	public void setStatus(String status) {
		realmSet$status(status);
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	public void setTwitter_username(String twitter_username) {
		realmSet$twitter_username(twitter_username);
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	public void setUser_id(String user_id) {
		realmSet$user_id(user_id);
	}

	public void setWebsite_url(String website_url) {
		realmSet$website_url(website_url);
	}

	public void setWeight(int weight) {
		realmSet$weight(weight);
	}

	/**
	 * Only these interface accessors touch the fields directly. A managed proxy overrides all of
	 * them, so reading a public field straight off a managed object bypasses the stored value and
	 * sees only the Java default.
	 */
	@Override
	public Avatar realmGet$avatar() {
		return avatar;
	}

	@Override
	public String realmGet$biography() {
		return biography;
	}

	@Override
	public boolean realmGet$bookmarked() {
		return bookmarked;
	}

	@Override
	public String realmGet$company() {
		return company;
	}

	@Override
	public String realmGet$eventId() {
		return eventId;
	}

	@Override
	public ExtraFields realmGet$extra_fields() {
		return extra_fields;
	}

	@Override
	public String realmGet$facebook_url() {
		return facebook_url;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	/**
	 * @return {@link #isSearched}
	 */
	@Override
	public boolean realmGet$isSearched() {
		return isSearched;
	}

	@Override
	public String realmGet$linkedin_url() {
		return linkedin_url;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public boolean realmGet$selected() {
		return selected;
	}

	/**
	 * @return {@link #sessionIds}
	 */
	@Override
	public RealmList realmGet$sessionIds() {
		return sessionIds;
	}

	/**
	 * @return {@link #speaker_tags}
	 */
	@Override
	public RealmList realmGet$speaker_tags() {
		return speaker_tags;
	}

	@Override
	public String realmGet$status() {
		return status;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public String realmGet$twitter_username() {
		return twitter_username;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$user_id() {
		return user_id;
	}

	@Override
	public String realmGet$website_url() {
		return website_url;
	}

	@Override
	public int realmGet$weight() {
		return weight;
	}

	@Override
	public void realmSet$avatar(Avatar avatar) {
		this.avatar = avatar;
	}

	@Override
	public void realmSet$biography(String biography) {
		this.biography = biography;
	}

	@Override
	public void realmSet$bookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	@Override
	public void realmSet$company(String company) {
		this.company = company;
	}

	@Override
	public void realmSet$eventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public void realmSet$extra_fields(ExtraFields extra_fields) {
		this.extra_fields = extra_fields;
	}

	@Override
	public void realmSet$facebook_url(String facebook_url) {
		this.facebook_url = facebook_url;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	/**
	 * @param isSearched new value for {@link #isSearched}
	 */
	@Override
	public void realmSet$isSearched(boolean isSearched) {
		this.isSearched = isSearched;
	}

	@Override
	public void realmSet$linkedin_url(String linkedin_url) {
		this.linkedin_url = linkedin_url;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$selected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @param sessionIds new value for {@link #sessionIds}
	 */
	@Override
	public void realmSet$sessionIds(RealmList sessionIds) {
		this.sessionIds = sessionIds;
	}

	/**
	 * @param speaker_tags new value for {@link #speaker_tags}
	 */
	@Override
	public void realmSet$speaker_tags(RealmList speaker_tags) {
		this.speaker_tags = speaker_tags;
	}

	@Override
	public void realmSet$status(String status) {
		this.status = status;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public void realmSet$twitter_username(String twitter_username) {
		this.twitter_username = twitter_username;
	}

	@Override
	public void realmSet$type(String type) {
		this.type = type;
	}

	@Override
	public void realmSet$user_id(String user_id) {
		this.user_id = user_id;
	}

	@Override
	public void realmSet$website_url(String website_url) {
		this.website_url = website_url;
	}

	@Override
	public void realmSet$weight(int weight) {
		this.weight = weight;
	}

}
