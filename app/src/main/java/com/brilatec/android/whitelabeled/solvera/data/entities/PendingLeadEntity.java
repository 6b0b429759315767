/*
 * Defines a pending lead persisted through Realm, keyed by its code, with fourteen string
 * properties, an int rate and four boolean flags. Every public getter and setter goes through a
 * matching realmGet$ or realmSet$ method, and in this class those read and write the public fields
 * directly. Construction runs as a chain: the no-arg constructor calls the mask constructor with
 * every default bit set, and that constructor calls the full constructor. Only the full
 * constructor checks for nulls and writes values. Because the fields are public, code that assigns
 * them directly skips both the null checks and the accessor methods.
 */
package com.brilatec.android.whitelabeled.solvera.data.entities;

import android.support.annotation.Keep;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_solvera_data_entities_PendingLeadEntityRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable pending lead kept through the realmGet$/realmSet$ accessors; public setters reject null,
 * but the accessors themselves do not.
 */
@Keep
public class PendingLeadEntity implements RealmModel, com_brilatec_android_whitelabeled_solvera_data_entities_PendingLeadEntityRealmProxyInterface {

    /**
     * Set to "" by the no-arg constructor; any non-null string is accepted, with no format check
     * here.
     */
    public String eventId;

    /**
     * Realm's primary key, so a Realm holds at most one stored object for each code value; the
     * no-arg constructor leaves it as "".
     */
    @PrimaryKey
    public String code;

    /**
     * No range is enforced anywhere in this class; any int, including negatives, is stored
     * unchanged, and the default is 0.
     */
    public int rate;

    public String notes;

    public String scannedById;

    /**
     * Kept as a plain string; this class neither parses nor validates it as a date.
     */
    public String scannedDate;

    public String firstName;

    public String lastName;

    public String title;

    public String company;

    public String email;

    public String phone;

    public String city;

    public String country;

    /**
     * Stored as given; nothing here checks that it forms a URL.
     */
    public String imageUrl;

    /**
     * The four flags default to false through the mask constructor and accept either value through
     * their setters.
     */
    public boolean schedule_a_meeting;

    public boolean make_a_call;

    public boolean send_product_information;

    public boolean schedule_a_demo;

    /**
     * Reads through realmGet$city rather than the field, so a subclass that overrides the accessor
     * supplies the value; every getter below follows the same pattern.
     */
    public final String getCity() {
        return realmGet$city();
    }

    public final void setCity(String city) {
        // "<set-?>" is the name reported for a null passed to a setter, not the property name.
        if (city == null) {
            Intrinsics.checkParameterIsNotNull(city, "<set-?>");
            throw null;
        }
        // Reached only with a non-null value, because the null branch above always ends in a
        // throw.
        realmSet$city(city);
    }

    public final String getCode() {
        return realmGet$code();
    }

    /**
     * Writes the primary-key field; the new value passes through realmSet$code, which in this
     * class is a plain assignment.
     */
    public final void setCode(String code) {
        if (code == null) {
            Intrinsics.checkParameterIsNotNull(code, "<set-?>");
            throw null;
        }
        realmSet$code(code);
    }

    public final String getCompany() {
        return realmGet$company();
    }

    public final void setCompany(String company) {
        if (company == null) {
            Intrinsics.checkParameterIsNotNull(company, "<set-?>");
            throw null;
        }
        realmSet$company(company);
    }

    public final String getCountry() {
        return realmGet$country();
    }

    public final void setCountry(String country) {
        if (country == null) {
            Intrinsics.checkParameterIsNotNull(country, "<set-?>");
            throw null;
        }
        realmSet$country(country);
    }

    public final String getEmail() {
        return realmGet$email();
    }

