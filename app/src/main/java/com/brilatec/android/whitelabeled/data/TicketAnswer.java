/*
 * Built in code from the question's numeric id and the answer text; both fields are public and can
 * change after construction.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

/**
 * One answer of a ticket order (TicketOrderAnswers): the question it answers and the text given.
 */
@Keep
public class TicketAnswer {

    public int questionId;
    public String answer;

    public TicketAnswer(int questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }
}
