/*
 * Adapts a native Realm list of dates to the RealmBackedList operations: values read from the
 * native list are returned cast to java.util.Date, and each write stores either the date's
 * millisecond time or a null entry.
 */
package app.data.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

public final class DateRealmList extends RealmBackedList {
    public DateRealmList(BaseRealm realm, OsList osList, Class classSpec) {
        super(realm, osList, classSpec);
    }

    @Override
    public Object get(int location) {
        // The stored value is returned as is, cast to Date; a null entry comes back as null.
        return (Date) osList.getValue(location);
    }

    @Override
    public void addCopy(Object object) {
        // Unlike add, addCopy skips null without storing anything, and it rejects any non-Date
        // value before a write is attempted.
        if (object == null) {
            return;
        }
        if (!(object instanceof Date)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.util.Date", object.getClass().getName()));
        }
        add(object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void add(Object object) {
        if (object == null) {
            OsList.nativeAddNull(osList.nativePtr);
        } else {
            // Only the millisecond time is stored, so new Date(1500) is written as 1500, and it
            // reads back as an equal Date.
            OsList.nativeAddDate(osList.nativePtr, ((Date) object).getTime());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void insert(int index, Object object) {
        if (object == null) {
            OsList.nativeInsertNull(osList.nativePtr, index);
        } else {
            OsList.nativeInsertDate(osList.nativePtr, index, ((Date) object).getTime());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(int location, Object object) {
        if (object == null) {
            OsList.nativeSetNull(osList.nativePtr, location);
        } else {
            OsList.nativeSetDate(osList.nativePtr, location, ((Date) object).getTime());
        }
    }
}
