/*
 * Of the three callbacks, only afterTextChanged does work: text that is not blank after trimming
 * clears the note field's error, so typing only spaces leaves the required mark in place.
 */
package app.meetings.request;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ids.ViewIds;

/**
 * Clears the "field required" mark on the meeting note as soon as something is typed in it.
 */
public final class DescriptionWatcher implements TextWatcher {
    public final RequestMeetingFragment fragment;

    public DescriptionWatcher(RequestMeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            // The field is looked up through the fragment on each change rather than held, so the
            // watcher keeps no view reference.
            EditText description = FragmentViewsKt.findView(fragment, ViewIds.meetingDesc);
            description.setError(null);
        }
    }
}
