/*
 * Callbacks only, with no return values: the host applies each request to its own views and its
 * own step order.
 */
package app.ui;

/**
 * What an onboarding page asks of the screen hosting the steps: the action button's state, the
 * loading indicator and moving on to the next step.
 */
public interface ProfileStepListener {
    void setActionEnabled(boolean enabled);

    void showLoading(boolean show);

    void advance();
}
