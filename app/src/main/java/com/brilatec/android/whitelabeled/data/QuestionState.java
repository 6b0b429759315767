/*
 * Lists the three answer states of a question with their string values, from "unanswered" through
 * "being_answered" to "answered".
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum QuestionState {
    UN_ANSWERED ("unanswered"),
    BEING_ANSWERED ("being_answered"),
    ANSWERED ("answered");

    public final String value;

    QuestionState(String val){
        value = val;
    }

    public String getValue(){
        return value;
    }
}
