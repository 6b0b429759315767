/*
 * Read by Gson from the configuration; both fields stay null when absent. errorCode is a String,
 * so an error_code given as a JSON number is read as its text. Inside this package the simple name
 * Error means this class, not java.lang.Error.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The ticket screen's "wrong ticket" error: the server's X-Error-Code that means the ticket id is
 * unknown, and the message to show for it instead of the server's.
 */
@Keep
public class Error {
    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("error_message")
    public String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
