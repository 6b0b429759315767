/*
 * Holds application details that Gson reads from JSON: the name, the about title and link, the
 * feedback email and subject, and the app type. applicationName starts as an empty string and
 * stays that way when application_name is absent, while the other fields stay null in that case.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Info {

    @SerializedName ("application_name")
    public String applicationName="";

    @SerializedName ("about_title")
    public String aboutTitle;

    @SerializedName ("about_link")
    public String aboutLink;

    @SerializedName ("feedback_email")
    public String feedbackEmail;

    @SerializedName("feedback_subject")
    public String feedbackSubject;

    @SerializedName ("app_type")
    public String appType;

    public Info() {
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getAboutTitle() {
        return aboutTitle;
    }

    public String getAboutLink() {
        return aboutLink;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public String getFeedbackSubject() {
        return feedbackSubject;
    }

    public String getAppType() {
        return appType;
    }
}
