/*
 * A static slot that stays null until set and lasts as long as the process, so readers must run
 * after the starting screen has filled it.
 */
package app.ui;

/**
 * Holds the onboarding source the screen that starts the profile onboarding (or the profile
 * editing) chose; the onboarding screens read it from here.
 */
public final class ScreenHolder {
    public static OnboardingSource onboardingSource;

    private ScreenHolder() {
    }
}
