/*
 * Shows a session's questions in a RecyclerView as cards with author, text, relative time, vote
 * count and answered badge, plus a spinner row for each null entry in the shared questions list. A
 * full bind wires the taps. The vote button hands the row, question and position to
 * VoteClickListener, whose VoteCallback later writes the server copy back into questions,
 * recolours the row and, for an up-vote, calls recordUpVote. The delete control and the card
 * itself call into QuestionsFragment through the two listener fields. A bind with a Question
 * payload refreshes only the vote count, vote colour and answered badge, and leaves the rest of
 * the row as it was.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.data.QuestionState;
import com.brilatec.android.whitelabeled.data.UserV2;

import app.navigation.StringUtils;
import app.ui.fragments.QuestionsFragment;
import app.ui.widget.DateHelper;
import app.support.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Lists questions together with a loading row. A null entry in questions stands for the loading
 * row, and every other entry is a question card.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two ids must stay different, because onCreateViewHolder tells the row kinds apart by
     * these values alone.
     */
    public int itemViewType = 1;
    /**
     * getItemViewType returns this id for every null entry in questions.
     */
    public int loadingViewType = 0;

    /**
     * loadQuestionsFor is never called from this adapter. A card tap casts the set listener to
     * QuestionsFragment, so a listener passed to setActionListener must be that class.
     */
    public interface ActionListener {
        void loadQuestionsFor(String sortField);
    }

    /**
     * Declares no methods. A delete tap casts the set listener to QuestionsFragment and calls
     * confirmDelete, so only that class works here.
     */
    public interface ItemClickListener {

    }

    public Context context;
    /**
     * Inflated for every question row, so it must contain every id that QuestionHolder looks up.
     */
    public int layoutId;
    /**
     * Held by reference, so VoteCallback replaces entries in this same list. Null entries become
     * loading rows.
     */
    public ArrayList<Question> questions;
    public ActionListener actionListener;
    public ItemClickListener itemClickListener;
    /**
     * Icon font from assets, applied to the vote button and delete icon on each full bind.
     */
    public Typeface typeface;
    public String eventId;
    public ImageLoader imageLoader;
    /**
     * Pixel size of the avatar dimension, used only to set the rounding radius.
     */
    public int avatarSize;
    public DisplayImageOptions imageOptions;
    /**
     * Used to decide whether a question's author is the signed-in user.
     */
    public BrilatecApplication app;

    /**
     * Session id and name are used only as properties of the up-vote analytics event.
     */
    public String sessionId;
    public String sessionName;

    /**
     * Resources and assets are read here at once, and the application context must be of the type
     * it is cast to at the end, or construction fails.
     */
    public QuestionListAdapter(Context context, int layoutId, ArrayList<Question> questions, String eventId, String sessionId, String sessionName) {
        this.context = context;
        this.layoutId = layoutId;
        this.questions = questions;
        this.eventId = eventId;

        this.sessionId = sessionId;
        this.sessionName = sessionName;

        this.imageLoader = ImageLoader.getInstance();
        this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.attendee_preview);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The rounding radius is half the avatar size, which makes the avatar a circle. For
        // example, a 48px avatar gets a 24px radius.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(avatarSize / 2));
        // Avatars are cached in memory and on disk, and the default profile drawable shows while
        // one loads.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnLoading(R.drawable.ic_default_profile);
        // EXACTLY_STRETCHED scales the decoded image to the view's size even if that means
        // enlarging it, and EXIF orientation is applied before display.
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel, which halves
        // the memory each avatar bitmap takes.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        this.imageOptions = optionsBuilder.build();
        // Loaded once here and shared by every row.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");

        this.app = (BrilatecApplication) context.getApplicationContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read. If it is not a Question, or the holder is a loading row,
        // nothing is updated and the full bind does not run either.
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof Question) {
                if (holder instanceof QuestionHolder) {
                    // Only the vote text, vote colour and answered badge change here. Author,
                    // body, time and the click listeners keep what the last full bind set,
                    // including the question those listeners captured.
                    QuestionHolder viewHolder = (QuestionHolder) holder;

                    // Here the count and the word are joined without a space, unlike the full
                    // bind.
                    String votes = ((Question) payloads.get(0)).getVotes_count() == 1 ? ((Question) payloads.get(0)).getVotes_count() + context.getString(R.string.vote)
                            : ((Question) payloads.get(0)).getVotes_count() + context.getString(R.string.votes);
                    viewHolder.voteCount.setText(votes);
                    if (((Question) payloads.get(0)).is_voted()) {
                        viewHolder.voteButton.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.theme1)));
                    } else {
                        viewHolder.voteButton.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
                    }
                    if(((Question) payloads.get(0)).getStatus().equals(QuestionState.ANSWERED.getValue())){
                        viewHolder.stateView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.stateView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no payloads, the full bind below redraws the whole row.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two ids leaves this null, and getItemViewType only returns
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            viewHolder = new QuestionHolder(view);
        } else if (viewType == loadingViewType) {
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuestionHolder) {
            final QuestionHolder questionHolder = (QuestionHolder) holder;
            // Read by adapter position, so questions must match what the RecyclerView was last
            // notified about.
            final Question question = questions.get(position);

            // The holder type was chosen from the same null check, so this guard only matters if
            // the list changed between creating the view and binding it.
            if (question == null) {
                return;
            }

            questionHolder.deleteIcon.setTypeface(typeface);

            if (question.getAuthor() != null) {
                final UserV2 author = question.getAuthor();
                questionHolder.authorName.setText(author.getName());
                // This assumes a non-null avatar whenever there is an author.
                imageLoader.displayImage(author.getAvatar().getLarge(), questionHolder.avatar, imageOptions);
                questionHolder.authorCompany.setVisibility(View.VISIBLE);
                // The line shows "title at company" when both are present, otherwise whichever one
                // exists, and is hidden when both are blank. The VISIBLE call above resets it for
                // reused rows.
                if (StringUtils.Companion.hasText(author.getTitle()) && StringUtils.Companion.hasText(author.getCompany()))
                    questionHolder.authorCompany.setText(author.getTitle() + " " + "at" + " " + author.getCompany());
                else if (StringUtils.Companion.hasText(author.getTitle()) && StringUtils.Companion.isBlank(author.getCompany()))
                    questionHolder.authorCompany.setText(author.getTitle());
                else if (StringUtils.Companion.isBlank(author.getTitle()) && StringUtils.Companion.hasText(author.getCompany()))
                    questionHolder.authorCompany.setText(author.getCompany());
                else questionHolder.authorCompany.setVisibility(View.GONE);

            } else {
                // Every field is reset because holders are reused. Cancelling the display task
                // stops a load still running for the previous author from replacing the
                // placeholder.
                questionHolder.authorName.setText("");
                imageLoader.cancelDisplayTask(questionHolder.avatar);
                questionHolder.avatar.setImageResource(R.drawable.ic_default_profile);
                questionHolder.authorCompany.setText("");
                questionHolder.authorCompany.setVisibility(View.GONE);
            }
            questionHolder.bodyText.setText(question.getDescription());

            // The singular word is used only when the count is exactly 1, so 0 gives "0 votes".
            String votes = question.getVotes_count() == 1 ? question.getVotes_count() + " " + context.getString(R.string.vote)
                    : question.getVotes_count() + " " + context.getString(R.string.votes);
            questionHolder.voteCount.setText(votes);
            // The creation timestamp becomes text relative to now, so it only refreshes when the
            // row is bound again.
            questionHolder.timeText.setText(DateHelper.getRelativeTimeSpan(question.getCreated_at_timestamp()));
            questionHolder.voteButton.setTypeface(typeface);
            if (question.is_voted()) {
                questionHolder.voteButton.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.theme1)));
            } else {
                questionHolder.voteButton.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
            }
            // The position is captured now, so later inserts or removals make the callback write
            // back to a stale index.
            questionHolder.voteButton.setOnClickListener(new VoteClickListener(this,questionHolder, question, position));


            // A new listener is set on each bind, so it refers to the question now shown. With no
            // listener set, the tap does nothing.
            questionHolder.deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        ((QuestionsFragment) itemClickListener).confirmDelete(question);
                }
            });

            // getStatus() is dereferenced, so every question needs a non-null status. The badge
            // shows only for the ANSWERED value and is hidden otherwise, so a reused row loses an
            // earlier badge.
            if(question.getStatus().equals(QuestionState.ANSWERED.getValue())){
                questionHolder.stateView.setVisibility(View.VISIBLE);
            } else {
                questionHolder.stateView.setVisibility(View.GONE);
            }

            // Only the question's author sees the delete control.
            boolean isCurrentUser = question.getAuthor()!=null?  app.isMe(question.getAuthor().getId()):false;


            // Set both ways because a reused holder may still show the control for another
            // question.
            if (isCurrentUser) {
                questionHolder.deleteContainer.setVisibility(View.VISIBLE);
            } else {
                questionHolder.deleteContainer.setVisibility(View.GONE);
            }

            // The intent is built once per bind. When there is no author it stays null, and taps
            // on the name or avatar do nothing.
            final Intent profileIntent = isCurrentUser ? MyAttendeeProfileActivity.Companion.createIntent(context, eventId):
                    question.getAuthor() != null ? OtherAttendeeActivity.Companion.createIntent(context, eventId, question.getAuthor().getId(), "") : null;
            // The name and avatar open the same screen: the user's own profile when isMe matches,
            // otherwise the other attendee's profile.
            questionHolder.authorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (profileIntent != null)
                        context.startActivity(profileIntent);
                }
            });
            questionHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (profileIntent != null)
                        context.startActivity(profileIntent);
                }
            });

            // Tapping anywhere else on the card opens the question's detail through the action
            // listener.
            questionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        ((QuestionsFragment) actionListener).openQuestionDetail(question);
                    }
                }
            });

        } else {
            // Any holder that is not a QuestionHolder is taken to be a LoadingHolder, which holds
            // because onCreateViewHolder makes only these two kinds.
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            // The spinner is tinted with the theme colour. Multiplying by black removes the
            // original colour, so only the added theme colour remains.
            loadingHolder.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.theme1)));
            // LoadingHolder starts with the bar hidden, so the bar appears only once the row is
            // bound.
            loadingHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Loading rows count as items because they are null entries in the same list.
        return questions.size();
    }

    /**
     * Views are looked up once per inflated row and reused across binds.
     */
    public class QuestionHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView voteButton;
        public TextView authorName;
        public TextView authorCompany;
        public TextView bodyText;
        public TextView timeText;
        public TextView voteCount;
        public TextView stateView;
        public LinearLayout deleteContainer;
        public TextView deleteIcon;

        public QuestionHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.author_avatar);
            // The vote button is the fab_text view, and its icon glyph comes from the icon font
            // set during bind.
            voteButton = (TextView) itemView.findViewById(R.id.fab_text);
            authorName = (TextView) itemView.findViewById(R.id.author_name);
            authorCompany = (TextView) itemView.findViewById(R.id.author_company);
            bodyText = (TextView) itemView.findViewById(R.id.question_body);
            timeText = (TextView) itemView.findViewById(R.id.question_time);
            voteCount = (TextView) itemView.findViewById(R.id.question_vote_count);
            stateView = (TextView) itemView.findViewById(R.id.question_state);

            deleteContainer = (LinearLayout) itemView.findViewById(R.id.delete_container);
            deleteIcon = (TextView) itemView.findViewById(R.id.delete_icon);
        }
    }

    /**
     * Holds only the spinner that is shown for a null entry.
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.loadingProgressBar);

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an "UpVote Question" analytics event tagged with event, app, session and question ids.
     * It is skipped when the tracker's hasOptedOutTracking() is true, and any exception is dropped.
     */
    public final void recordUpVote(String questionId) {
        try {
            // The tracker instance is fetched on every call using the app's analytics token.
            com.mixpanel.android.mpmetrics.MixpanelAPI tracker = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(this.context, Environment.ANALYTICS_TOKEN);
            JSONObject info = new JSONObject();
            info.put("Event ID", this.eventId);
            info.put("App ID", Environment.APP_ID);
            info.put("Session ID", this.sessionId);
            info.put("Session Name", this.sessionName);
            info.put("Question ID", questionId);

            if (!tracker.hasOptedOutTracking()) {
                tracker.track("UpVote Question", info);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Can be set after binding, because the click handlers read this field at tap time, not at
     * bind time.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Also read at tap time, so setting it later still affects rows that are already bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row.
        return questions.get(position) != null ? itemViewType : loadingViewType;
    }
}
