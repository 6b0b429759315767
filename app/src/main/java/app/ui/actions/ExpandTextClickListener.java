package app.ui.actions;

import android.view.View;

/**
 * Toggles the session description between its full line count and a 4-line collapsed view.
 */
public class ExpandTextClickListener implements View.OnClickListener {
    private final SessionDetailsFragment fragment;

    public ExpandTextClickListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A value of 4 or less counts as collapsed, so the first tap expands to every line.
        if (fragment.expandedLines <= 4) {
            fragment.expandedLines = fragment.descriptionView.getLineCount();
            fragment.descriptionView.setMaxLines(fragment.expandedLines);
            // Once expanded the button is hidden, so the collapse branch runs only if something
            // else triggers this listener.
            fragment.expandButton.setVisibility(View.GONE);
        } else {
            fragment.expandedLines = 4;
            fragment.descriptionView.setMaxLines(fragment.expandedLines);
            fragment.descriptionView.setEnabled(false);
            fragment.expandButton.setVisibility(View.VISIBLE);
        }
    }
}
