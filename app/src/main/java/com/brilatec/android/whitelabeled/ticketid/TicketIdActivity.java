/*
 * Collects a ticket id and checks it with the server before the user may continue. onCreate reads
 * the event id, user id and a QR-reader flag from the launching intent, builds the view model,
 * wires the views and subscribes to the view model's state. Submitting trims the input and asks
 * the view model to RSVP the user; an attendee result is saved per event and then synced with the
 * ticket text, and a final data state stores the ticket id in the user-session preferences and
 * leaves. Error states unlock the input and show an inline message or a snackbar. The QR-reader
 * flag decides how the screen is left and which of the skip, logout and back controls appear.
 */
package com.brilatec.android.whitelabeled.ticketid;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.TicketScreen;

import app.ids.ViewIds;
import app.session.AttendeeIdProvider;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import app.shared.lib.core.ticket.LogoutClickListener;
import app.navigation.NavigationHelper;
import app.navigation.NetworkUtils;
import app.data.mapping.UserMapper;
import app.shared.lib.core.views.ViewExtensions;
import com.brilatec.android.core.rsvp.RsvpUseCase;
import app.core.modules.ui.base.activity.BaseActivity;
import g.a.a.a.resource.Resource;
import app.shared.lib.presentation.text.TextChangeWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import android.support.v4.content.ContextCompat;

/**
 * Activity that allows the user to enter their ticket id.
 *
 * <p>A validated ID is stored in the user's session.
 */
public final class TicketIdActivity extends BaseActivity
{
    /**
     * Builds the intent that starts this screen; its extra keys are the ones onCreate reads back.
     */
    public static final class IntentFactory
    {
        public IntentFactory() { }

        /**
         * Either id may be null, and onCreate then uses an empty string. The QR-reader extra is
         * not set here, so unless the caller adds it the screen opens with openQrReader false.
         */
        public final Intent createIntent(Context context, String eventId, String userId)
        {
            Intent intent = new Intent(context, TicketIdActivity.class);
            intent.putExtra("PARAM_EVENT_ID", eventId);
            intent.putExtra("PARAM_USER_ID", userId);
            return intent;
        }

        /**
         * Same arguments and result as createIntent.
         */
        public final Intent create(Context context, String eventId, String userId)
        {
            return createIntent(context, eventId, userId);
        }
    }
    public static final IntentFactory Factory = new IntentFactory();
    /** The same factory, under the name the splash and NavigationHelper use. */
    public static final IntentFactory factory = Factory;

    /**
     * Never null after onCreate, since a missing extra becomes an empty string; passed to the RSVP
     * request.
     */
    public String eventId;

    public String userId;

    /**
     * Set from the open_qr_reader_activity extra; it changes which controls show and how
     * finishWithResult leaves the screen.
     */
    public boolean openQrReader;

    /**
     * Last snackbar shown, kept so the loading and data states can dismiss it; null until
     * showSnackbar runs.
     */
    public Snackbar snackbar;

    /**
     * Trimmed ticket id captured at submit time; the DATA state saves this value rather than
     * reading the field again.
     */
    public String ticketId = "";

    public TicketIdViewModel viewModel;

    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    public HashMap viewCache;

