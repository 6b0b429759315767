/*
 * Runs once, after the exhibitor about text has been laid out. It reads the text's real line
 * count, stores it in a shared mutable int holder, and passes it to the activity's
 * applyAboutMaxLines. The holder can be read later by other listeners built with it.
 */
package app.exhibitor.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.ids.ViewIds;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref;

public final class ExhibitorAboutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        TextView textView = (TextView) this.activity.findViewCached(ViewIds.exhibitorAboutContent);
        // The listener removes itself before reading, so this runs on the first layout pass only.
        // Otherwise each later layout would overwrite the stored count and call applyAboutMaxLines
        // again.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Remember the full line count once the text has been laid out
        this.lineCount.element = ((TextView) this.activity.findViewCached(ViewIds.exhibitorAboutContent)).getLineCount();
        ExhibitorActivity exhibitorActivity = this.activity;
        int lines = this.lineCount.element;
        exhibitorActivity.applyAboutMaxLines(lines, lines);
    }

    public ExhibitorAboutLayoutListener(ExhibitorActivity exhibitorActivity, Ref.IntRef lineCount) {
        this.activity = exhibitorActivity;
        this.lineCount = lineCount;
    }

    public final ExhibitorActivity activity;
    public final Ref.IntRef lineCount;
}
