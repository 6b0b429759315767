/*
 * Routes clicks from the forgot-password screen to the activity held in target, with the action
 * code chosen when the handler is built.
 */
package com.brilatec.android.auth.forgot;

import android.view.View;

import app.navigation.StringUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

// action 0 handles the close button, action 1 the reset button
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object, so every branch casts it to ForgotPasswordActivity; any other target type
     * fails with ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View it) {

        if (action == 0) {
            // While the keyboard is open, the first tap only hides it, and a later tap closes the
            // screen.
            if (KeyboardVisibilityEvent.isKeyboardVisible((ForgotPasswordActivity) target)) {
                StringUtils.INSTANCE.dismissKeyboard((ForgotPasswordActivity) target);
            } else {
                ((ForgotPasswordActivity) target).onBackPressed();
            }
        } else if (action == 1) {
            ForgotPasswordActivity.submitEmail((ForgotPasswordActivity) target);
        } else {
            throw null;
        }
    }

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
