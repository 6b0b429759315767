/*
 * Toggles a session description between a four-line preview and its full length, using the
 * fragment's descriptionLines as the current state.
 */
package app.ui.actions;

import android.view.View;

public class ExpandTextClickListener implements View.OnClickListener {
    private final SessionDetailsFragment fragment;

    public ExpandTextClickListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // At four lines or fewer the text counts as collapsed, so it expands to the view's current
        // line count and hides the shadow. Otherwise it shrinks back to four lines, disables the
        // view and shows the shadow.
        if (fragment.descriptionLines <= 4) {
            fragment.descriptionLines = fragment.descriptionView.getLineCount();
            fragment.descriptionView.setMaxLines(fragment.descriptionLines);
            fragment.shadowView.setVisibility(View.GONE);
        } else {
            fragment.descriptionLines = 4;
            fragment.descriptionView.setMaxLines(fragment.descriptionLines);
            fragment.descriptionView.setEnabled(false);
            fragment.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
