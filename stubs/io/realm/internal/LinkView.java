// Stand-in for Realm's io.realm.internal.LinkView: the ordered row indices of a link-list cell.
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LinkView implements Serializable {

    private final Table target;
    private final List<Long> rows = new ArrayList<Long>();
    private int version;

    LinkView(Table target) {
        this.target = target;
    }

    public synchronized void clear() {
        rows.clear();
        version++;
    }

    public synchronized void add(long rowIndex) {
        rows.add(rowIndex);
        version++;
    }

    synchronized LinkView copy() {
        LinkView copy = new LinkView(target);
        copy.rows.addAll(rows);
        return copy;
    }

    synchronized void restore(LinkView saved) {
        rows.clear();
        rows.addAll(saved.rows);
        version++;
    }

    /** Changes on every clear and add, so a list read from this view knows when to read it again. */
    public synchronized int getVersion() {
        return version;
    }

    /** The linked rows still in the target table, in link order. */
    public List<Long> getAttachedRows() {
        List<Long> linked;
        synchronized (this) {
            linked = new ArrayList<Long>(rows);
        }
        List<Long> attached = new ArrayList<Long>();
        for (Long row : linked) {
            if (target.isRowAttached(row)) attached.add(row);
        }
        return attached;
    }

    private synchronized void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        out.defaultWriteObject();
    }
}
