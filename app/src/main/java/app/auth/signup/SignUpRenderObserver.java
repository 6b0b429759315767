package app.auth.signup;

import com.brilatec.android.auth.signup.SignUpActivity;

import app.ui.arch.state.Resource;

import l0.a.b.o;

/**
 * Forwards each sign-up Resource from observed data to the activity's auth state handler.
 */
public final class SignUpRenderObserver<T> implements o {
    public final SignUpActivity activity;

    public SignUpRenderObserver(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void a(Object value) {
        // The cast throws ClassCastException if the observed value is not a Resource.
        Resource resource = (Resource) value;
        // Null values are ignored, so the activity never gets a null state.
        if (resource != null) {
            SignUpActivity.dispatchAuthState(this.activity, resource);
        }
    }
}