    /**
     * applyScreenConfig runs last because it reads the view model built by initViewModel and the
     * openQrReader flag read just before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_id);
        setupBaseViews();
        this.applyBaseTheme(true);
        String outExtra = this.getIntent().getStringExtra("PARAM_EVENT_ID");
        this.eventId = outExtra == null ? "" : outExtra;
        outExtra = this.getIntent().getStringExtra("PARAM_USER_ID");
        this.userId = outExtra == null ? "" : outExtra;
        // The extra's key is the value of a string resource, so the caller must set it under that
        // same resource string.
        this.openQrReader = this.getIntent().getBooleanExtra(this.getString(R.string.open_qr_reader_activity), false);
        this.initViewModel();
        this.setupViews();
        this.applyScreenConfig();
    }

    /**
     * Each return to the foreground refills the field with the saved ticket id, replacing any
     * typed text; setText also notifies the text watcher added in setupViews.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        TextInputEditText ticketIdInput = (TextInputEditText) this.findCachedView(ViewIds.ticketIdInput);
        ticketIdInput.setText(NetworkUtils.getSavedTicketId(this));
    }

    /**
     * Gets the view model through ViewModelProviders, so one instance outlives configuration
     * changes. Its factory receives a sync use case and an RSVP use case, each given the io and
     * main-thread schedulers, plus the active configuration's ticket screen and that screen's
     * error settings.
     */
    public final void initViewModel()
    {
        Context context = this.getApplicationContext();
        TicketIdViewModel.Factory viewModel = new TicketIdViewModel.Factory(new SyncAttendeeUseCase(ApiClient.companion.getInstance(context).getService(SyncAttendeeApi.class), ResultErrorHandler.INSTANCE, Schedulers.io(), AndroidSchedulers.mainThread()), new RsvpUseCase(new ApiClient(context), new AttendeeIdProvider(context), ResultErrorHandler.INSTANCE, Schedulers.io(), AndroidSchedulers.mainThread()), AppConfiguration.getInstance().getActiveConfiguration().getTicketScreen(), AppConfiguration.getInstance().getActiveConfiguration().getTicketScreen().getError());
        ViewModel model = ViewModelProviders.of(this, viewModel).get(TicketIdViewModel.class);
        this.viewModel = (TicketIdViewModel) model;
    }

