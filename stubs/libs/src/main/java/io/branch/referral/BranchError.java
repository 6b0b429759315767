package io.branch.referral;

/**
 * Stand-in for io.branch.referral.BranchError (Branch Android SDK 3.x, not served by Maven
 * Central): why a session could not be started.
 */
public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
