/*
 * Holds a ticket order as a plain serializable object, not stored in the database: codes, approval
 * and payment state, currency, amounts, ticket count, a date string, a per-type summary and the
 * event. The constructor sets only id and ticket count. Every other field starts as null, false or
 * 0 until its setter runs.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class TicketOrder implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized orders readable after compatible class
	 * changes. Changing the value makes those streams fail with InvalidClassException.
	 */
	public static final long serialVersionUID = 594032799641165380L;

	public String id;
	public String code;
	public String shortCode;
	public String approvalStatus;
	public boolean isPaid;
	public String currencyName;
	/**
	 * Numeric total kept beside the preformatted amount string. Each has its own setter, and
	 * neither is derived from the other.
	 */
	public double totalAmount;
	public String amountFormatted;
	/**
	 * ticketsCount has no setter, so it is fixed by the constructor or written through the public
	 * field.
	 */
	public int ticketsCount;
	public String date;
	/**
	 * To serialize an order, each TicketType in this list and the event must be Serializable, or
	 * writing throws NotSerializableException. A null list or event serializes without trouble.
	 */
	public ArrayList<TicketType> ticketSummary;
	public EventApiV2 event;

	public TicketOrder(String id, int ticketsCount) {
		this.id = id;
		this.ticketsCount = ticketsCount;
	}

	public String getAmountFormatted() {
		return amountFormatted;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public String getCode() {
		return code;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getDate() {
		return date;
	}

	public EventApiV2 getEvent() {
		return event;
	}

	public String getId() {
		return id;
	}

	public String getShortCode() {
		return shortCode;
	}

	public ArrayList<TicketType> getTicketSummary() {
		return ticketSummary;
	}

	public int getTicketsCount() {
		return ticketsCount;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public boolean isPaid() {
		return isPaid;
	}

	public void setAmountFormatted(String amountFormatted) {
		this.amountFormatted = amountFormatted;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEvent(EventApiV2 event) {
		this.event = event;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPaid(boolean paid) {
		isPaid = paid;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public void setTicketSummary(ArrayList<TicketType> ticketSummary) {
		this.ticketSummary = ticketSummary;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
}
