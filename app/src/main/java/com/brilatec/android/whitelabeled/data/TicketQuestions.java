/*
 * Holds ticket question forms as plain serializable data. A TicketQuestions has an id, a name, a
 * buyer-only flag and a list of Ticket entries, and each Ticket has its own type, counts, ids and
 * a list of Question entries. No logic links these parts: the fields are public and every getter
 * and setter only reads or writes one field, so callers may use either route. Question and Ticket
 * are non-static inner classes, so each instance keeps a hidden reference to its enclosing
 * TicketQuestions, and Java serialization writes that outer object along with it.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TicketQuestions implements Serializable {

   /**
    * Starts as null because no initializer or constructor fills it.
    */
   public List<Ticket> tickets;
    public int id;
    public String name;
    /**
     * Each Ticket also has a buyerOnlyAnswers field, and nothing here keeps the two values in
     * agreement.
     */
    public boolean buyerOnlyAnswers;

    /**
     * As an inner class, a Question can only be created through an existing TicketQuestions, for
     * example outer.new Question().
     */
    @Keep
    public class Question implements Serializable {

        public int id;

        public String questionType;

        public String label;

        public String hint;

        public boolean isRequired;

        /**
         * Starts as null, and getOptions hands back this same list rather than a copy.
         */
        public List<String> options;

        public String getHint() {
            return hint;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getQuestionType() {
            return questionType;
        }

        /**
         * The doubled "IsIs" in the name comes from the field isRequired. Renaming it may change
         * how bean-style tools map the property.
         */
        public boolean isIsRequired() {
            return isRequired;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRequired(boolean isRequired) {
            this.isRequired = isRequired;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }
    }

    /**
     * Like Question, a Ticket needs an enclosing TicketQuestions instance to be created.
     */
    @Keep
    public class Ticket implements Serializable {


        public int ticketId;
        /**
         * Nothing here checks that this array's length matches numberOfTickets or that it contains
         * ticketId.
         */
        public int[] ticketIds;
        public int numberOfTickets;
        public int ticketTypeId;
        public String ticketTypeName;
        public List<Question> questions;
        public boolean buyerOnlyAnswers;

        public int getNumberOfTickets() {
            return numberOfTickets;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public int getTicketId() {
            return ticketId;
        }

        /**
         * Returns the stored array itself, so writing into it changes this Ticket.
         */
        public int[] getTicketIds() {
            return ticketIds;
        }

        public int getTicketTypeId() {
            return ticketTypeId;
        }

        public String getTicketTypeName() {
            return ticketTypeName;
        }

        public boolean isBuyerOnlyAnswers() {
            return buyerOnlyAnswers;
        }

        public void setBuyerOnlyAnswers(boolean buyerOnlyAnswers) {
            this.buyerOnlyAnswers = buyerOnlyAnswers;
        }

        public void setNumberOfTickets(int numberOfTickets) {
            this.numberOfTickets = numberOfTickets;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }

        public void setTicketId(int ticketId) {
            this.ticketId = ticketId;
        }

        /**
         * Keeps the caller's array without copying it, so later changes to that array show up
         * here.
         */
        public void setTicketIds(int[] ticketIds) {
            this.ticketIds = ticketIds;
        }

        public void setTicketTypeId(int ticketTypeId) {
            this.ticketTypeId = ticketTypeId;
        }

        public void setTicketTypeName(String ticketTypeName) {
            this.ticketTypeName = ticketTypeName;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<Ticket> getTickets() {
        return tickets;
    }

    public boolean isBuyerOnlyAnswers() {
        return buyerOnlyAnswers;
    }

    public void setBuyerOnlyAnswers(boolean buyerOnlyAnswers) {
        this.buyerOnlyAnswers = buyerOnlyAnswers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }



}
