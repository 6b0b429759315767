/*
 * Groups the question views for one ticket, or for several tickets listed in an id array, with a
 * flag marking the answers as buyer-only. It is a plain holder: every field is public and also
 * reachable through a getter and a setter.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class TicketOrderAnswersHelperClass {

    public int ticketId;
    /**
     * Carries several ticket ids alongside the single ticketId, and this class never checks one
     * against the other.
     */
    public int[] ticketIds;
    public boolean buyerOnlyAnswers;
    /**
     * Each entry pairs a question id with the View that holds its answer.
     */
    public ArrayList<TicketQuestionView> ticketQuestionViewList;

    /**
     * The array and the list are stored by reference, not copied, so later changes by the caller
     * show up here and the reverse.
     */
    public TicketOrderAnswersHelperClass(int ticketId, int[] ticketIds, boolean buyerOnlyAnswers,
                                          ArrayList<TicketQuestionView> questionViewArrayList) {
        this.ticketId = ticketId;
        this.ticketIds = ticketIds;
        this.buyerOnlyAnswers = buyerOnlyAnswers;
        this.ticketQuestionViewList = questionViewArrayList;
    }

    public int getTicketId() {
        return ticketId;
    }

    public int[] getTicketIds() {
        return ticketIds;
    }

    public ArrayList<TicketQuestionView> getTicketQuestionViewList() {
        return ticketQuestionViewList;
    }

    public boolean isBuyerOnlyAnswers() {
        return buyerOnlyAnswers;
    }

    public void setBuyerOnlyAnswers(boolean buyerOnlyAnswers) {
        this.buyerOnlyAnswers = buyerOnlyAnswers;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketIds(int[] ticketIds) {
        this.ticketIds = ticketIds;
    }

    public void setTicketQuestionViewList(ArrayList<TicketQuestionView> ticketQuestionViewList) {
        this.ticketQuestionViewList = ticketQuestionViewList;
    }
}
