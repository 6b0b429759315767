package app.data.realm;

/**
 * Accessors for a record with an id and a name.
 */
public interface NameModelInterface {
    String realmGet$name();
    /**
     * Read and written only through these methods, like every other field here.
     */
    String realmGet$id();
    void realmSet$name(String name);
    void realmSet$id(String s);
}
