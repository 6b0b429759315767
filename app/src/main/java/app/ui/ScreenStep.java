/*
 * The numbers match the ordinals, 0 to 4, so a stored number n maps back to values()[n]. A step
 * inserted in the middle would shift every later number, and with it every number already stored.
 */
package app.ui;

/**
 * The onboarding steps in the order the user passes them; the stored number only grows, so a
 * number below SCREEN_FINISH means the onboarding is not finished. value and index are the same
 * number.
 */
public enum ScreenStep {
    SCREEN_START(0),
    SCREEN_COMPLETE_PROFILE(1),
    SCREEN_INTERESTS(2),
    SCREEN_SKILLS(3),
    SCREEN_FINISH(4);

    public final int value;
    public final int index;

    ScreenStep(int value) {
        this.value = value;
        this.index = value;
    }
}
