/*
 * Builds the poll creation screen: a title, a description, a growing list of answer fields, and an
 * optional image preview with a delete label. onCreate reads the event id and session token from
 * the host activity's intent and loads fonts. onCreateView then inflates the layout and adds the
 * first two answer fields. validate, onValidationFailed and beforePosting are hooks for whoever
 * sends the post. After a successful post, PollShareTaskCallback may open shareDialog, whose
 * outcome reaches callbackManager through onActivityResult and ends in finishWithResult.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

import app.ui.fragments.BaseFragment;

import java.util.ArrayList;

public class PollCreateFragment extends BaseFragment {

    /**
     * Counts the answer fields added so far. Each new field takes the next value, starting from 1,
     * as both its view id and its hint number.
     */
    public int answerIndex = 0;
    /**
     * Not set in this class; PollShareTaskCallback reads it to decide between offering a share and
     * finishing at once.
     */
    public int answerCount;


    public LinearLayout addMoreLayout;


    public LinearLayout answersLayout;
    public LayoutInflater inflater;
    public int margin;
    /**
     * Every answer field in the order added: onCreateView adds the first two, and each add-more
     * click adds one more.
     */
    public ArrayList<EditText> answerFields;
    public EditText titleEdit;
    public EditText descEdit;
    public EditText firstAnswer;
    public EditText secondAnswer;
    public TextView addOption;
    public Typeface iconTypeface;

    public String eventId;
    public String sessionToken;
    /**
     * PollShareTaskCallback fills this with the created post's id, and finishWithResult returns it
     * to the caller.
     */
    public String postId;

    /**
     * Optional listener that is told of success before the activity finishes.
     */
    public PostFeedFragment.PostSubmitListener shareCallback;

    public ShareDialog shareDialog;
    public CallbackManager callbackManager;

    public ProgressDialog progressDialog;

    /**
     * Reports the new poll. It notifies shareCallback if one is set, then puts the post id and a
     * success snackbar message into a result intent. The fragment must be attached, because this
     * calls getActivity and getString.
     */
    public static void finishWithResult(PollCreateFragment target) {
        if (target.shareCallback != null)
            target.shareCallback.onSuccess();

        Intent returnIntent = new Intent();
        returnIntent.putExtra(target.getString(R.string.post_id), target.postId);
        returnIntent.putExtra(target.getString(R.string.snackbarmessage), target.getString(R.string.pollAddedSuccessfull));
        // When the activity is embedded in a parent, the result goes to the parent; otherwise it
        // goes to the activity itself, which is then finished.
        if (target.getActivity().getParent() == null) {
            target.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        } else {
            target.getActivity().getParent().setResult(Activity.RESULT_OK, returnIntent);
        }
        target.getActivity().finish();
    }


    public Typeface awesomeTypeface;

    /**
     * Inflates a new answer field, numbers it, adds it to answersLayout with a top and right
     * margin, and returns it; the caller adds it to answerFields. For example, the third call
     * gives the field id 3 and a hint made of the answer string followed by # 3.
     */
    public final EditText addAnswerField() {
        answerIndex++;
        // Inflated without a parent, so the LayoutParams set below are the ones applied.
        EditText answerInput = (EditText) inflater.inflate(R.layout.poll_answer_layout, null);
        answerInput.setId(answerIndex);
        answerInput.setHint(getString(R.string.answer) + " # " + answerIndex);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, margin, 0);

        answerInput.setLayoutParams(layoutParams);
        answersLayout.addView(answerInput);
        answersLayout.invalidate();


        // Replaces the add-more click handler on every call, so only one handler is attached; each
        // click adds one field to answerFields.
        addMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerFields.add(addAnswerField());
            }
        });

        return answerInput;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes results to callbackManager so that PollShareCallback, registered on shareDialog,
        // receives the share outcome.
        callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    public boolean imageSelected;
    public boolean imageAttached;
    public Bitmap previewBitmap;
    /** Whether the poll carries a picture (set by FeedActionsActivity once one is attached). */
    public boolean hasImage;
    public ImageView previewImage;
    public TextView deleteImage;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both typefaces are loaded from assets each time the fragment is created; this one styles
        // the add-option label.
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The event id and session token come from the host activity's intent, under keys held in
        // string resources.
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        sessionToken = getActivity().getIntent().getStringExtra(getString(R.string.const_session));

        awesomeTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // Created here, before onCreateView, because onCreateView adds the first answers to it.
        answerFields = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_actions_poll, container, false);
        addMoreLayout = (LinearLayout) rootView.findViewById(R.id.addmore_layout);
        addOption = (TextView) rootView.findViewById(R.id.add_option);
        addOption.setTypeface(iconTypeface);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.addPollCoordinatorLayout);
        answersLayout = (LinearLayout) rootView.findViewById(R.id.answers);
        titleEdit = (EditText) rootView.findViewById(R.id.fragment_feed_actions_poll_title);
        descEdit = (EditText) rootView.findViewById(R.id.fragment_feed_actions_poll_desc);

        // margin must be read before the first addAnswerField call, which uses it for the new
        // field's margins.
        margin = getActivity().getResources().getDimensionPixelSize(R.dimen.padding_6);
        // A poll starts with two answer fields, numbered 1 and 2.
        firstAnswer = addAnswerField();
        answerFields.add(firstAnswer);
        secondAnswer = addAnswerField();
        answerFields.add(secondAnswer);
        previewImage = (ImageView) rootView.findViewById(R.id.img_preview);
        deleteImage = (TextView) rootView.findViewById(R.id.delete_image);

        deleteImage.setOnClickListener(new ClearImageClickListener(this));

        deleteImage.setTypeface(awesomeTypeface);


        // The callback manager and share dialog are rebuilt on each view creation; the dialog's
        // results come back through callbackManager in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);


        shareDialog.registerCallback(
                callbackManager, new PollShareCallback(this));
        int currentapiVersion = Build.VERSION.SDK_INT;
        // A loading dialog the user cannot cancel; PollShareTaskCallback dismisses it when the
        // post task ends.
        progressDialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        return rootView;
    }

    /** A post can be sent only while the device is online. */
    public boolean validate() {
        return hasInternet();
    }

    /** Tells the user why the post was not sent. */
    public void onValidationFailed() {
        showNoInternet();
    }

    /** Closes the keyboard before the post is sent. */
    public void beforePosting() {
        hideKeyboard();
    }
}
