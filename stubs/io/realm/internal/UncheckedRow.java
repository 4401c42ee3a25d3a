// Stand-in for Realm's io.realm.internal.UncheckedRow: a row of an in-memory Table, found by its index.
package io.realm.internal;

public class UncheckedRow implements Row {

    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) table.get(index, columnIndex);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.set(index, columnIndex, value);
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.get(index, columnIndex);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.set(index, columnIndex, value);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.get(index, columnIndex);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.set(index, columnIndex, value);
    }

    @Override
    public void setNull(long columnIndex) {
        table.set(index, columnIndex, null);
    }

    @Override
    public LinkView getLinkList(long columnIndex) {
        return (LinkView) table.get(index, columnIndex);
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isAttached() {
        return table.isRowAttached(index);
    }
}
