/*
 * Callback that receives a changed model object together with its change set.
 */
package app.data.realm;

public interface ChangeListener<T extends RealmModel> {
    void onChange(T object, ObjectChangeSet changeSet);
}
