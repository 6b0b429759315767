/*
 * Lead is a contact record stored in Realm and mapped to JSON by Gson. Each field pairs @Expose
 * with @SerializedName, so JSON keys such as "first_name" land in firstName. Every public getter
 * and setter goes through a realmGet$ or realmSet$ method. For an unmanaged Lead those methods
 * touch the plain field. For a managed Lead, Realm's proxy overrides them to read and write the
 * stored row. The phone number is the primary key, so it identifies a lead within a Realm.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_LeadRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Lead extends RealmObject implements com_brilatec_android_whitelabeled_data_LeadRealmProxyInterface {

    /**
     * The JSON key "image_url" maps to a field named image, so the two names differ here. The
     * fields are public, but on a managed instance a direct field read skips the proxy and does
     * not show the stored value. Code should use the getters.
     */
    @Expose
    @SerializedName("image_url")
    public String image;

    @Expose
    @SerializedName("first_name")
    public String firstName;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("company")
    public String company;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("notes")
    public String notes;

    /**
     * Because phone is the primary key, Realm keeps at most one Lead per phone value. A plain
     * insert with an existing phone fails rather than adding a second row. A null phone can also
     * stand for at most one row.
     */
    @Expose
    @SerializedName("phone")
    @PrimaryKey
    public String phone;

    @Expose
    @SerializedName("facebook")
    public String facebook;

    @Expose
    @SerializedName("linkedin")
    public String linkedin;

    public Lead() {
        // When Realm creates a managed proxy subclass, this check binds the object to its Realm
        // context before any field access; a plain unmanaged instance skips it and holds its
        // values in these fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters go through realmGet$ and realmSet$ so a managed proxy can override them
     * and read from the database rather than from the Java field.
     */
    public String getCity() {
        return realmGet$city();
    }

    public String getCompany() {
        return realmGet$company();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFacebook() {
        return realmGet$facebook();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getLinkedin() {
        return realmGet$linkedin();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setFacebook(String facebook) {
        realmSet$facebook(facebook);
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public void setLinkedin(String linkedin) {
        realmSet$linkedin(linkedin);
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    /**
     * On an unmanaged Lead this only changes the field. On a managed proxy Realm does not allow
     * the primary key to change after the object is created, so a new phone number needs a new
     * object.
     */
    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy accessor interface; in an unmanaged
     * object they only touch the field, and a managed proxy replaces them.
     */
    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$facebook() {
        return facebook;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$linkedin() {
        return linkedin;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public String realmGet$phone() {
        // This returns the key that identifies the lead. Code that matches a server record to a
        // stored one compares this value.
        return phone;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$facebook(String facebook) {
        this.facebook = facebook;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$linkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
