package app.auth.signup;

import com.brilatec.android.auth.signup.SignUpActivity;

import app.ui.arch.state.Resource;

import l0.a.b.o;

/**
 * Forwards each social sign-up Resource from observed data to the activity.
 */
public final class SignUpLoadingObserver<T> implements o {
    public final SignUpActivity activity;

    public SignUpLoadingObserver(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void a(Object value) {
        // The cast throws ClassCastException if the observed value is not a Resource.
        Resource resource = (Resource) value;
        // Null values are ignored, so the activity never gets a null state.
        if (resource != null) {
            SignUpActivity.dispatchSocialState(this.activity, resource);
        }
    }
}
