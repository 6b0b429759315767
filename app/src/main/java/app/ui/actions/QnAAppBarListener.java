/*
 * Hides the QnA screen's separator when the app bar collapses and shows it when the bar expands;
 * any other state leaves it unchanged.
 */
package app.ui.actions;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.QnAActivity;

import app.ui.widget.AppBarStateListener;

public class QnAAppBarListener extends AppBarStateListener {
    private final QnAActivity activity;

    public QnAAppBarListener(QnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        state.name();
        if (state == State.COLLAPSED) {
            activity.separator.setVisibility(View.GONE);
        } else if (state == State.EXPANDED) {
            activity.separator.setVisibility(View.VISIBLE);

        }
    }

}
