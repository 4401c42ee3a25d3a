// Stand-in for Realm's io.realm.RealmObject: the base of every model. A managed object (a generated proxy) holds
// its Realm and its table row; the proxies read and write the row.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected transient Realm realm;
    protected transient Row row;

    /** False once the row has been removed; an unmanaged object is never valid. */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
