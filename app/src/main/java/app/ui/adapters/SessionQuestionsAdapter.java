/*
 * Shows a session's questions in a RecyclerView, where null entries in the shared questions list
 * stand for a loading footer. getItemViewType picks the row kind, onCreateViewHolder inflates
 * either the caller's question layout or the loading layout, and the two onBindViewHolder
 * overloads fill a row either fully or, for a Question payload, only its vote count. Each full
 * bind attaches a QuestionVoteClickListener, profile listeners on the author's name, avatar and
 * company, and a row listener that opens the discussion through the QuestionsPreviewFragment set
 * as listener. openScreenWithLog serves the guest path of voting, and trackUpVote reports an
 * upvote to the analytics tracker.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.data.UserV2;

import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.fragments.QuestionsPreviewFragment;
import app.ui.widget.DateHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Recycler adapter for session questions. A null entry in the list is shown as a loading row.
 */
public class SessionQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

// ==========================================================
// Fields
// ==========================================================

    public QuestionActionListener listener;
    /**
     * Held by reference, not copied, so changes made by the owner appear once the adapter is
     * notified. Null entries are the loading rows.
     */
    public ArrayList<Question> questions;
    public Context context;
    /**
     * The two view-type codes: 0 for the loading row and 1 for a question. getItemViewType and
     * onCreateViewHolder both compare against these, so the two values must stay different.
     */
    public int loadingViewType = 0;
    public int itemViewType = 1;
    /**
     * Layout resource for question rows, supplied by the caller; it must contain every id that
     * QuestionHolder looks up.
     */
    public int itemLayoutRes;
    public Typeface iconTypeface;
    /**
     * Pixel size of the avatar, used to set the corner radius of the avatar displayer.
     */
    public int avatarSize;
    /**
     * Image-loader display options for author avatars, built once in the constructor.
     */
    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    /**
     * Used for the profile intents and as properties of the upvote analytics event.
     */
    public String eventId;
    public String sessionId, sessionName;

