/*
 * Every constructor installs a MentionTokenizer, which tells the MultiAutoCompleteTextView which
 * text around the cursor to filter on and what to insert after a pick. enoughToFilter gates
 * filtering on searchEnabled as well as on the base threshold.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * Post text input that suggests attendees to @mention: the word after an "@" (up to a space) is
 * what the suggestion adapter filters on. With search switched off, no suggestion list is shown.
 */
public class CustomMultiAutoCompleteTextView extends MultiAutoCompleteTextView {
    /**
     * Read on every filter check, so switching it takes effect at the next keystroke.
     */
    public boolean searchEnabled = true;

    public CustomMultiAutoCompleteTextView(Context context) {
        super(context);
        setTokenizer(new MentionTokenizer());
    }

    public CustomMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new MentionTokenizer());
    }

    public CustomMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTokenizer(new MentionTokenizer());
    }

    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
    }

    @Override
    public boolean enoughToFilter() {
        return searchEnabled && super.enoughToFilter();
    }

    /** A mention starts at "@" and ends at the next space. */
    public static class MentionTokenizer implements Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            // Walks back from the cursor to the nearest '@'. If a space comes first, the cursor is
            // not in a mention and the cursor itself is returned as an empty token. For example,
            // in "hi @ann" with the cursor at 7, the walk stops at 4, just after the '@', so "ann"
            // is the token.
            int i = cursor;
            while (i > 0 && text.charAt(i - 1) != '@') {
                if (text.charAt(i - 1) == ' ') {
                    return cursor;
                }
                i--;
            }
            // i reaches 0 only when no '@' was found before the start of the text, and then the
            // cursor is returned. An '@' at index 0 gives i = 1.
            return i > 0 ? i : cursor;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            // The token runs forward to the next space or to the end of the text.
            while (i < text.length() && text.charAt(i) != ' ') {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            // Appends a space after the chosen suggestion, which also ends the mention for
            // findTokenStart.
            return text + " ";
        }
    }
}
