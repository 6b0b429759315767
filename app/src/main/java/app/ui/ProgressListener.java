/*
 * The editing counterpart of ProfileStepListener: instead of advancing a step, it takes a
 * completion value for the strength bar and closes with finishWithResult.
 */
package app.ui;

/**
 * What the profile form asks of a screen that edits the profile outside the onboarding flow: the
 * save button's state, the loading indicator, the completion bar and closing once saved.
 */
public interface ProgressListener {
    void setActionEnabled(boolean enabled);

    void setLoading(boolean visible);

    void updateStrengthBar(int barValue);

    void finishWithResult();
}
