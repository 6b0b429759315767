package com.brilatec.android.auth.signin;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.auth.forgot.ForgotPasswordActivity;
import com.brilatec.android.auth.signup.SignUpActivity;
import com.brilatec.android.auth.social.FacebookAuthActivity;
import com.brilatec.android.auth.social.LinkedinAuthActivity;

import app.navigation.StringUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * [ forgetPasswordBtn ]
 * - Redirect the user to the forget password screen.
 *
 * [ signUpBtn ]
 * - Redirect the user to the sign up screen.
 *
 * [ signInBtn ]
 * - Get the username and password, then submit it to the viewModel.
 *
 * [ facebookSignInBtn ]
 * - Open facebook authentication screen to sign in with facebook.
 *
 * [ linkedinSignInBtn ]
 * - Open linkedIn authentication screen to sign in with linkedIn.
 */
public final class ClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // The id comes from setupViews: 0 close, 1 forgot password, 2 sign up, 3 sign in, 4
        // Facebook, 5 LinkedIn.
        switch (this.action) {
            case 0:
                // When this check is false, close falls back to the normal back behaviour.
                if (KeyboardVisibilityEvent.isKeyboardVisible((SignInActivity) this.target)) {
                    StringUtils.INSTANCE.finishWithTransition((SignInActivity) this.target);
                    return;
                }

                ((SignInActivity) this.target).onBackPressed();
                return;
            case 1:
                SignInActivity activity = (SignInActivity) this.target;
                Intent forgotPasswordIntent = new Intent(activity, ForgotPasswordActivity.class);
                // Forgot password is started without a request code, so its result never reaches
                // onActivityResult.
                activity.startActivity(forgotPasswordIntent);
                return;
            case 2:
                Intent signUpIntent = new Intent((SignInActivity) this.target, SignUpActivity.class);
                ((SignInActivity) this.target).startActivityForResult(signUpIntent, 3000);
                return;
            case 3:
                // This reads and trims the current field text at the moment of the click.
                SignInActivity.submitSignIn((SignInActivity) this.target);
                return;
            case 4:
                ((SignInActivity) this.target).startActivityForResult(new Intent((SignInActivity) this.target, FacebookAuthActivity.class), 1000);
                return;
            case 5:
                ((SignInActivity) this.target).startActivityForResult(new Intent((SignInActivity) this.target, LinkedinAuthActivity.class), 2000);
                return;
            default:
                // Any other id throws a NullPointerException.
                throw null;
        }
    }

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final int action;
    public final Object target;
}
