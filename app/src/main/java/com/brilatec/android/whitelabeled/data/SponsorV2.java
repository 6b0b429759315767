/*
 * Stores a sponsor for an event, keyed by id: contact and location text, a level id, a linked
 * avatar, linked exhibitor data, and promotion, weight and bookmark values. Public getters and
 * setters delegate to the interface accessors, which a managed proxy overrides to read and write
 * the database inside write transactions. getLogoUrl, getSearchableText and getTMap derive display
 * values from linked objects or several fields. Address, city, country and state have getters but
 * no public setters, so only the accessors or the public fields change them.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_SponsorV2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

@Keep
public class SponsorV2 extends RealmObject implements com_brilatec_android_whitelabeled_data_SponsorV2RealmProxyInterface {

	public String sponsor_level_id;

	public String eventId;
	/**
	 * Realm enforces uniqueness of this key across stored sponsors. A duplicate id makes a plain
	 * insert fail, and a managed sponsor cannot have its id changed.
	 */
	@PrimaryKey
	public String id;
	public String address;
	public String about;
	public String booth_number;
	public String city;
	public String country;
	public String email;
	public String headline;
	public String state;
	public String telephone;
	public String website;
	public String name;
	public String type;
	public Avatar avatar;
	/**
	 * A link to one ExhibitorData object, null when absent. getTMap reads from it.
	 */
	public ExhibitorData data;

	public boolean is_promoted;

	public int weight;

	/**
	 * The public pair for this column is isBookmarked and setBookmarked, and both reach the field
	 * through the isBookmarked accessors.
	 */
	public boolean isBookmarked;

	/**
	 * A proxy subclass injects its object context here so that its accessors have a backing row.
	 * An unmanaged instance skips the call.
	 */
	public SponsorV2() {

		if (this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
	}

	public String getAbout() {
		return realmGet$about();
	}

	public String getAddress() {
		return realmGet$address();
	}

	public String getBooth_number() {
		return realmGet$booth_number();
	}

	public String getCity() {
		return realmGet$city();
	}

	public String getCountry() {
		return realmGet$country();
	}

	public String getEmail() {
		return realmGet$email();
	}

	public String getEventId() {
		return realmGet$eventId();
	}

	public String getHeadline() {
		return realmGet$headline();
	}

	public String getId() {
		return realmGet$id();
	}

	/**
	 * Only a missing avatar falls back to "". With an avatar linked, whatever getLarge returns is
	 * passed on unchecked, unlike the speaker models, which also test for emptiness.
	 */
	public String getLogoUrl() {
		return realmGet$avatar() != null ? realmGet$avatar().getLarge() : "";
	}

	public String getName() {
		return realmGet$name();
	}

	/**
	 * Joins name and headline with one space. A null value is written as the text null, so name
	 * "Corp" with a null headline gives "Corp null".
	 */
	public String getSearchableText(){
		return realmGet$name() + " " + realmGet$headline();
	}

	public String getSponsor_level_id() {
		return realmGet$sponsor_level_id();
	}

	public String getState() {
		return realmGet$state();
	}

	/**
	 * Returns the tmap value of the linked exhibitor data, or "" when no data is linked.
	 */
	public String getTMap() {
		return (realmGet$data() != null ? realmGet$data().tmap : "");
	}

	public String getTelephone() {
		return realmGet$telephone();
	}

	public String getType() {
		return realmGet$type();
	}

	public String getWebsite() {
		return realmGet$website();
	}

	public int getWeight() {
		return realmGet$weight();
	}

	public boolean isBookmarked() {
		return realmGet$isBookmarked();
	}

	public boolean is_promoted() {
		return realmGet$is_promoted();
	}

	public void setAbout(String about) {
		realmSet$about(about);
	}

	/**
	 * Writes the isBookmarked column; the setter name differs from the field name.
	 */
	public void setBookmarked(boolean bookmarked) {
		realmSet$isBookmarked(bookmarked);
	}

	public void setBooth_number(String booth_number) {
		realmSet$booth_number(booth_number);
	}

	public void setEmail(String email) {
		realmSet$email(email);
	}

	public void setEventId(String eventId) {
		realmSet$eventId(eventId);
	}

	public void setHeadline(String headline) {
		realmSet$headline(headline);
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public void setIs_promoted(boolean is_promoted) {
		realmSet$is_promoted(is_promoted);
	}


	public void setName(String name) {
		realmSet$name(name);
	}

	public void setSponsor_level_id(String sponsor_level_id) {
		realmSet$sponsor_level_id(sponsor_level_id);
	}

	public void setTelephone(String telephone) {
		realmSet$telephone(telephone);
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	public void setWebsite(String website) {
		realmSet$website(website);
	}

	public void setWeight(int weight) {
		realmSet$weight(weight);
	}

	/**
	 * The interface accessors below are the single point of field access. A managed proxy
	 * overrides every one of them, so code outside this class should use the getters rather than
	 * the public fields on managed sponsors.
	 */
	@Override
	public String realmGet$about() {
		return about;
	}

	@Override
	public String realmGet$address() {
		return address;
	}

	/**
	 * @return {@link #avatar}
	 */
	@Override
	public Avatar realmGet$avatar() {
		return avatar;
	}

	@Override
	public String realmGet$booth_number() {
		return booth_number;
	}

	@Override
	public String realmGet$city() {
		return city;
	}

	@Override
	public String realmGet$country() {
		return country;
	}

	/**
	 * @return {@link #data}
	 */
	@Override
	public ExhibitorData realmGet$data() {
		return data;
	}

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public String realmGet$eventId() {
		return eventId;
	}

	@Override
	public String realmGet$headline() {
		return headline;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public boolean realmGet$isBookmarked() {
		return isBookmarked;
	}

	@Override
	public boolean realmGet$is_promoted() {
		return is_promoted;
	}

	/**
	 *
	 * @return sponsor name
	 */
	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$sponsor_level_id() {
		return sponsor_level_id;
	}

	@Override
	public String realmGet$state() {
		return state;
	}

	@Override
	public String realmGet$telephone() {
		return telephone;
	}

	/**
	 * @return {@link #type}
	 */
	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$website() {
		return website;
	}

	@Override
	public int realmGet$weight() {
		return weight;
	}

	@Override
	public void realmSet$about(String about) {
		this.about = about;
	}

	@Override
	public void realmSet$address(String address) {
		this.address = address;
	}

	/**
	 * @param avatar new value for {@link #avatar}
	 */
	@Override
	public void realmSet$avatar(Avatar avatar) {
		this.avatar = avatar;
	}

	@Override
	public void realmSet$booth_number(String booth_number) {
		this.booth_number = booth_number;
	}

	@Override
	public void realmSet$city(String city) {
		this.city = city;
	}

	@Override
	public void realmSet$country(String country) {
		this.country = country;
	}

	/**
	 * @param data new value for {@link #data}
	 */
	@Override
	public void realmSet$data(ExhibitorData data) {
		this.data = data;
	}

	@Override
	public void realmSet$email(String email) {
		this.email = email;
	}

	@Override
	public void realmSet$eventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public void realmSet$headline(String headline) {
		this.headline = headline;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	/**
	 * @param bookmarked new value for {@link #isBookmarked}
	 */
	@Override
	public void realmSet$isBookmarked(boolean bookmarked) {
		this.isBookmarked = bookmarked;
	}

	@Override
	public void realmSet$is_promoted(boolean is_promoted) {
		this.is_promoted = is_promoted;
	}

	/**
	 * @param name sponsor name
	 */
	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$sponsor_level_id(String sponsor_level_id) {
		this.sponsor_level_id = sponsor_level_id;
	}

	@Override
	public void realmSet$state(String state) {
		this.state = state;
	}

	@Override
	public void realmSet$telephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * @param type new value for {@link #type}
	 */
	@Override
	public void realmSet$type(String type) {
		this.type = type;
	}

	@Override
	public void realmSet$website(String website) {
		this.website = website;
	}

	@Override
	public void realmSet$weight(int weight) {
		this.weight = weight;
	}
}
