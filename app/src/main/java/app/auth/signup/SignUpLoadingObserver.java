/*
 * LiveData observer for sign-up that hands each non-null Resource to the activity's social-state
 * dispatcher; null updates are ignored, and a value of another type throws ClassCastException.
 */
package app.auth.signup;

import com.brilatec.android.auth.signup.SignUpActivity;

import g.a.a.a.resource.Resource;

import android.arch.lifecycle.Observer;

public final class SignUpLoadingObserver<T> implements Observer {
    public final SignUpActivity activity;

    public SignUpLoadingObserver(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onChanged(Object value) {
        Resource resource = (Resource) value;
        if (resource != null) {
            SignUpActivity.dispatchSocialState(this.activity, resource);
        }
    }
}
