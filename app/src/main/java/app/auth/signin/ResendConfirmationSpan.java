/*
 * Clickable text span for sign-in: a tap opens the account confirmation URL held by the shared
 * service registry, and the span is drawn in the auth_bgMainAction color with no underline. The
 * activity supplies both the application context for the open and the resources for the color.
 */
package app.auth.signin;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brilatec.android.auth.signin.SignInActivity;

import com.brilatec.android.elaraby.R;
import app.auth.config.ServiceContextHolder;
import app.android.modules.core.services.ServiceRegistry;
import app.navigation.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResendConfirmationSpan extends ClickableSpan {
  public final SignInActivity activity;

  public ResendConfirmationSpan(SignInActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // A null view fails the Kotlin parameter check, which throws before any URL is read.
    if (v == null) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      throw null;
    }
    StringUtils imageUtils = StringUtils.imageUtils;
    Context applicationContext = this.activity.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
    ServiceRegistry configurationSettingsProvider = ServiceContextHolder.serviceContext;
    // ServiceContextHolder.serviceContext must be set before any click; while it is still null, a
    // tap throws UninitializedPropertyAccessException and nothing opens.
    if (configurationSettingsProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("serviceContext");
      throw null;
    }
    // The configured confirmation URL is what gets opened.
    imageUtils.openUrl(applicationContext, configurationSettingsProvider.getAccountConfirmationUrl());
  }

  public void updateDrawState(TextPaint ds) {
    if (ds != null) {
      ds.setColor(this.activity.getResources().getColor(R.color.auth_bgMainAction));
      ds.setUnderlineText(false);
      return;
    }
    // A null paint throws here, so no drawing state is changed.
    Intrinsics.checkParameterIsNotNull(ds, "ds");
    throw null;
  }
}
