/*
 * Unchecked exception carrying an ErrorType together with the server's error code and text, any of
 * which may be null. Each value is stored under two names, and the text is also passed to the
 * superclass, so getMessage returns it as well.
 */
package app.resources.error;

/**
 * A failed API call (thrown by g.a.a.a.network.ResultErrorHandler): what kind of failure, and the
 * server's X-Error-Code and X-Error headers when it sent them. The kind, code and message are
 * also readable as type, code and message.
 */
public class ApiException extends RuntimeException {
    public final ErrorType errorType;
    public final String errorCode;
    public final String errorMessage;

    public final ErrorType type;
    public final String code;
    public final String message;

    public ApiException(ErrorType errorType, String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.type = errorType;
        this.code = errorCode;
        this.message = errorMessage;
    }
}