    public final void setEmail(String email) {
        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "<set-?>");
            throw null;
        }
        realmSet$email(email);
    }

    public final String getEventId() {
        return realmGet$eventId();
    }

    public final void setEventId(String eventId) {
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "<set-?>");
            throw null;
        }
        realmSet$eventId(eventId);
    }

    public final String getFirstName() {
        return realmGet$firstName();
    }

    public final void setFirstName(String firstName) {
        if (firstName == null) {
            Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");
            throw null;
        }
        realmSet$firstName(firstName);
    }

    public final String getImageUrl() {
        return realmGet$imageUrl();
    }

    public final void setImageUrl(String imageUrl) {
        if (imageUrl == null) {
            Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
            throw null;
        }
        realmSet$imageUrl(imageUrl);
    }

    public final String getLastName() {
        return realmGet$lastName();
    }

    public final void setLastName(String lastName) {
        if (lastName == null) {
            Intrinsics.checkParameterIsNotNull(lastName, "<set-?>");
            throw null;
        }
        realmSet$lastName(lastName);
    }

    /**
     * Boolean and int properties have no null check because primitives cannot be null.
     */
    public final boolean getMake_a_call() {
        // The value comes from realmGet$make_a_call, which returns false on an object built with
        // the no-arg constructor.
        return realmGet$make_a_call();
    }

    public final void setMake_a_call(boolean make_a_call) {
        realmSet$make_a_call(make_a_call);
    }

    public final String getNotes() {
        return realmGet$notes();
    }

    public final void setNotes(String notes) {
        if (notes== null) {
            Intrinsics.checkParameterIsNotNull(notes, "<set-?>");
            throw null;
        }
        // The empty string is accepted here; only null is rejected.
        realmSet$notes(notes);
    }

    public final String getPhone() {
        return realmGet$phone();
    }

    public final void setPhone(String phone) {
        if (phone == null) {
            Intrinsics.checkParameterIsNotNull(phone, "<set-?>");
            throw null;
        }
        realmSet$phone(phone);
    }

    public final int getRate() {
        return realmGet$rate();
    }

    /**
     * Any int passes straight to realmSet$rate; there is no check and no clamping.
     */
    public final void setRate(int rate) {
        realmSet$rate(rate);
    }

    public final String getScannedById() {
        return realmGet$scannedById();
    }

    public final void setScannedById(String scannedById) {
        if (scannedById == null) {
            Intrinsics.checkParameterIsNotNull(scannedById, "<set-?>");
            throw null;
        }
        realmSet$scannedById(scannedById);
    }

    public final String getScannedDate() {
        return realmGet$scannedDate();
    }

    public final void setScannedDate(String scannedDate) {
        if (scannedDate == null) {
            Intrinsics.checkParameterIsNotNull(scannedDate, "<set-?>");
            throw null;
        }
        realmSet$scannedDate(scannedDate);
    }

    public final boolean getSchedule_a_demo() {
        return realmGet$schedule_a_demo();
    }

    public final void setSchedule_a_demo(boolean schedule_a_demo) {
        realmSet$schedule_a_demo(schedule_a_demo);
    }

    public final boolean getSchedule_a_meeting() {
        return realmGet$schedule_a_meeting();
    }

    public final void setSchedule_a_meeting(boolean schedule_a_meeting) {
        realmSet$schedule_a_meeting(schedule_a_meeting);
    }

    public final boolean getSend_product_information() {
        return realmGet$send_product_information();
    }

    public final void setSend_product_information(boolean send_product_information) {
        realmSet$send_product_information(send_product_information);
    }


    public final String getTitle() {
        return realmGet$title();
    }

    public final void setTitle(String title) {
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            throw null;
        }
        realmSet$title(title);
    }

    /**
     * Callers of this constructor must pass every string non-null; an empty string passes the
     * checks.
     */
    public PendingLeadEntity(String eventId, String code, int rate, String notes, String scannedById, String scannedDate, String firstName, String lastName, String title, String company, String email, String phone, String city, String country, String imageUrl, boolean schedule_a_meeting, boolean make_a_call, boolean send_product_information, boolean schedule_a_demo) {
        // All fourteen string arguments must be non-null here; rate and the four flags may take
        // any value.
        if (eventId == null) {
            // The second argument is the parameter name that appears in the exception message.
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            // Reached only if the check returns; throw null raises a NullPointerException, so
            // construction never continues with a null string.
            throw null;
        }

        if (code == null) {
            Intrinsics.checkParameterIsNotNull(code, "code");
            throw null;
        }

        if (notes == null) {
            Intrinsics.checkParameterIsNotNull(notes, "notes");
            throw null;
        }

        if (scannedById == null) {
            Intrinsics.checkParameterIsNotNull(scannedById, "scannedById");
            throw null;
        }

        if (scannedDate == null) {
            Intrinsics.checkParameterIsNotNull(scannedDate, "scannedDate");
            throw null;
        }

        if (firstName == null) {
            Intrinsics.checkParameterIsNotNull(firstName, "firstName");
            throw null;
        }

        if (lastName == null) {
            Intrinsics.checkParameterIsNotNull(lastName, "lastName");
            throw null;
        }

        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        }

        if (company == null) {
            Intrinsics.checkParameterIsNotNull(company, "company");
            throw null;
        }

        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        }

        if (phone == null) {
            Intrinsics.checkParameterIsNotNull(phone, "phone");
            throw null;
        }

        if (city == null) {
            Intrinsics.checkParameterIsNotNull(city, "city");
            throw null;
        }

        if (country == null) {
            Intrinsics.checkParameterIsNotNull(country, "country");
            throw null;
        }

        if (imageUrl == null) {
            Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
            throw null;
        }


        // When this object is also an n, b() runs before any realmSet$ call, so that setup comes
        // ahead of the first write.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fields are written through realmSet$ rather than directly, so a subclass overriding the
        // accessors sees each value.
        realmSet$eventId(eventId);
        // The primary key is written through the same accessor path as every other field.
        realmSet$code(code);
        // Copied unchanged, so a negative rate passed in is stored as is.
        realmSet$rate(rate);
        realmSet$notes(notes);
        realmSet$scannedById(scannedById);
        realmSet$scannedDate(scannedDate);
        realmSet$firstName(firstName);
        realmSet$lastName(lastName);
        realmSet$title(title);
        realmSet$company(company);
        realmSet$email(email);
        realmSet$phone(phone);
        realmSet$city(city);
        realmSet$country(country);
        realmSet$imageUrl(imageUrl);
        // The four flags have no checks and are written last, in declaration order.
        realmSet$schedule_a_meeting(schedule_a_meeting);
        realmSet$make_a_call(make_a_call);
        realmSet$send_product_information(send_product_information);
        realmSet$schedule_a_demo(schedule_a_demo);
    }

    /**
     * Each set mask bit replaces one argument, taken in parameter order, with "", 0 or false. For
     * example, mask 4 resets only rate to 0, mask 8 resets only notes, and mask 32768 resets only
     * schedule_a_meeting. With mask 0 every argument passes through, so a null string still fails
     * the full constructor's checks.
     */
    public PendingLeadEntity(String eventId, String code, int rate, String notes, String scannedById, String scannedDate, String firstName, String lastName, String title, String company, String email, String phone, String city, String country, String imageUrl, boolean schedule_a_meeting, boolean make_a_call, boolean send_product_information, boolean schedule_a_demo, int mask, DefaultConstructorMarker marker) {
        // Each mask bit, counted from bit 0, picks the default for one argument in order: bits 0
        // to 14 give "" for the strings, bits 15 to 18 give 0 or false for rate and the flags.
        // Example: mask 3 replaces eventId and code with "" and keeps the rest.
        this((mask & 1) != 0 ? "" : eventId, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? 0 : rate, (mask & 8) != 0 ? "" : notes, (mask & 16) != 0 ? "" : scannedById, (mask & 32) != 0 ? "" : scannedDate, (mask & 64) != 0 ? "" : firstName, (mask & 128) != 0 ? "" : lastName, (mask & 256) != 0 ? "" : title, (mask & 512) != 0 ? "" : company, (mask & 1024) != 0 ? "" : email, (mask & 2048) != 0 ? "" : phone, (mask & 4096) != 0 ? "" : city, (mask & 8192) != 0 ? "" : country, (mask & 16384) != 0 ? "" : imageUrl, (mask & 32768) != 0 ? false : schedule_a_meeting, (mask & 65536) != 0 ? false : make_a_call, (mask & 131072) != 0 ? false : send_product_information, (mask & 262144) != 0 ? false : schedule_a_demo);
        // b() may run again here after the delegated constructor already ran it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an empty lead whose fourteen strings are all "", with rate 0 and all four flags
     * false, so it passes every null check.
     */
    public PendingLeadEntity() {
        // 524287 is 2^19 - 1, all nineteen bits set, so every argument is replaced by its default
        // and the null placeholders never reach the checks.
        this(null, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, 524287, null);
        // realm$injectObjectContext is called once by each constructor in the chain, so a proxy
        // built through this constructor gets the call three times; for a plain PendingLeadEntity
        // the instanceof test is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Each realmGet$ method here returns its backing field directly; a subclass that overrides
     * these methods changes what the public getters return.
     */
    @Override
    public String realmGet$city() {
        return this.city;
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$company() {
        return this.company;
    }

    @Override
    public String realmGet$country() {
        return this.country;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public String realmGet$eventId() {
        // Can return null if the field was assigned directly or through realmSet$eventId, because
        // neither path checks for null.
        return this.eventId;
    }

    @Override
    public String realmGet$firstName() {
        return this.firstName;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public String realmGet$lastName() {
        return this.lastName;
    }

    @Override
    public boolean realmGet$make_a_call() {
        return this.make_a_call;
    }

    @Override
    public String realmGet$notes() {
        return this.notes;
    }

    @Override
    public String realmGet$phone() {
        return this.phone;
    }

    @Override
    public int realmGet$rate() {
        // Returns 0 until a rate is written, which matches the mask default.
        return this.rate;
    }

    @Override
    public String realmGet$scannedById() {
        return this.scannedById;
    }

    @Override
    public String realmGet$scannedDate() {
        return this.scannedDate;
    }

    @Override
    public boolean realmGet$schedule_a_demo() {
        return this.schedule_a_demo;
    }

    @Override
    public boolean realmGet$schedule_a_meeting() {
        return this.schedule_a_meeting;
    }

    @Override
    public boolean realmGet$send_product_information() {
        return this.send_product_information;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    /**
     * Each realmSet$ method assigns without a null check, so a null stored through one of them is
     * later returned by the matching public getter.
     */
    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$code(String code) {
        // Assigns the primary-key field like any other; no uniqueness check happens in this class.
        this.code = code;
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
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$make_a_call(boolean make_a_call) {
        this.make_a_call = make_a_call;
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
    public void realmSet$rate(int rate) {
        // Stores any int; range rules, if any, must be applied by callers.
        this.rate = rate;
    }

    @Override
    public void realmSet$scannedById(String scannedById) {
        this.scannedById = scannedById;
    }

    @Override
    public void realmSet$scannedDate(String scannedDate) {
        this.scannedDate = scannedDate;
    }

    @Override
    public void realmSet$schedule_a_demo(boolean schedule_a_demo) {
        this.schedule_a_demo = schedule_a_demo;
    }

    @Override
    public void realmSet$schedule_a_meeting(boolean schedule_a_meeting) {
        this.schedule_a_meeting = schedule_a_meeting;
    }

    @Override
    public void realmSet$send_product_information(boolean send_product_information) {
        this.send_product_information = send_product_information;
    }

    @Override
    public void realmSet$title(String title) {
        // The last accessor of the nineteen properties; each realmGet$ and realmSet$ pair touches
        // only its own field.
        this.title = title;
    }
}
