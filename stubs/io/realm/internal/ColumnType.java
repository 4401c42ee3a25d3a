// Stand-in for Realm's io.realm.internal.ColumnType: the column types the models use.
package io.realm.internal;

public enum ColumnType {
    INTEGER, STRING, BOOLEAN, LINK_LIST
}
