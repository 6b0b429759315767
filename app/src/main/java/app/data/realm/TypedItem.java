/*
 * Declares an integer id and a string type, in plain and realmGet$/realmSet$ forms, plus a title.
 */
package app.data.realm;

public interface TypedItem {
    void setId(int id);
    void setType(String type);
    int getIdValue();
    String getTitle();
    int realmGet$id();
    String realmGet$type();
    void realmSet$id(int value);
    void realmSet$type(String value);
}
