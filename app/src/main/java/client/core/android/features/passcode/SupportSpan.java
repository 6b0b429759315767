/*
 * A clickable text span that opens a mail chooser addressed to the active configuration's feedback
 * email, with the subject "Pass code". It draws in the main action colour without an underline.
 */
package client.core.android.features.passcode;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.passcode.PassCodeActivity;

import app.navigation.StringUtils;

/**
 * "Contact support" after a wrong passcode: a mail to the app's feedback address, when the
 * configuration has one.
 */
public final class SupportSpan extends ClickableSpan {
    public final PassCodeActivity activity;

    public SupportSpan(PassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String contactEmail = AppConfiguration.getInstance().getActiveConfiguration().getInfo().getFeedbackEmail();
        // With no feedback address, the click does nothing.
        if (!StringUtils.Companion.isNotEmpty(contactEmail)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type, EXTRA_EMAIL and EXTRA_SUBJECT let a mail app fill in the message, and the
        // chooser lets the user pick the app.
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Pass code");
        activity.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: colour only, no underline.
        ds.setColor(activity.getResources().getColor(R.color.auth_bgMainAction));
        ds.setUnderlineText(false);
    }
}
