/*
 * Base for typed list wrappers over a native OsList in a realm. Subclasses supply the typed add,
 * copy, insert, set and get, while size and the null writes go straight to the native list.
 */
package app.data.realm;

import io.realm.internal.OsList;

public abstract class ManagedList<T> {
  public final BaseRealm realm;
  public final Class<T> elementType;
  public final OsList osList;

  public ManagedList(BaseRealm realm, OsList osList, Class<T> elementType) {
    this.realm = realm;
    this.elementType = elementType;
    this.osList = osList;
  }

  public abstract void add(Object value);

  public abstract void addCopy(Object value);

  public abstract void insert(int position, Object value);

  public abstract void set(int position, Object value);

  public abstract T get(int position);

  /**
   * Caps the native long count, e.g. 3,000,000,000 elements report Integer.MAX_VALUE.
   */
  public final int size() {
    long size = osList.size();
    if (size < Integer.MAX_VALUE) {
      return (int) size;
    } else {
      return Integer.MAX_VALUE;
    }
  }

  public void insertNull(int position) {
    OsList.nativeInsertNull(osList.nativePtr, position);
  }

  public void setNull(int position) {
    OsList.nativeSetNull(osList.nativePtr, position);
  }
}
