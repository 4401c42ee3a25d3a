// Stand-in for Realm's io.realm.internal.RealmProxyMediator: maps each model class to its generated proxy.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;
import java.util.Map;

public abstract class RealmProxyMediator {

    public abstract List<Class<? extends RealmObject>> getModelClasses();

    public abstract Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction);

    public abstract ColumnInfo validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction);

    public abstract String getTableName(Class<? extends RealmObject> clazz);

    public abstract <E extends RealmObject> E newInstance(Class<E> clazz, ColumnInfo columnInfo);

    public abstract <E extends RealmObject> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmObject, RealmObjectProxy> cache);
}
