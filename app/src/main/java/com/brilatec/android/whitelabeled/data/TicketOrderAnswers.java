/*
 * Groups the answers recorded for one integer ticket id. The one-argument constructor leaves
 * ticketAnswers null, so getTicketAnswers returns null until setTicketAnswers or the two-argument
 * constructor supplies a list.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class TicketOrderAnswers {

	public int ticketId;
	public ArrayList<TicketAnswer> ticketAnswers;

	public TicketOrderAnswers(int ticketId){
		this.ticketId = ticketId;
	}

	public TicketOrderAnswers(int ticketId, ArrayList<TicketAnswer> ticketAnswers) {
		this.ticketId = ticketId;
		this.ticketAnswers = ticketAnswers;
	}

	public ArrayList<TicketAnswer> getTicketAnswers() {
		return ticketAnswers;
	}

	public int getTicketId() {
		return ticketId;
	}

	public void setTicketAnswers(ArrayList<TicketAnswer> ticketAnswers) {
		this.ticketAnswers = ticketAnswers;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}
}
