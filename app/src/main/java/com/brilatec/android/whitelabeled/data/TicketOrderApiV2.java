/*
 * Holds one ticket order as a Realm object keyed by its id string, with event, currency, expiry,
 * status, ticket count, price and short code. The camelCase getters and setters never touch the
 * fields directly; each goes through a realmGet$ or realmSet$ accessor. Those accessors read and
 * write the fields here, but a Realm proxy subclass can override them to reach the database. The
 * fields keep snake_case names, and event_id is exposed as EventUid.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_TicketOrderApiV2RealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class TicketOrderApiV2 extends RealmObject implements com_brilatec_android_whitelabeled_data_TicketOrderApiV2RealmProxyInterface {

    /**
     * Realm requires this value to be unique among stored TicketOrderApiV2 objects.
     */
    @PrimaryKey
    public String id;
    public String event_id;
    public String currency;
    /**
     * Kept as raw text, so this class neither parses nor validates the expiry time.
     */
    public String expires_at;
    public String status;
    /**
     * Defaults to 0 on a new instance until a setter or Realm fills it.
     */
    public int tickets_count;
    public double price;
    public String short_code;

    /**
     * Realm creates objects through this public no-argument constructor. Instances made with new
     * are not RealmObjectProxy, so they skip the context injection and act as plain unmanaged
     * objects.
     */
    public TicketOrderApiV2() {
        // set up the proxy state when this instance is a Realm proxy
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    /**
     * Reads the event_id column; the name differs, but setEventUid writes the same field.
     */
    public String getEventUid() {
        return realmGet$event_id();
    }

    public void setEventUid(String eventUid) {
        realmSet$event_id(eventUid);
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public String getExpiresAt() {
        return realmGet$expires_at();
    }

    public void setExpiresAt(String expiresAt) {
        realmSet$expires_at(expiresAt);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public double getPrice() {
        return realmGet$price();
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    public String getShortCode() {
        return realmGet$short_code();
    }

    public void setShortCode(String shortCode) {
        realmSet$short_code(shortCode);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public int getTicketsCount() {
        return realmGet$tickets_count();
    }

    public void setTicketsCount(int ticketsCount) {
        realmSet$tickets_count(ticketsCount);
    }

    /**
     * On an unmanaged instance these eight accessors are plain field reads and writes. On a
     * managed object, the proxy's overrides take over, which is why the public getters and setters
     * call them instead of using the fields.
     */
    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$event_id() {
        return event_id;
    }

    @Override
    public String realmGet$expires_at() {
        return expires_at;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$short_code() {
        return short_code;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$tickets_count() {
        return tickets_count;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$event_id(String event_id) {
        this.event_id = event_id;
    }

    @Override
    public void realmSet$expires_at(String expires_at) {
        this.expires_at = expires_at;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$short_code(String short_code) {
        this.short_code = short_code;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$tickets_count(int tickets_count) {
        this.tickets_count = tickets_count;
    }
}
