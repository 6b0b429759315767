/*
 * Click handler that ignores the clicked view and asks the preview fragment to load its agenda
 * days again.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Reloads the agenda days of the preview on click, for example as a retry action.
 */
public class AgendaPreviewRetryClickListener implements View.OnClickListener {
    public final AgendaPreviewFragment preview;

    public AgendaPreviewRetryClickListener(AgendaPreviewFragment preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        preview.loadAgendaDays();
    }
}
