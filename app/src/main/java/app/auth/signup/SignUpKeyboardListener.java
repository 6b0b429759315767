/*
 * Moves the sign-up form with the soft keyboard: an opening keyboard animates the container out,
 * and a closing one animates it back in.
 */
package app.auth.signup;

import com.brilatec.android.auth.signup.SignUpActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class SignUpKeyboardListener implements KeyboardVisibilityEventListener {
  public final SignUpActivity activity;

  public SignUpKeyboardListener(SignUpActivity activity) {
    this.activity = activity;
  }

  public final void onVisibilityChanged(boolean open) {
    if (open) SignUpActivity.animateContainerOut(this.activity);
    else SignUpActivity.animateContainerIn(this.activity);
  }
}
