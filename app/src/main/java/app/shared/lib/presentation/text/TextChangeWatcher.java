/*
 * Adapts a Kotlin function to Android's TextWatcher. The before and during callbacks do nothing.
 * afterTextChanged passes String.valueOf of the Editable, so the action always receives a String,
 * and its return value is ignored.
 */
package app.shared.lib.presentation.text;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Runs the action with the field's whole text after every edit.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Function1<Object, ?> action;

    public TextChangeWatcher(Function1 action) {
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        action.invoke(String.valueOf(s));
    }
}
