// Stand-in for Realm's io.realm.RealmList: a plain list, or, when a proxy hands it out, the link list of a row,
// read again from the row's LinkView whenever that has changed.
package io.realm;

import io.realm.internal.LinkView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class RealmList<E extends RealmObject> extends java.util.ArrayList<E> {

    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;
    private int version = -1;

    public RealmList() {
        this(null, null, null);
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    private void refresh() {
        if (view == null || version == view.getVersion()) return;
        realm.checkIfValid();
        super.clear();
        version = view.getVersion();
        for (long row : view.getAttachedRows()) {
            super.add(realm.get(clazz, row));
        }
    }

    /** On a managed list an object of another Realm, or of none, is first copied into this Realm. */
    @Override
    public boolean add(E object) {
        if (view == null) return super.add(object);
        refresh();
        E managed = object;
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            boolean update = realm.getTable(clazz).getPrimaryKey() != -1;
            managed = Realm.mediator.copyOrUpdate(realm, object, update, new HashMap<RealmObject, io.realm.internal.RealmObjectProxy>());
        }
        view.add(managed.row.getIndex());
        version = view.getVersion();
        return super.add(managed);
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        if (view == null) return super.addAll(objects);
        for (E object : objects) {
            add(object);
        }
        return !objects.isEmpty();
    }

    @Override
    public void clear() {
        if (view != null) view.clear();
        super.clear();
    }

    @Override
    public E get(int index) {
        refresh();
        return super.get(index);
    }

    @Override
    public int size() {
        refresh();
        return super.size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Iterator<E> iterator() {
        refresh();
        return super.iterator();
    }

    @Override
    public Object[] toArray() {
        refresh();
        return super.toArray();
    }
}
