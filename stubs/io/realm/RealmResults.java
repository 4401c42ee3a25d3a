// Stand-in for Realm's io.realm.RealmResults: the objects a query matched, in table order.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    /** Removes the matched rows from the Realm, then empties the results. */
    @Override
    public void clear() {
        realm.checkIfValid();
        for (E object : this) {
            object.row.getTable().remove(object.row.getIndex());
        }
        super.clear();
    }
}
