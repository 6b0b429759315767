/*
 * Describes one ticket type for an event: name, formatted price, sale window, order limits,
 * remaining stock, buyer details, promotion data and display flags. It is Serializable, so Java
 * serialization can write and read it. The longer constructor delegates to the three-argument one
 * for id, name and price, then sets dates, description and the active flag. Every other field
 * starts at the Java default (null, 0 or false), except enabled, which starts true.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

@Keep
public class TicketType implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible class changes. Changing it
     * makes earlier serialized data fail with InvalidClassException.
     */
    public static final long serialVersionUID = 8210633734325878800L;

    public int id;
    public String name;
    /**
     * The price is already a display string; this class holds no numeric price.
     */
    public String priceFormatted;
    public String description;
    /**
     * Date objects are mutable and are stored and returned by reference, so a caller that modifies
     * the result of getStartDate or getEndDate changes this object.
     */
    public Date startDate;
    public Date endDate;

    public String buyerName;
    public String buyerEmail;

    /**
     * Capitalized name; getQrImgUrl and setQrImgUrl read and write this field.
     */
    public String QrImgUrl;

    public boolean isActive;

    /**
     * Both order limits are plain ints that stay 0 until set.
     */
    public int maxPerOrder;

    public int minPerOrder;

    public String code;

    public int remainingTicketsQuantity;

    /**
     * The field initializer runs in both constructors, so every new instance starts enabled.
     */
    public boolean enabled = true;

    public int noOfTickets;

    public String discountText;
    public String eventId;

    public boolean requireApproval;

    /**
     * The getters and setters drop the "is" prefix in their parameters: setSoldOut and setHidden
     * write isSoldOut and isHidden.
     */
    public boolean isSoldOut;
    public String promoType;

    public String currencyName;

    public boolean isHidden;
    public String shortCode;

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }


    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * Example: new TicketType(5, "VIP", "20.00", start, end, "desc", true) first runs the
     * three-argument constructor, giving id 5, name VIP and priceFormatted "20.00". It then sets
     * both dates, description "desc" and isActive true, leaving maxPerOrder 0 and enabled true.
     */
    public TicketType(int id, String name, String priceFormatted, Date startDate, Date endDate, String description, boolean isActive) {
        this(id, name, priceFormatted);
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
        this.isActive = isActive;

    }

    /**
     * Sets only id, name and priceFormatted, leaving dates and description null and isActive
     * false.
     */
    public TicketType(int id, String name, String priceFormatted) {
        this.id = id;
        this.name = name;
        this.priceFormatted = priceFormatted;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountText() {
        return discountText;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEventId() {
        return eventId;
    }

    public int getId() {
        return id;
    }

    public int getMaxPerOrder() {
        return maxPerOrder;
    }

    public int getMinPerOrder() {
        return minPerOrder;
    }

    public String getName() {
        return name;
    }

    public int getNoOfTickets() {
        return noOfTickets;
    }

    public String getPriceFormatted() {
        return priceFormatted;
    }

    public String getPromoType() {
        return promoType;
    }

    public String getQrImgUrl() {
        return QrImgUrl;
    }

    public int getRemainingTicketsQuantity() {
        return remainingTicketsQuantity;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequireApproval() {
        return requireApproval;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPerOrder(int maxPerOrder) {
        this.maxPerOrder = maxPerOrder;
    }

    public void setMinPerOrder(int minPerOrder) {
        this.minPerOrder = minPerOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoOfTickets(int noOfTickets) {
        this.noOfTickets = noOfTickets;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public void setQrImgUrl(String qrImgUrl) {
        this.QrImgUrl = qrImgUrl;
    }

    public void setRemainingTicketsQuantity(int remainingTicketsQuantity) {
        this.remainingTicketsQuantity = remainingTicketsQuantity;
    }

    public void setRequireApproval(boolean requireApproval) {
        this.requireApproval = requireApproval;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }
}
