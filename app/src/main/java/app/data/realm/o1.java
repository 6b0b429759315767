/*
 * Hands its realm, schema and table, plus a z2.a built over that same table, to z2.
 */
package app.data.realm;

import io.realm.internal.Table;

public class o1 extends z2 {
    public o1(w realm, c3 schema, Table table) {
        super(realm, schema, table, new z2.a(table));
    }
}
