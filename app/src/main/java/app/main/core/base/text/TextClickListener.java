/*
 * The tapped view comes with the text, so one listener can serve several views.
 */
package app.main.core.base.text;

import android.view.View;

/**
 * Told which piece of a LinkEnabledTextView was tapped: the text of the mention, link or hashtag.
 */
public interface TextClickListener {
    void onClick(View view, String text);
}
