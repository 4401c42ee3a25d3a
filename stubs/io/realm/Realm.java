// Stand-in for Realm's io.realm.Realm (the native client does not run here). All instances of one file share its
// in-memory tables; getInstance on a thread hands out that thread's instance again, counted, as Realm does, and
// close() releases one count. The file is created on first open; its tables are read when the first instance
// opens it and written to it on each commit and when the last instance closes. Writes apply at once: a
// transaction holds no lock, and one left open by an exception does no harm. cancelTransaction puts back the
// rows as they stood when beginTransaction copied them.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {

    static final RealmProxyMediator mediator = new DefaultRealmModuleMediator();
    private static final Map<String, ImplicitTransaction> files = new HashMap<String, ImplicitTransaction>();
    private static final Map<String, Integer> openCounts = new HashMap<String, Integer>();
    private static final ThreadLocal<Map<String, Realm>> threadRealms = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    private final String path;
    private final ImplicitTransaction transaction;
    private final Map<String, Realm> owner;
    private Map<String, List<Object[]>> begun;
    private final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmObject>, ColumnInfo>();
    private int references;

    private Realm(String path, Map<String, Realm> owner) {
        this.path = path;
        this.owner = owner;
        transaction = open(path);
        synchronized (transaction) {
            for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
                mediator.createTable(clazz, transaction);
            }
            for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
                columnInfos.put(clazz, mediator.validateTable(clazz, transaction));
            }
            if (!new java.io.File(path).exists()) {
                transaction.save();
            }
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> realms = threadRealms.get();
        Realm realm = realms.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration.getPath(), realms);
            realms.put(realm.path, realm);
        }
        realm.references++;
        return realm;
    }

    private static synchronized ImplicitTransaction open(String path) {
        ImplicitTransaction transaction = files.get(path);
        if (transaction == null) {
            transaction = new ImplicitTransaction(path);
            files.put(path, transaction);
            openCounts.put(path, 0);
        }
        openCounts.put(path, openCounts.get(path) + 1);
        return transaction;
    }

    private static synchronized void release(String path) {
        int count = openCounts.get(path) - 1;
        openCounts.put(path, count);
        if (count == 0) {
            openCounts.remove(path);
            files.remove(path).save();
        }
    }

    public void close() {
        if (references <= 0) return;
        if (--references == 0) {
            owner.remove(path);
            release(path);
        }
    }

    public boolean isClosed() {
        return references <= 0;
    }

    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public String getPath() {
        return path;
    }

    public void beginTransaction() {
        checkIfValid();
        begun = transaction.copyRows();
    }

    public void cancelTransaction() {
        checkIfValid();
        transaction.restoreRows(begun);
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.save();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = createObject(clazz);
        long column = getTable(clazz).getPrimaryKey();
        if (primaryKeyValue instanceof Number) {
            object.row.setLong(column, ((Number) primaryKeyValue).longValue());
        } else {
            object.row.setString(column, (String) primaryKeyValue);
        }
        return object;
    }

    /** Copies the object in, or overwrites the stored one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (getTable(object.getClass()).getPrimaryKey() == -1) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return mediator.copyOrUpdate(this, object, true, new HashMap<RealmObject, RealmObjectProxy>());
    }

    @SuppressWarnings("unchecked")
    public Table getTable(Class<? extends RealmObject> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            clazz = (Class<? extends RealmObject>) clazz.getSuperclass();
        }
        return transaction.getTable(mediator.getTableName(clazz));
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        return columnInfos.get(clazz);
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        E object = mediator.newInstance(clazz, getColumnInfo(clazz));
        object.realm = this;
        object.row = getTable(clazz).getUncheckedRow(rowIndex);
        return object;
    }
}
