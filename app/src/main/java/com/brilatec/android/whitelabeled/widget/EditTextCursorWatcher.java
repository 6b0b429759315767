/*
 * Overrides onSelectionChanged to forward each change to the listener after the base handling;
 * selStart equals selEnd when there is only a cursor and no selection.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText that reports every move of its cursor or selection to a listener.
 */
public class EditTextCursorWatcher extends AppCompatEditText {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops reporting.
     */
    private OnSelectionChangedListener onSelectionChangedListener;

    public EditTextCursorWatcher(Context context) {
        super(context);
    }

    public EditTextCursorWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextCursorWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The base class updates its own state first, so the listener sees the view with the new
        // selection applied.
        super.onSelectionChanged(selStart, selEnd);
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
