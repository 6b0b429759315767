/*
 * Handles rating bar changes on a session detail fragment. Guests get their rating queued as a
 * pending action and the bar reset to zero. Signed-in users have touches sent as a rating. The
 * fragment's ignoreRating flag is shared state that lets the reset skip its own callback.
 */
package app.ui.actions;

import android.widget.RatingBar;

import com.brilatec.android.elaraby.R;

import app.guest.session.ActionType;
import app.guest.session.UserStatusManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final SessionDetailsFragment fragment;


    public SessionRatingListener(SessionDetailsFragment sessionFragment) {

        fragment = sessionFragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Consumes the one callback that follows the programmatic reset below, then clears the
        // flag.
        if(fragment.ignoreRating) {
            fragment.ignoreRating = false;
        }else{
            if(UserStatusManager.getInstance(fragment.getActivity()).isGuest()){
                JSONObject actionData = new JSONObject();
                try {
                    actionData.put("id", fragment.sessionId);
                    actionData.put("value", "" + rating);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Set before setRating(0) so the change that call causes is skipped.
                fragment.ignoreRating = true;
                fragment.queueGuestAction(ActionType.RATE_SESSION.value, actionData.toString(), fragment.getString(R.string.rate_this_session));
                ratingBar.setRating(0);
            }else{
                fragment.ignoreRating = false;

                if (fromUser) {
                    // Half-star steps become whole numbers, e.g. 3.5 stars gives 7; changes made
                    // in code are not sent.
                    fragment.rateSession(Math.round(rating * 2));
                }
            }
        }
    }
}
