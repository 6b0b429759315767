/*
 * Lets a user ask for a login email by entering an address. Submitting trims and validates the
 * address, then, once permission is granted, queries checkRsvp through BookmarkStatusLoader. If
 * the loader reports bookmarked, requestLoginEmail sends the login email through VoidRequestTask
 * and shows a success message. Otherwise a failure message offers to return to the form or write
 * to the configured support address. resetSubmitState re-enables the form after each network
 * answer, and the email field carries the address between these steps.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.retrofitinterfaces.ApiInterface;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.ApiClient;
import app.network.tasks.BookmarkStatusLoader;
import app.network.tasks.VoidRequestTask;
import app.ui.actions.UpdateBaseActivity;

public class LoginEmailActivity extends UpdateBaseActivity {

	public EditText emailInput;
	public Button submitButton;
	public TextView resendText;
	public TextView contactSupport;

	public TextView msgIcon;
	public TextView msgText;
	public Typeface iconFont;
	public Resources resources;
	public LinearLayout mailLayout;
	public LinearLayout msgLayout;

	public ProgressBar loader;

	/**
	 * Captured only when submit is tapped; used by the check, the login request and the support
	 * email text.
	 */
	public String email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_mail_activity);

		resources = getResources();
		// The icon font lets msgIcon render the glyph strings set as success or failure icons.
		iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

		resendText = (TextView) findViewById(R.id.resend);
		// Returns to the entry form without clearing the typed address.
		resendText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitButton.setVisibility(View.VISIBLE);
				mailLayout.setVisibility(View.VISIBLE);
				msgLayout.setVisibility(View.GONE);
				hideKeyboard();
			}
		});

		contactSupport = (TextView) findViewById(R.id.contact_support);
		contactSupport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Support mail is offered only when an event id is stored and a feedback address
				// is configured; otherwise the tap does nothing.
				if (NetworkUtils.getEventId(LoginEmailActivity.this) != null)
					if (StringUtils.Companion.isNotEmpty(AppConfiguration.getInstance().getActiveConfiguration().getInfo().getFeedbackEmail())) {
						String uriText;
						String contactEmail = AppConfiguration.getInstance().getActiveConfiguration().getInfo().getFeedbackEmail();

						// If nothing has been submitted yet, email is still null and string
						// concatenation writes "null" into the message.
						uriText = "Hi,\nI'm not able to login to " + getString(R.string.app_name) + " app using " + email + " and need some assistance. \nThanks!\n";
						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("plain/text");
						String[] receivers = { contactEmail };
						emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers);
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Unable to Login");
						emailIntent.putExtra(Intent.EXTRA_TEXT, uriText);
						startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					}
			}
		});

		msgIcon = (TextView) findViewById(R.id.msg_icon);
		msgIcon.setTypeface(iconFont);
		msgText = (TextView) findViewById(R.id.msg);
		mailLayout = (LinearLayout) findViewById(R.id.mail_layout);
		msgLayout = (LinearLayout) findViewById(R.id.msg_layout);

		loader = (ProgressBar) findViewById(R.id.loader);
		loader.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, resources.getColor(R.color.text_button_footer)));
		emailInput = (EditText) findViewById(R.id.mail);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming keeps stray spaces from failing email validation.
				email = emailInput.getEditableText().toString().trim();
				submitEmail();
			}
		});

	}

	public void submitEmail() {
		// Without permission nothing is sent; the user has to tap submit again after granting it.
		if (isPermissionGranted()) {
			if (!StringUtils.Companion.isValidEmail(email)) {
				emailInput.setError(getString(R.string.email_login_empty_msg));
			} else {
				// Only the UI update is skipped while finishing; the request below is still sent.
				if (!isFinishing()) {
					submitButton.setEnabled(false);
					loader.setVisibility(View.VISIBLE);
					submitButton.setTextColor(resources.getColor(R.color.white));
				}
				// Final so the callback can read the loader's bookmarked flag after the response
				// arrives.
				final BookmarkStatusLoader bookmarkLoader = new BookmarkStatusLoader(this, NetworkUtils.getEventId(this), email);
				bookmarkLoader.setListener(new TaskCallback() {
					@Override
					public void TaskCallBack(boolean result) {
						if (result) {
							if (bookmarkLoader.bookmarked) {
								requestLoginEmail();
							} else { //regstration is invalid
								resetSubmitState(LoginEmailActivity.this);

								hideKeyboard();
								submitButton.setVisibility(View.GONE);
								mailLayout.setVisibility(View.GONE);
								msgLayout.setVisibility(View.VISIBLE);
								msgLayout.setVisibility(View.VISIBLE);
								msgIcon.setText(resources.getString(R.string.icon_remove_circle));
								msgIcon.setTextColor(resources.getColor(R.color.red));
								msgText.setText(getString(R.string.email_check_fail_msg, getString(R.string.app_name)));

							}
						} else {
							// A failed check only restores the form and shows no message.
							resetSubmitState(LoginEmailActivity.this);
						}
					}
				});
				// enqueue runs the call asynchronously; the answer reaches bookmarkCallback, which
				// then invokes the listener above.
				ApiClient.createService(ApiInterface.class, bookmarkLoader.context, "").checkRsvp(bookmarkLoader.eventId, bookmarkLoader.sessionId).enqueue(bookmarkLoader.bookmarkCallback);
			}
		} else {
			requestPermission();
		}

	}

	public void requestLoginEmail() {
		VoidRequestTask task = new VoidRequestTask(this, email);
		task.setListener(new TaskCallback() {
			@Override
			public void TaskCallBack(boolean result) {
				// Runs for both outcomes; on failure the form simply stays visible for another
				// try.
				resetSubmitState(LoginEmailActivity.this);

				if (result) {
					hideKeyboard();
					submitButton.setVisibility(View.GONE);
					mailLayout.setVisibility(View.GONE);
					msgLayout.setVisibility(View.VISIBLE);
					msgLayout.setVisibility(View.VISIBLE);
					msgIcon.setText(resources.getString(R.string.icon_ok_sign));
					msgIcon.setTextColor(resources.getColor(R.color.theme1));
					msgText.setText(getString(R.string.email_check_sucess_msg));

				}
			}
		});

		ApiClient.createService(ApiInterface.class, task.context, "").sendLoginEmail(task.eventId, NetworkUtils.getEventId(task.context)).enqueue(task.callback);
	}

	/**
	 * Static helper that undoes the busy state set in submitEmail: hides the loader and re-enables
	 * the button.
	 */
	public static void resetSubmitState(LoginEmailActivity loginEmailActivity) {
		loginEmailActivity.loader.setVisibility(View.GONE);
		loginEmailActivity.submitButton.setEnabled(true);
		loginEmailActivity.submitButton.setTextColor(loginEmailActivity.resources.getColor(R.color.white));
	}

	public void hideKeyboard() {
		StringUtils.Companion.hideKeyboard(this);
	}
}
