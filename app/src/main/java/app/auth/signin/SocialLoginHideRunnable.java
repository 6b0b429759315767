/*
 * Hides the sign-in social login container and sets the main container's vertical translation back
 * to zero, so it sits at its laid-out position. Both views are looked up in the activity's view
 * cache.
 */
package app.auth.signin;

import android.widget.LinearLayout;

import com.brilatec.android.auth.signin.SignInActivity;

import com.brilatec.android.elaraby.R;

import kotlin.jvm.internal.Intrinsics;

import app.data.mapping.UserMapper;

public final class SocialLoginHideRunnable implements Runnable {
  public final SignInActivity activity;

  public SocialLoginHideRunnable(SignInActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    LinearLayout socialLoginLayout = (LinearLayout) this.activity.cachedView(R.id.socialLoginContainer);
    // A view missing from the cache fails this check with IllegalStateException; if only the
    // container is missing, the social layout is already hidden.
    Intrinsics.checkExpressionValueIsNotNull(socialLoginLayout, "socialLoginContainer");
    UserMapper.hide(socialLoginLayout);
    LinearLayout containerLayout = (LinearLayout) this.activity.cachedView(R.id.container);
    Intrinsics.checkExpressionValueIsNotNull(containerLayout, "container");
    containerLayout.setTranslationY(0.0f);
  }
}
