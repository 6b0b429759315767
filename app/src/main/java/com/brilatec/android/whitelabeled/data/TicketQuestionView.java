/*
 * Pairs a form View with the id of the question it answers. It also carries two flags, one for
 * whether an answer is required and one for whether the answer is an email address. All fields are
 * public and also have getters and setters.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;
import android.view.View;

@Keep
public class TicketQuestionView {

    public int questionId;
    public View questionView;
    public boolean isRequired;
    public boolean isEmail;

    /**
     * The View is held by reference, so it stays reachable for as long as this object is.
     */
    public TicketQuestionView(int questionId, View questionView, boolean isRequired, boolean isEmail) {
        this.questionId = questionId;
        this.questionView = questionView;
        this.isRequired = isRequired;
        this.isEmail = isEmail;
    }

    public int getQuestionId() {
        return questionId;
    }

    public View getQuestionView() {
        return questionView;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isEmail() {
        return isEmail;
    }

    /**
     * Writes the isEmail field that the isEmail() getter returns.
     */
    public void setEmail(boolean email) {
        isEmail = email;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionView(View questionView) {
        this.questionView = questionView;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }
}
