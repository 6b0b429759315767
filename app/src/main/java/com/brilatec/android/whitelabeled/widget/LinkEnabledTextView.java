/*
 * setLinkedText builds a SpannableString and runs markAll once per pattern: links, then mentions,
 * then hashtags. Each call puts a ClickableSpan over every match not already covered. Each span
 * captures its matched text and a kind number and looks up the matching listener only when tapped,
 * so listeners set after the text still receive taps.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.main.core.base.text.TextClickListener;

/**
 * Text view that makes the @mentions, links and #hashtags of its text tappable; each kind goes to
 * its own listener with the tapped text. The caller installs a LinkMovementMethod.
 */
public class LinkEnabledTextView extends TextView {
    private static final Pattern MENTION = Pattern.compile("@[\\w.]+");
    private static final Pattern HASHTAG = Pattern.compile("#\\w+");
    private static final Pattern LINK = Pattern.compile("(?i)\\b((https?://)|(www\\.))[^\\s]+");

    public TextClickListener mentionListener;
    public TextClickListener linkListener;
    public TextClickListener hashtagListener;

    public LinkEnabledTextView(Context context) {
        super(context);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnMentionClickListener(TextClickListener listener) {
        mentionListener = listener;
    }

    public void setOnLinkClickListener(TextClickListener listener) {
        linkListener = listener;
    }

    public void setOnHashtagClickListener(TextClickListener listener) {
        hashtagListener = listener;
    }

    /** Shows the text with its mentions, links and hashtags tappable. */
    public void setLinkedText(String text) {
        // Null clears the view instead of building an empty spannable.
        if (text == null) {
            setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // The order matters because markAll skips any match already covered: links take precedence
        // over mentions, and mentions over hashtags.
        markAll(spannable, LINK, 0);
        markAll(spannable, MENTION, 1);
        markAll(spannable, HASHTAG, 2);
        setText(spannable);
    }

    private void markAll(SpannableString spannable, Pattern pattern, final int kind) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            // A hashtag or mention inside a link stays part of the link.
            if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            // The matched text is copied into a final local so the span reports exactly this
            // piece, including the '@' or '#'.
            final String piece = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // kind is 0 for links, 1 for mentions and 2 for hashtags, as passed by
                    // setLinkedText. The field is read at tap time, and a missing listener makes
                    // the tap do nothing.
                    TextClickListener listener = kind == 0 ? linkListener : kind == 1 ? mentionListener : hashtagListener;
                    if (listener != null) {
                        listener.onClick(widget, piece);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
