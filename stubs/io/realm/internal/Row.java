// Stand-in for Realm's io.realm.internal.Row: the cells of one table row, as the proxies read and write them.
package io.realm.internal;

public interface Row {

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    void setNull(long columnIndex);

    LinkView getLinkList(long columnIndex);

    long getIndex();

    Table getTable();

    boolean isAttached();
}
