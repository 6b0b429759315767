/*
 * Runs when the session speakers have loaded, unless the fragment has been detached. It stores the
 * speakers and shows them, or hides the speaker label and list when there are none. It then hides
 * the host's progress bar and sends a Mixpanel "Session View" event. On failure the event is still
 * sent, using whatever speakers the fragment already had.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;

import g.a.a.a.callback.TaskCallback;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;

import org.json.JSONObject;

public class SessionViewCallback implements TaskCallback {
    public final SessionDetailsFragment fragment;

    public SessionViewCallback(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void TaskCallBack(boolean result) {
        if(!fragment.isAdded())
            return;

        if(result) {
            fragment.speakers = fragment.speakersSync.speakers;

            if (fragment.speakers != null && fragment.speakers.size() > 0)
                fragment.showSpeakers();
            else {
                fragment.speakerLabel.setVisibility(View.GONE);
                fragment.speakerContainer.setVisibility(View.GONE);
            }
        }

        // The cast requires the fragment's host to be a SessionDetailsTabActivity, otherwise it
        // throws ClassCastException.
        if(((SessionDetailsTabActivity)fragment.getActivity()).getProgressBar() != null) {
            ((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar().setVisibility(View.GONE);

        }
        // Any exception while building or sending the event, such as a JSONException or a null
        // session, is caught and dropped.
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(fragment.getActivity(), Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", fragment.eventId);
            properties.put("Session ID", fragment.session.getId());
            properties.put("Session Name", fragment.session.getName());
            // The speaker count and names are added only when there is at least one speaker. For
            // example, 3 speakers give "Number Of Speakers" 3 and a list of 3 names.
            if (fragment.speakers!=null && fragment.speakers.size()>0) {
                properties.put("Number Of Speakers",fragment.speakers.size());
                ArrayList<String> speakerNames=new ArrayList<>();
                for (int i=0; i<fragment.speakers.size(); i++) {
                    speakerNames.add(fragment.speakers.get(i).getName());
                }
                properties.put("Speaker Names",speakerNames);
            }
            // Users who opted out of Mixpanel tracking send no event.
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Session View", properties);
            }
        }
        catch(Exception e){
            // Analytics errors are ignored.
        }
    }
}
