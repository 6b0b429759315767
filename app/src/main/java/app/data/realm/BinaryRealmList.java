/*
 * Stores byte-array elements in a list backed by an OsList. get casts the stored element to
 * byte[], while add, set and insert cast their argument to byte[] and pass it to the matching
 * static OsList binary call. addCopy only checks its argument.
 */
package app.data.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Handles the {@code byte[]} values of a managed list.
 *
 * @see RealmList
 */
public final class BinaryRealmList extends RealmBackedList<byte[]> {

    public BinaryRealmList(BaseRealm realm, OsList osList, Class<byte[]> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public byte[] get(int index) {
        return (byte[]) osList.a((long) index);
    }

    @Override
    public void addCopy(Object object) {
        // Null returns quietly. Any object that is not a byte[] throws an IllegalArgumentException
        // that names the expected and actual types.
        if (object == null) {
            return;
        }
        if (!(object instanceof byte[])) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "byte[]", object.getClass().getName()));
        }
    }

    @Override
    public void add(Object object) {
        OsList list = this.osList;
        // The cast throws ClassCastException for a non-byte[] argument, while null passes through
        // the cast unchanged.
        byte[] bytes = (byte[]) object;
        long nativePtr = list.f;
        OsList.nativeAddBinary(nativePtr, bytes);
    }

    @Override
    public void set(int index, Object object) {
        OsList list = this.osList;
        byte[] bytes = (byte[]) object;
        long nativePtr = list.f;
        OsList.nativeSetBinary(nativePtr, (long) index, bytes);
    }

    @Override
    public void insert(int index, Object object) {
        OsList list = this.osList;
        byte[] bytes = (byte[]) object;
        long nativePtr = list.f;
        OsList.nativeInsertBinary(nativePtr, (long) index, bytes);
    }

}
