/*
 * Maps a click to one onboarding step on the stored activity: code 0 submits the current page, 1
 * advances and 2 goes back a step. The code is fixed at construction, so each instance performs a
 * single action.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.onboarding.OnboardingActivity;

public final class OnboardingClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    /**
     * Cast to OnboardingActivity on each click.
     */
    public final Object target;

    public OnboardingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((OnboardingActivity) this.target).submitCurrentPage();
        } else if (i == 1) {
            ((OnboardingActivity) this.target).advance();
        } else if (i == 2) {
            ((OnboardingActivity) this.target).goToPreviousStep();
        } else {
            // Codes outside 0 to 2 raise a NullPointerException.
            throw null;
        }
    }
}
