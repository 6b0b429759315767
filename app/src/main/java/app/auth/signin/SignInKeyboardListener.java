/*
 * Moves the sign-in form with the soft keyboard: when the keyboard opens the container slides out,
 * and when it closes the container animates back in.
 */
package app.auth.signin;

import com.brilatec.android.auth.signin.SignInActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class SignInKeyboardListener implements KeyboardVisibilityEventListener {
  public final SignInActivity activity;

  public SignInKeyboardListener(SignInActivity activity) {
    this.activity = activity;
  }

  @Override public final void onVisibilityChanged(boolean open) {
    if (open) SignInActivity.slideOutContainer(this.activity);
    else SignInActivity.animateContainerIn(this.activity);
  }
}