// ==========================================================
// Constructors
// ==========================================================

    public SessionQuestionsAdapter(Context context, int resourceId,
                                ArrayList<Question> objects, String eventId, String sessionId, String sessionName) {
        this.context = context;
        this.itemLayoutRes = resourceId;
        this.questions = objects;
        this.eventId = eventId;
        this.sessionId = sessionId;
        this.sessionName = sessionName;

        // Load settings.
        imageLoader = ImageLoader.getInstance();
        // If the dimension resolves to 96 px, the displayer below gets a radius of 48, so the
        // avatar is drawn as a full circle.
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.attendee_preview);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The radius is half the avatar size, which draws the avatar as a circle.
        builder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        // Avatars are cached in memory and on disk, and the default profile image shows while an
        // avatar loads.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        // EXACTLY_STRETCHED scales the decoded image to the target size even when that means
        // enlarging it. EXIF orientation is honoured, and RGB_565 uses two bytes per pixel instead
        // of four, at the cost of transparency.
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();

        // Loaded once per adapter and applied to the vote button on every full bind.
        iconTypeface = Typeface.createFromAsset(context.getAssets(),
                "Brilatec-Icons.ttf");
        BrilatecApplication app = (BrilatecApplication) context
                .getApplicationContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A partial bind with a Question payload updates only the vote count. Any other case falls
        // back to a full bind.
        if (!payloads.isEmpty()) {
            // Only the first payload is examined. A payload that is not a Question, or a loading
            // holder, leaves the row untouched, with no fall back to a full bind.
            if (payloads.get(0) instanceof Question && holder instanceof QuestionHolder) {

                QuestionHolder questionHolder = (QuestionHolder) holder;
                // The vote count comes from the payload object, not from the list entry at this
                // position, so the caller must pass the updated Question.
                Question question = (Question) payloads.get(0);


                String text;
                // A count of exactly 1 uses the singular string. All other counts, including 0,
                // use the plural.
                if (question.getVotes_count() == 1)
                    text = question.getVotes_count() + " " + context.getString(R.string.vote);
                else
                    text = question.getVotes_count() + " " + context.getString(R.string.votes);

                // For example, a count of 2 shows "2 " followed by the votes string, while 1 shows
                // "1 " followed by the vote string.
                questionHolder.voteCountView.setText(text);
            }
        }else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the two known codes, so the null default here is not reached
        // through it.
        RecyclerView.ViewHolder holder = null;
        if (viewType == itemViewType) {
            // attachToRoot is false because RecyclerView adds the view itself; the parent is
            // passed only for its layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
            holder = new QuestionHolder(itemView);
        } else if (viewType == loadingViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            holder = new ProgressHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) holder;
            final Question question = questions.get(position);

            // For a null question the calls after this block still dereference it. This does not
            // happen in practice, because getItemViewType routes null entries to ProgressHolder.
            if (question != null) {

                if (question.getAuthor() != null) {
                    UserV2 author = question.getAuthor();
                    questionHolder.nameView.setText(author.getName());
                    // The large avatar is loaded asynchronously with the round, cached display
                    // options built in the constructor.
                    imageLoader.displayImage(author.getAvatar().getLarge(),
                            questionHolder.avatarView, displayOptions);
                    // The company line is reset to VISIBLE first, because a recycled row may have
                    // been hidden by the last branch below.
                    questionHolder.companyView.setVisibility(View.VISIBLE);
                    // Title and company combine as "Title at Company", so Engineer and Lab give
                    // "Engineer at Lab". Either one alone is shown by itself, and with neither the
                    // line is hidden.
                    if (StringUtils.Companion.isNotEmpty(author.getTitle())
                            && StringUtils.Companion.isNotEmpty(author.getCompany())) {
                        questionHolder.companyView.setText(author.getTitle() + " at "
                                + author.getCompany());
                    } else if (StringUtils.Companion.isNotEmpty(author.getTitle())
                            && StringUtils.Companion.isEmpty(author.getCompany())) {
                        questionHolder.companyView.setText(author.getTitle());
                    } else if (StringUtils.Companion.isEmpty(author.getTitle())
                            && StringUtils.Companion.isNotEmpty(author.getCompany())) {
                        questionHolder.companyView.setText(author.getCompany());
                    } else {
                        questionHolder.companyView.setVisibility(View.GONE);
                    }

                } else {
                    questionHolder.nameView.setText("");
                    // Cancels any avatar load still running for this recycled ImageView, so a
                    // previous author's picture cannot arrive after the default image has been
                    // set.
                    imageLoader.cancelDisplayTask(questionHolder.avatarView);
                    questionHolder.avatarView.setImageResource(R.drawable.ic_default_profile);
                    questionHolder.companyView.setText("");
                    questionHolder.companyView.setVisibility(View.GONE);
                }

                questionHolder.bodyView.setText(question.getDescription());

                // Uses the same singular and plural rule as the payload path above, so a change to
                // the wording must be made in both places.
                String text;
                if (question.getVotes_count() == 1)
                    text = question.getVotes_count() + " " + context.getString(R.string.vote);
                else
                    text = question.getVotes_count() + " " + context.getString(R.string.votes);

                questionHolder.voteCountView.setText(text);
                // The creation timestamp is shown as a time span relative to now.
                questionHolder.timeView.setText(DateHelper.getRelativeTimeSpan(question.getCreated_at_timestamp()));

            }

            questionHolder.voteButton.setTypeface(iconTypeface);
            // The vote colour is set on each bind because holders are recycled.
            if (question.is_voted()) {
                questionHolder.voteButton.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.theme1)));
            } else {
                questionHolder.voteButton.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
            }

            // A new vote listener is created per bind and carries this holder and position, so a
            // vote acts on the row as it is bound now.
            questionHolder.voteButton.setOnClickListener(new QuestionVoteClickListener(this, question, questionHolder, position));

            // The current user's own profile opens a different screen than other attendees' profiles.
            final Intent finalIntent = question.getAuthor() == null ? null
                    : question.getAuthor().getId().equals(NetworkUtils.getUserId(context))
                    ? MyAttendeeProfileActivity.Companion.createIntent(context, eventId)
                    : OtherAttendeeActivity.Companion.createIntent(context, eventId, question.getAuthor().getId(), "");

            // The profile intent is built once per bind and shared by the name, avatar and company
            // listeners. Each opens it only when the question has an author and the user is not a
            // guest.
            questionHolder.nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (finalIntent != null && !UserStatusManager.getInstance(context).isGuest()) {
                        context.startActivity(finalIntent);
                    }
                }
            });

            questionHolder.avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (finalIntent != null && !UserStatusManager.getInstance(context).isGuest()) {
                        context.startActivity(finalIntent);
                    }
                }
            });
            // The listener field is read at click time, so a listener set or cleared after binding
            // takes effect without a rebind. With no listener the row tap does nothing.
            questionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionActionListener currentListener = listener;
                    if (currentListener != null) {
                        // This assumes the listener is a QuestionsPreviewFragment. Any other
                        // implementation throws ClassCastException.
                        QuestionsPreviewFragment fragment = (QuestionsPreviewFragment) currentListener;
                        if (UserStatusManager.getInstance(fragment.getActivity()).isGuest()) {
                            // Guests have to log in before opening the discussion.
                            JSONObject actionData = new JSONObject();
                            try {
                                actionData.put("id", fragment.sessionId);
                                actionData.put("value", "qna");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // On the guest path the discussion screen is not opened; the fragment
                            // is handed the OPEN_SCREEN action and the open_qna message.
                            fragment.trackAndShowToast(ActionType.OPEN_SCREEN.value, actionData.toString(),
                                    fragment.getString(R.string.open_qna));
                        } else {
                            // The Question itself is passed as an extra, which the Intent API only
                            // allows for Serializable or Parcelable types. The event id, session
                            // id and session name come from the fragment, not from this adapter's
                            // fields.
                            Intent discussionIntent = new Intent(fragment.getActivity(), DiscussionPopUpActivity.class);
                            discussionIntent.putExtra(fragment.getString(R.string.question_key), question);
                            discussionIntent.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
                            discussionIntent.putExtra(fragment.getString(R.string.const_session), fragment.sessionId);
                            discussionIntent.putExtra("SESSION_NAME", fragment.sessionName);
                            // The fragment receives the discussion's result under request code
                            // 123.
                            fragment.startActivityForResult(discussionIntent, 123);
                        }
                    }
                }
            });

            questionHolder.companyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (finalIntent != null && !UserStatusManager.getInstance(context).isGuest()) {
                        context.startActivity(finalIntent);
                    }
                }
            });


        } else {
            // Any holder that is not a QuestionHolder is treated as a ProgressHolder. The
            // LightingColorFilter multiplies every channel by black and then adds theme1, so each
            // pixel of the spinner becomes theme1 while its alpha is kept.
            ProgressHolder progressHolder = (ProgressHolder) holder;
            progressHolder.progressBar.getIndeterminateDrawable().setColorFilter(
                    new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.theme1)));
            progressHolder.progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Includes the null loading entries, so the footer counts as a row.
        return questions.size();
    }

    /**
     * For example, a list of [q1, q2, null] gives the types 1, 1 and 0, which makes the third row
     * the loading footer.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer.
        return questions.get(position) != null ? itemViewType : loadingViewType;
    }

    /**
     * Sends an "UpVote Question" event carrying the event, app, session and question identifiers.
     * Any exception from building the properties or from the tracker is caught and printed, so a
     * tracking failure does not reach the caller.
     */
    public final void trackUpVote(String questionId) {
        try {
            com.mixpanel.android.mpmetrics.MixpanelAPI tracker = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, Environment.mixPanelToken);
            JSONObject info = new JSONObject();
            info.put("Event ID", eventId);
            info.put("App ID", Environment.xClientId);
            info.put("Session ID", sessionId);
            info.put("Session Name", sessionName);
            info.put("Question ID", questionId);


            // Skips tracking when the tracker's hasOptedOutTracking() check returns true.
            if (!tracker.hasOptedOutTracking())
                tracker.track("UpVote Question", info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts guest login and records the pending action so it can be replayed after login.
     */
    public final void openScreenWithLog(String value, String extra, String message) {
        // The cast needs the adapter's context to be an Activity. Login is started before the
        // action is stored.
        GuestLoginLauncher.getInstance().startLogin((Activity) context, message, true);
        GuestUser.addTextAction(value, extra);
    }

// ==========================================================
// Inner classes
// ==========================================================

// Holder

    public class QuestionHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView voteButton;
        public TextView nameView;
        public TextView companyView;
        public TextView bodyView;
        public TextView timeView;
        public TextView voteCountView;

        /**
         * Looks up each row view once. itemLayoutRes must provide all of these ids, and the vote
         * button is a TextView that the bind draws with the icon font.
         */
        public QuestionHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.author_avatar);
            voteButton = (TextView) view.findViewById(R.id.fab_text);
            nameView = (TextView) view.findViewById(R.id.author_name);
            companyView = (TextView) view.findViewById(R.id.author_company);
            bodyView = (TextView) view.findViewById(R.id.question_body);
            timeView = (TextView) view.findViewById(R.id.question_time);
            voteCountView = (TextView) view.findViewById(R.id.question_vote_count);
            TextView stateView = (TextView) view.findViewById(R.id.question_state);
        }
    }

    /**
     * Holder for the loading footer row inflated from item_loading.
     */
    public class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.loadingProgressBar);
            // Starts hidden. onBindViewHolder shows it.
            progressBar.setVisibility(View.GONE);
        }
    }

// Interfaces

    public interface QuestionActionListener {

    }

}