    public final void setupViews()
    {
        // The clear icon is drawn at half its intrinsic size; bounds are set only when the
        // drawable was found.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_tc_exit);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        }

        // Clear icon inside the ticket id field
        TextInputEditText input = (TextInputEditText) this.findCachedView(ViewIds.ticketIdInput);
        UserMapper.setClearIcon(input, drawable, null);
        TextInputEditText watchedInput = (TextInputEditText) this.findCachedView(ViewIds.ticketIdInput);
        // Added before the field is filled, so the initial text goes through the same watcher that
        // enables submit.
        watchedInput.addTextChangedListener(new TextChangeWatcher(new SubmitEnabler()));
        watchedInput.setText((CharSequence) this.ticketId);

        // The logout label joins two strings with a space: the lead-in in the secondary label
        // colour, then the action word in the main action colour.
        SpannableStringBuilder logoutText = new SpannableStringBuilder();
        String label = this.getString(R.string.btn_ticketid_logout_text);
        SpannableString labelSpan = new SpannableString(label);
        labelSpan.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.textSecondaryLabel)), 0, label.length(), 0);
        logoutText.append(labelSpan);
        logoutText.append(" ");
        label = this.getString(R.string.ticket_logout);
        labelSpan = new SpannableString(label);
        labelSpan.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.bgMainAction)), 0, label.length(), 0);
        logoutText.append(labelSpan);
        ((AppCompatTextView) this.findCachedView(ViewIds.logoutBtn)).setText(logoutText, TextView.BufferType.SPANNABLE);
        ((AppCompatTextView) this.findCachedView(ViewIds.logoutBtn)).setOnClickListener(new LogoutClickListener(this));
        AppCompatTextView submitBtn = (AppCompatTextView) this.findCachedView(ViewIds.submitBtn);
        // Submit stays disabled until SubmitEnabler sees non-blank text.
        submitBtn.setEnabled(false);
        ((AppCompatTextView) this.findCachedView(ViewIds.submitBtn)).setOnClickListener(new ClickHandler(0, this));
        ((AppCompatTextView) this.findCachedView(ViewIds.ticketIdSkip)).setOnClickListener(new ClickHandler(1, this));
        ((ImageView) this.findCachedView(ViewIds.backBtn)).setOnClickListener(new ClickHandler(2, this));
    }

    public final void applyScreenConfig()
    {
        TicketIdViewModel model = this.viewModel;
        // The observer follows this activity's lifecycle, so state changes reach handleState only
        // while the screen is active.
        model.getState().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource resource = (Resource) value;
                // Null values are dropped, so handleState never receives a null resource.
                if (resource != null) {
                    TicketIdActivity.access$dispatchState(TicketIdActivity.this, resource);
                }
            }
        });
        model = this.viewModel;

        TicketScreen ticketScreen = model.getTicketScreen();
        AppCompatTextView button;
        // Outside QR mode exactly one of skip and logout shows: skip when the screen is skippable,
        // logout when it is not. In QR mode both are hidden, and the back button's visibility
        // follows the same flag.
        if (ticketScreen.getSkippable() && !this.openQrReader) {
            button = (AppCompatTextView) this.findCachedView(ViewIds.ticketIdSkip);
            UserMapper.show(button);
        } else {
            button = (AppCompatTextView) this.findCachedView(ViewIds.ticketIdSkip);
            NetworkUtils.hideView(button);
        }

        if (!this.openQrReader && !ticketScreen.getSkippable()) {
            button = (AppCompatTextView) this.findCachedView(ViewIds.logoutBtn);
            UserMapper.show(button);
        } else {
            button = (AppCompatTextView) this.findCachedView(ViewIds.logoutBtn);
            NetworkUtils.hideView(button);
        }

        ImageView backBtn = (ImageView) this.findCachedView(ViewIds.backBtn);
        backBtn.setVisibility(this.openQrReader ? 0 : 8);
        AppCompatTextView textView = (AppCompatTextView) this.findCachedView(ViewIds.ticketIdTitle);
        // Title, description and input hint all come from the configured ticket screen text.
        textView.setText((CharSequence) ticketScreen.getText().getTitle());
        textView = (AppCompatTextView) this.findCachedView(ViewIds.ticketIdTip);
        textView.setText((CharSequence) ticketScreen.getText().getDescription());
        TextInputLayout inputLayout = (TextInputLayout) this.findCachedView(ViewIds.ticketIdInputHint);
        inputLayout.setHint((CharSequence) ticketScreen.getText().getTextfieldTitle());
    }

    /**
     * In QR mode the launching intent goes back to the caller and the activity finishes. Otherwise
     * NavigationHelper opens onboarding, and this method does not call finish.
     */
    public final void finishWithResult()
    {
        if (this.openQrReader) {
            this.setResult(-1, this.getIntent());
            this.finish();
        } else {
            NavigationHelper.getInstance(this).openOnboarding(false);
        }

    }

    /**
     * Confirming logs the application out and starts the splash screen with extra intent flags;
     * the other button only cancels the dialog.
     */
    public final void showSignOutDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage((CharSequence) this.getString(R.string.signout_msg)).setPositiveButton((CharSequence) this.getString(R.string.signout), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                BrilatecApplication.instance.logout();
                Intent intent = new Intent(TicketIdActivity.this, SplashActivity.class);
                intent.addFlags(268468224);
                TicketIdActivity.this.startActivity(intent);
            }
        }).setNegativeButton((CharSequence) this.getString(R.string.no), CancelListener.INSTANCE);
        dialog.create().show();
    }

    public final void showSnackbar(String message)
    {
        // Kept in snackbar so a later loading or data state can dismiss it.
        Snackbar created = Snackbar.make(this.findViewById(android.R.id.content), (CharSequence) message, -1);
        this.snackbar = created;
        created = this.snackbar;
        if (created != null) {
            created.show();
        }

    }

    /**
     * LOADING locks the input and shows progress. Most other states unlock it through hideLoading,
     * but DATA_RSVPED_ATTENDEE leaves it locked while it hands off to syncAttendee, whose outcome
     * comes back through this method. Unlisted states change nothing.
     */
    public final void handleState(Resource<TicketIdState, Object> stateHandler)
    {
        switch (stateHandler.state) {
        case LOADING:
            Snackbar loadingSnackbar = this.snackbar;
            if (loadingSnackbar != null) {
                loadingSnackbar.dismiss();
            }

            AppCompatTextView loadingMessage = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
            ViewExtensions.hide(loadingMessage);
            EditText loadingInput = (EditText) this.findCachedView(ViewIds.ticketIdInput);
            loadingInput.setEnabled(false);
            ProgressBar loadingView = (ProgressBar) this.findCachedView(ViewIds.loadingView);
            UserMapper.show(loadingView);
            break;
        case DATA:
            Snackbar dataSnackbar = this.snackbar;
            if (dataSnackbar != null) {
                dataSnackbar.dismiss();
            }

            AppCompatTextView dataMessage = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
            ViewExtensions.hide(dataMessage);
            this.hideLoading();
            // Both keys get the same trimmed ticket id in the user-session file, each written
            // synchronously by commit, before finishWithResult leaves the screen.
            Context applicationContext = this.getApplicationContext();
            String savedTicketId = this.ticketId;
            SharedPreferences sessionPrefs = applicationContext.getSharedPreferences("user-session", 0);
            SharedPreferences.Editor sessionEditor = sessionPrefs.edit();
            sessionEditor.putString("ticket_id", savedTicketId);
            sessionEditor.commit();
            String qrContent = this.ticketId;
            SharedPreferences qrPrefs = this.getSharedPreferences("user-session", 0);
            SharedPreferences.Editor qrEditor = qrPrefs.edit();
            qrEditor.putString("qr_content", qrContent);
            qrEditor.commit();
            this.finishWithResult();
            break;
        case DATA_RSVPED_ATTENDEE:
            Snackbar rsvpSnackbar = this.snackbar;
            if (rsvpSnackbar != null) {
                rsvpSnackbar.dismiss();
            }

            AppCompatTextView rsvpMessage = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
            ViewExtensions.hide(rsvpMessage);
            String rsvpEventId = this.eventId;

            // Stores the attendee data as text under the current event id; String.valueOf turns
            // null data into the text "null".
            NetworkUtils.saveAttendeeForEvent(this, rsvpEventId, String.valueOf(stateHandler.data));
            TicketIdViewModel rsvpViewModel = this.viewModel;

            String attendeeData = String.valueOf(stateHandler.data);
            TextInputEditText rsvpInput = (TextInputEditText) this.findCachedView(ViewIds.ticketIdInput);
            Editable rsvpText = rsvpInput.getText();
            // The sync gets the attendee text and the field's trimmed text, not ticketId; a null
            // Editable would also arrive as "null".
            rsvpViewModel.syncAttendee(attendeeData, String.valueOf(rsvpText != null ? StringsKt.trim(rsvpText) : null));
            break;
        // Both ticket errors show the message from the resource inline when there is one, then
        // unlock the input.
        case WRONG_TICKET_ID_ERROR:
            String wrongIdMessage = stateHandler.message;
            if (wrongIdMessage != null) {
                this.showError(wrongIdMessage);
            }

            this.hideLoading();
            break;
        case TICKET_ALREADY_REGISTERED_ERROR:
            String registeredMessage = stateHandler.message;
            if (registeredMessage != null) {
                this.showError(registeredMessage);
            }

            this.hideLoading();
            break;
        // Network and other failures use a snackbar with fixed text and hide any inline message
        // instead.
        case NETWORK_ERROR:
            this.showSnackbar("No internet connection!");
            AppCompatTextView networkMessage = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
            ViewExtensions.hide(networkMessage);
            this.hideLoading();
            break;
        case SERVER_ERROR:
        case UNKNOWN_ERROR:
            this.showSnackbar("Something went wrong!");
            AppCompatTextView errorMessage = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
            ViewExtensions.hide(errorMessage);
            this.hideLoading();
            break;
        default:
            break;
        }
    }

    /**
     * Shows the validation view and colours the whole message in the error colour.
     */
    public final void showError(String message)
    {
        AppCompatTextView messageView = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
        UserMapper.show(messageView);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString span = new SpannableString((CharSequence) message);
        span.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.colorMainError)), 0, message.length(), 0);
        builder.append((CharSequence) span);
        ((AppCompatTextView) this.findCachedView(ViewIds.validationMessage)).setText((CharSequence) builder, TextView.BufferType.SPANNABLE);
        messageView = (AppCompatTextView) this.findCachedView(ViewIds.validationMessage);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Undoes the LOADING state's input lock and progress display; the validation message is left
     * as it is.
     */
    public final void hideLoading()
    {
        EditText input = (EditText) this.findCachedView(ViewIds.ticketIdInput);
        input.setEnabled(true);
        ProgressBar loadingView = (ProgressBar) this.findCachedView(ViewIds.loadingView);
        ViewExtensions.hide(loadingView);
    }

    /**
     * Sets the result code with the launching intent after the default back handling has run.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.setResult(0, this.getIntent());
    }

    /**
     * Enables the submit button only when the trimmed input is not empty.
     */
    private final class SubmitEnabler extends Lambda implements Function1
    {
        @Override
        public Object invoke(Object p1)
        {
            return this.invoke((String) p1);
        }

        /**
         * Runs with the current text. A field holding only spaces trims to an empty string, so
         * submit stays disabled. Every change also hides the validation message.
         */
        public final Unit invoke(String text)
        {
            AppCompatTextView submitBtn = (AppCompatTextView) TicketIdActivity.this.findCachedView(ViewIds.submitBtn);
            String trimmed = String.valueOf(StringsKt.trim((CharSequence) text));
            boolean hasText = false;
            if (trimmed.length() > 0) {
                hasText = true;
            }

            submitBtn.setEnabled(hasText);
            AppCompatTextView validationMessage = (AppCompatTextView) TicketIdActivity.this.findCachedView(ViewIds.validationMessage);
            ViewExtensions.hide(validationMessage);
            return Unit.INSTANCE;
        }

        SubmitEnabler()
        {
            // Arity 1 matches the single-argument invoke.
            super(1);
        }
    }

    /**
     * Looks up a view once and reuses it. A missing view is stored as null, and since get then
     * returns null, the next call runs findViewById again.
     */
    public View findCachedView(int index)
    {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(index);
        if (view == null) {
            view = this.findViewById(index);
            this.viewCache.put(index, view);
        }
        return view;
    }

    /**
     * Static entry point to the sign-out dialog for code outside this class.
     */
    public static final void access$promptSignOut(TicketIdActivity $this) {
        $this.showSignOutDialog();
    }

    /**
     * Called by the state observer set up in applyScreenConfig.
     */
    public static final void access$dispatchState(TicketIdActivity $this, Resource resource) {
        $this.handleState(resource);
    }

    /**
     * Used by ClickHandler's skip action after it stores the skip flag.
     */
    public static final void access$finishFlow(TicketIdActivity activity)
    {
        activity.finishWithResult();
    }

    /**
     * Submit action for ClickHandler index 0. It stores the trimmed field text in ticketId, so "
     * AB12 " becomes "AB12", then requests the RSVP with only the user and event ids. The result
     * comes back through the state observer.
     */
    public static final void access$submitTicket(TicketIdActivity $this) {

        TextInputEditText ticketIdInput = (TextInputEditText) $this.findCachedView(ViewIds.ticketIdInput);
        $this.ticketId = StringsKt.trim((CharSequence) String.valueOf(ticketIdInput.getText())).toString();
        TicketIdViewModel viewModel = $this.viewModel;

        String userId = $this.userId;

        String eventId = $this.eventId;
        viewModel.rsvp(userId, eventId);
    }
}
