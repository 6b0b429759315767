/*
 * Unchecked exception for an error the server reported; the text is both the exception message and
 * errorMessage, which getError returns, and the no-argument form stores null.
 */
package app.resources.error;

/**
 * The server answered with an error (its X-Error header); errorMessage is that text, or null.
 */
public class ServerException extends RuntimeException {
    public final String errorMessage;

    public ServerException() {
        this(null);
    }

    public ServerException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getError() {
        return errorMessage;
    }
}
