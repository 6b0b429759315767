/*
 * Compares the entered code with the configured one using exact, case-sensitive equals. It returns
 * true, or throws an ApiException of type UN_PROCESSABLE_ENTITY_ERROR, the same type ErrorResolver
 * gives a 422.
 */
package client.core.android.features.passcode;

import java.util.concurrent.Callable;

import app.resources.error.ApiException;
import app.resources.error.ErrorType;

/**
 * The local check of a passcode the configuration sets: true when the entered code matches,
 * otherwise the same "wrong code" error the server gives.
 */
public final class RsvpCodeCallable implements Callable<Boolean> {
    public final PassCodeUseCase useCase;
    public final String rsvpCode;

    public RsvpCodeCallable(PassCodeUseCase useCase, String rsvpCode) {
        this.useCase = useCase;
        this.rsvpCode = rsvpCode;
    }

    @Override
    public Boolean call() {
        // A null entered code simply does not match.
        if (useCase.passcode.equals(rsvpCode)) {
            return Boolean.TRUE;
        }
        throw new ApiException(ErrorType.UN_PROCESSABLE_ENTITY_ERROR, null, "Invalid pass code");
    }
}
