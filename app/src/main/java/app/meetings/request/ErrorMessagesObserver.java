/*
 * Observes the request's error messages. Each one hides the loader and enables the send button
 * again before a long toast, so the user can retry after any failure; a null message falls back to
 * the no-internet text.
 */
package app.meetings.request;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;

import app.ids.ViewIds;

/**
 * The request failed: the form can be sent again, and the server's message (or a no-connection
 * note when there is none) is shown.
 */
public final class ErrorMessagesObserver implements Observer<String> {
    public final RequestMeetingFragment fragment;

    public ErrorMessagesObserver(RequestMeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String message) {
        // findView needs the fragment's view, so an error that arrives after the view was
        // destroyed is ignored.
        if (fragment.getView() == null) {
            return;
        }
        ProgressBar loader = FragmentViewsKt.findView(fragment, ViewIds.loader);
        loader.setVisibility(View.GONE);
        TextView send = FragmentViewsKt.findView(fragment, ViewIds.sendMeetingRequest);
        send.setEnabled(true);
        Toast.makeText(fragment.getActivity(), message != null ? message : fragment.getString(R.string.no_internet_message),
                Toast.LENGTH_LONG).show();
    }
}
