package g.a.a.a.resource;

/**
 * A screen state with its data and, for an error state, the message to show (may be null).
 */
public final class Resource<STATE, DATA> {
    public final STATE state;
    public final DATA data;
    /** The state again, for the screens that read it as status. */
    public final STATE status;
    public final String message;

    public Resource(STATE state, DATA data, String errorMessage) {
        this.state = state;
        this.data = data;
        this.status = state;
        this.message = errorMessage;
    }
}
