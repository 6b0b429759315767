/*
 * Adapts a native OsList to Boolean elements for the RealmBackedList base. get casts the stored
 * element to Boolean. add, insert and set cast the argument to Boolean and pass it, with the
 * list's f field, to the matching static native call. validate lets null through and rejects any
 * other non-Boolean with an IllegalArgumentException that names the expected and actual types.
 */
package app.data.realm;

import io.realm.internal.OsList;

import java.util.Locale;

public final class BooleanRealmList extends RealmBackedList {
    public BooleanRealmList(BaseRealm baseRealm, OsList osList, Class clazz) {
        super(baseRealm, osList, clazz);
    }

    @Override
    public Object get(int index) {
        return (Boolean)this.osList.a(index);
    }

    @Override
    public void validate(Object object) {
        if(object == null) return;
        if (!(object instanceof Boolean)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Boolean",
                    object.getClass().getName()));
        }
    }

    @Override
    public void add(Object object) {
        OsList.nativeAddBoolean(this.osList.f, (Boolean) object);
    }

    @Override
    public void insert(int index, Object object) {
        OsList.nativeInsertBoolean(this.osList.f, index, (Boolean) object);
    }

    @Override
    public void set(int index, Object object) {
        OsList.nativeSetBoolean(this.osList.f, index, (Boolean) object);
    }
}
