package com.brilatec.android.whitelabeled.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.data.UserV2;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.DiscussionCloseListener;
import app.ui.actions.DiscussionDeleteListener;
import app.ui.actions.DiscussionDoneListener;
import app.ui.actions.DiscussionNoOpListener;
import app.ui.actions.DiscussionVoteListener;
import app.ui.actions.TranslucentActivity;
import app.ui.widget.DateHelper;

/**
 * A question of a session's Q&A shown on its own over the list: author, text, time and votes,
 * with the vote toggle and, for the author only, delete. The question comes in the intent under
 * question_key; a changed or deleted question goes back to the list as this screen's result
 * (question_key, plus question_key_delete when deleted).
 */
public class DiscussionPopUpActivity extends TranslucentActivity {

    public Question question;
    public String eventId;
    public String sessionId;
    public String sessionName;

    public TextView fabText;
    public TextView voteCount;
    public TextView bodyView;
    public TextView nameView;
    public TextView companyView;
    public TextView timeView;
    public ImageView avatarView;
    public View deleteContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_pop_up);

        question = (Question) getIntent().getSerializableExtra(getString(R.string.question_key));
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        sessionId = getIntent().getStringExtra(getString(R.string.const_session));
        sessionName = getIntent().getStringExtra("SESSION_NAME");

        fabText = (TextView) findViewById(R.id.fab_text);
        voteCount = (TextView) findViewById(R.id.question_vote_count);
        bodyView = (TextView) findViewById(R.id.question_body);
        nameView = (TextView) findViewById(R.id.author_name);
        companyView = (TextView) findViewById(R.id.author_company);
        timeView = (TextView) findViewById(R.id.question_time);
        avatarView = (ImageView) findViewById(R.id.author_avatar);
        deleteContainer = findViewById(R.id.delete_container);

        Typeface iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");
        fabText.setTypeface(iconTypeface);

        // Taps on the card itself are consumed; outside the card (the dimmed parent) closes.
        findViewById(R.id.popup_card).setOnClickListener(new DiscussionNoOpListener(this));
        findViewById(R.id.parent).setOnClickListener(new DiscussionCloseListener(this));
        findViewById(R.id.done).setOnClickListener(new DiscussionDoneListener(this));
        fabText.setOnClickListener(new DiscussionVoteListener(this));
        deleteContainer.setOnClickListener(new DiscussionDeleteListener(this));

        bindQuestion();
    }

    public void bindQuestion() {
        if (question == null) return;
        bodyView.setText(question.getDescription());
        timeView.setText(DateHelper.getRelativeTimeSpan(question.getCreated_at_timestamp()));
        String votes = question.getVotes_count() == 1
                ? question.getVotes_count() + " " + getString(R.string.vote)
                : question.getVotes_count() + " " + getString(R.string.votes);
        voteCount.setText(votes);
        fabText.setTextColor(ColorStateList.valueOf(getResources().getColor(
                question.is_voted() ? R.color.theme1 : R.color.gray)));

        UserV2 author = question.getAuthor();
        boolean mine = false;
        if (author != null) {
            nameView.setText(author.getName());
            if (author.getAvatar() != null) {
                ImageLoader.getInstance().displayImage(author.getAvatar().getLarge(), avatarView);
            }
            if (StringUtils.Companion.isNotEmpty(author.getTitle()) && StringUtils.Companion.isNotEmpty(author.getCompany())) {
                companyView.setText(author.getTitle() + " at " + author.getCompany());
            } else if (StringUtils.Companion.isNotEmpty(author.getTitle())) {
                companyView.setText(author.getTitle());
            } else if (StringUtils.Companion.isNotEmpty(author.getCompany())) {
                companyView.setText(author.getCompany());
            } else {
                companyView.setVisibility(View.GONE);
            }
            mine = author.getId() != null && author.getId().equals(NetworkUtils.getUserId(this));
        }
        // Only the author may delete a question.
        deleteContainer.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    /**
     * Records an up-vote in analytics; failures never block the vote.
     */
    public void trackUpVote(String questionId) {
        try {
            AnalyticsTracker tracker = new AnalyticsTracker(this);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("Session ID", sessionId);
            properties.put("Session Name", sessionName);
            properties.put("Question ID", questionId);
            tracker.trackEventWithData("Question Upvote", properties);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the changed question as this screen's result, so the list shows the new vote state.
     */
    public void returnQuestion(Question question) {
        Intent data = new Intent();
        data.putExtra(getString(R.string.question_key), question);
        setResult(Activity.RESULT_OK, data);
    }
}
