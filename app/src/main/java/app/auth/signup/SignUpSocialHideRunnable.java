/*
 * Hides the sign-up social login container and sets the main container's vertical translation back
 * to zero, so it returns to its laid-out position. Both views come from the activity's view cache.
 */
package app.auth.signup;

import android.widget.LinearLayout;

import com.brilatec.android.auth.signup.SignUpActivity;

import com.brilatec.android.elaraby.R;

import kotlin.jvm.internal.Intrinsics;

import app.data.mapping.UserMapper;

public final class SignUpSocialHideRunnable implements Runnable {
  public final SignUpActivity activity;

  public SignUpSocialHideRunnable(SignUpActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    LinearLayout socialLoginLayout = (LinearLayout) this.activity.findCachedView(R.id.socialLoginContainer);
    // A view missing from the cache fails this check with IllegalStateException; if only the
    // container is missing, the social layout stays hidden.
    Intrinsics.checkExpressionValueIsNotNull(socialLoginLayout, "socialLoginContainer");
    UserMapper.hide(socialLoginLayout);
    LinearLayout containerLayout = (LinearLayout) this.activity.findCachedView(R.id.container);
    Intrinsics.checkExpressionValueIsNotNull(containerLayout, "container");
    containerLayout.setTranslationY(0.0f);
  }
}
