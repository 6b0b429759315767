package g.a.a.a.resource;

/**
 * The error message is accepted but never stored.
 */
public final class Resource<STATE, DATA> {
    public final STATE state;
    public final DATA data;

    public Resource(STATE state, DATA data, String errorMessage) {
        this.state = state;
        this.data = data;
    }
}
