/*
 * Subclass of RealmObjectSchema that adds nothing; its constructor passes all four arguments
 * straight through.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import io.realm.internal.Table;

public class RealmObjectTable extends RealmObjectSchema {

    public RealmObjectTable(BaseRealm realm, RealmSchema schema, Table nativePointer, ColumnInfo columnInfoCache) {
		super(realm, schema, nativePointer, columnInfoCache);
	}
}
