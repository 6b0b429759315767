package app.auth.signin;

import android.widget.LinearLayout;

import com.brilatec.android.auth.signin.SignInActivity;

import app.auth.config.IdRes;

import kotlin.jvm.internal.Intrinsics;

import l0.b.j.f.k.n;

/**
 * Hides the social login row on the sign-in screen and returns the container to its resting
 * position.
 */
public final class SocialLoginHideRunnable implements Runnable {
  public final SignInActivity activity;

  public SocialLoginHideRunnable(SignInActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    // Both views are looked up through the activity's view cache; a missing view fails the check
    // below.
    LinearLayout socialLoginLayout = (LinearLayout) this.activity.cachedView(IdRes.socialLoginContainer);
    Intrinsics.a((Object) socialLoginLayout, "socialLoginContainer");
    n.a(socialLoginLayout);
    LinearLayout containerLayout = (LinearLayout) this.activity.cachedView(IdRes.container);
    Intrinsics.a((Object) containerLayout, "container");
    // A translation of zero undoes any offset left by an earlier slide animation.
    containerLayout.setTranslationY(0.0f);
  }
}
