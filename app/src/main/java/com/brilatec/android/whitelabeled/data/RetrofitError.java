/*
 * Gson reads error bodies into it. status starts as an empty Status, so getStatus() is non-null
 * when the key is missing. An explicit "status": null replaces it with null, and a missing error
 * reads as 0.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of a legacy raw-body call, {"status":{"error":code,"message":text}}; the message
 * is what the user is shown.
 */
@Keep
public class RetrofitError {

    @SerializedName("status")
    public Status status = new Status();

    public Status getStatus() {
        return status;
    }

    @Keep
    public static class Status {

        @SerializedName("error")
        public int error;

        @SerializedName("message")
        public String message;

        public String getMessage() {
            return message;
        }
    }
}
