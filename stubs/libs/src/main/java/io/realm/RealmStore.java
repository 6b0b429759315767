package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for the storage of Realm's native core (librealm-jni): the objects of one Realm, in
 * memory, a table per model class. A stored object is a copy made by reflection of the object
 * given, field by field: linked objects and the objects in RealmLists are stored the same way,
 * other values are copied. A class with a {@link PrimaryKey} field keeps one object per key.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Object, RealmStore> MANAGED = new IdentityHashMap<>();
    private static final Set<Object> DELETED = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, Table> tables = new HashMap<>();

    private static final class Table {
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();
    }

    static synchronized RealmStore forPath(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    static synchronized boolean isValid(Object object) {
        return !DELETED.contains(object);
    }

    static synchronized RealmStore managing(Object object) {
        return MANAGED.get(object);
    }

    /** The stored objects of a class, in the order they were first stored. */
    <E> List<E> rows(Class<E> clazz) {
        synchronized (RealmStore.class) {
            Table table = tables.get(clazz);
            List<E> rows = new ArrayList<>();
            if (table != null) {
                for (Object row : table.rows) {
                    rows.add(clazz.cast(row));
                }
            }
            return rows;
        }
    }

    @SuppressWarnings("unchecked")
    <E> E copyOrUpdate(E object, boolean keyRequired) {
        checkWrite();
        if (keyRequired && keyField(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (RealmStore.class) {
            return (E) copy(object, new IdentityHashMap<Object, Object>());
        }
    }

    void delete(Object object) {
        checkWrite();
        synchronized (RealmStore.class) {
            if (MANAGED.get(object) != this) {
                throw new IllegalStateException("Object is not stored in this Realm, so it cannot be removed.");
            }
            Table table = tables.get(object.getClass());
            for (int i = 0; i < table.rows.size(); i++) {
                if (table.rows.get(i) == object) {
                    table.rows.remove(i);
                    break;
                }
            }
            Field key = keyField(object.getClass());
            if (key != null) {
                table.byKey.remove(read(object, key));
            }
            // Links and RealmList entries in other stored objects still reach the deleted object,
            // whereas Realm clears such links and removes such entries.
            MANAGED.remove(object);
            DELETED.add(object);
        }
    }

    private void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private Object copy(Object object, IdentityHashMap<Object, Object> copied) {
        if (MANAGED.get(object) == this) {
            return object;
        }
        Object done = copied.get(object);
        if (done != null) {
            return done;
        }
        Class<?> clazz = object.getClass();
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table();
            tables.put(clazz, table);
        }
        Field key = keyField(clazz);
        Object keyValue = key == null ? null : read(object, key);
        Object stored = key == null ? null : table.byKey.get(keyValue);
        if (stored == null) {
            // A stored object is a plain model instance, so its setters change it even outside a
            // transaction, whereas Realm throws IllegalStateException.
            stored = newInstance(clazz);
            table.rows.add(stored);
            if (key != null) {
                table.byKey.put(keyValue, stored);
            }
            MANAGED.put(stored, this);
        }
        copied.put(object, stored);
        for (Field field : fields(clazz)) {
            write(stored, field, copyValue(field, read(object, field), copied));
        }
        return stored;
    }

    /** A copy of a stored object that no Realm manages, its linked objects and lists copied too. */
    static synchronized Object detach(Object object, IdentityHashMap<Object, Object> copied) {
        Object done = copied.get(object);
        if (done != null) {
            return done;
        }
        Object detached = newInstance(object.getClass());
        copied.put(object, detached);
        for (Field field : fields(object.getClass())) {
            Object value = read(object, field);
            if (value instanceof RealmModel) {
                value = detach(value, copied);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmModel ? detach(element, copied) : element);
                }
                value = list;
            }
            // Dates and byte arrays are shared with the stored object rather than copied as
            // copyValue copies them. Changing one in place therefore changes the stored value,
            // unlike a copy from Realm's copyFromRealm.
            write(detached, field, value);
        }
        return detached;
    }

    private Object copyValue(Field field, Object value, IdentityHashMap<Object, Object> copied) {
        if (value instanceof RealmModel) {
            return copy(value, copied);
        }
        if (value instanceof List && RealmList.class.isAssignableFrom(field.getType())) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(element instanceof RealmModel ? copy(element, copied) : element);
            }
            return list;
        }
        if (value == null && field.getType() == RealmList.class) {
            return new RealmList<>();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** The value of a stored field, by its name in the model class. */
    static Object read(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return read(object, field);
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + object.getClass().getSimpleName() + "'.");
    }

    private static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " needs a constructor without arguments to be stored", e);
        }
    }

    private static Field keyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields: instance fields of the model and its superclasses, but not final or transient ones. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }
}
