/*
 * Click handler for the about text. Each tap passes the TextView's current max-lines setting and
 * the stored full line count to applyAboutMaxLines, which decides the new state.
 */
package app.exhibitor.ui;

import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref;

public final class ExhibitorAboutToggleListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ExhibitorActivity exhibitorActivity = this.activity;
        TextView textView = (TextView) exhibitorActivity.findViewCached(ViewIds.exhibitorAboutContent);
        // The count is read from the holder at click time, not at construction. A tap before the
        // holder is filled passes its current element, 0 by default.
        exhibitorActivity.applyAboutMaxLines(textView.getMaxLines(), this.lineCount.element);
    }

    public ExhibitorAboutToggleListener(ExhibitorActivity exhibitorActivity, Ref.IntRef lineCount) {
        this.activity = exhibitorActivity;
        this.lineCount = lineCount;
    }

    public final ExhibitorActivity activity;
    public final Ref.IntRef lineCount;
}
