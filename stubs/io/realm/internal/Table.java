// Stand-in for Realm's io.realm.internal.Table: an in-memory table of typed columns and rows. A removed row keeps
// its index as a hole, so the row indices held by proxies and link lists stay valid.
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table implements Serializable {

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Boolean> nullables = new ArrayList<Boolean>();
    private final List<Table> linkTargets = new ArrayList<Table>();
    private final Set<Long> searchIndices = new HashSet<Long>();
    private final List<Object[]> rows = new ArrayList<Object[]>();
    private long primaryKey = -1;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long addColumn(ColumnType type, String name, boolean nullable) {
        return addColumnLink(type, name, null, nullable);
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        return addColumnLink(type, name, target, false);
    }

    private synchronized long addColumnLink(ColumnType type, String name, Table target, boolean nullable) {
        columnNames.add(name);
        columnTypes.add(type);
        nullables.add(nullable);
        linkTargets.add(target);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == null) continue;
            Object[] row = java.util.Arrays.copyOf(rows.get(i), columnNames.size());
            row[row.length - 1] = defaultValue(row.length - 1);
            rows.set(i, row);
        }
        return columnNames.size() - 1;
    }

    public synchronized void setPrimaryKey(String columnName) {
        primaryKey = columnName.isEmpty() ? -1 : getColumnIndex(columnName);
    }

    public synchronized long getPrimaryKey() {
        return primaryKey;
    }

    public synchronized void addSearchIndex(long columnIndex) {
        searchIndices.add(columnIndex);
    }

    public synchronized boolean hasSearchIndex(long columnIndex) {
        return searchIndices.contains(columnIndex);
    }

    public synchronized long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public synchronized long getColumnCount() {
        return columnNames.size();
    }

    public synchronized String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public synchronized ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public synchronized boolean isColumnNullable(long columnIndex) {
        return nullables.get((int) columnIndex);
    }

    public synchronized Table getLinkTarget(long columnIndex) {
        return linkTargets.get((int) columnIndex);
    }

    /**
     * This stub compares only the two tables' names, unlike Realm's hasSameSchema, which compares
     * the columns of both tables.
     */
    public boolean hasSameSchema(Table table) {
        return name.equals(table.getName());
    }

    /** The index of the first row whose column holds value, or -1. */
    public synchronized long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public synchronized long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    private long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null && java.util.Objects.equals(value, rows.get(i)[(int) columnIndex])) return i;
        }
        return -1;
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }

    /** Adds a row holding each column's default: 0, false, "" or null, and an empty link list. */
    public synchronized long addEmptyRow() {
        Object[] row = new Object[columnNames.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(i);
        }
        rows.add(row);
        return rows.size() - 1;
    }

    private Object defaultValue(int column) {
        switch (columnTypes.get(column)) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case LINK_LIST: return new LinkView(linkTargets.get(column));
            default: return nullables.get(column) ? null : "";
        }
    }

    public synchronized void remove(long rowIndex) {
        // Realm's remove instead compacts the table, moving every later row up by one index.
        rows.set((int) rowIndex, null);
    }

    /** The number of row indices given out, removed rows included. */
    public synchronized long size() {
        // Realm's size drops by one with each removed row, unlike this count.
        return rows.size();
    }

    public synchronized boolean isRowAttached(long rowIndex) {
        return rowIndex < rows.size() && rows.get((int) rowIndex) != null;
    }

    synchronized Object get(long rowIndex, long columnIndex) {
        return attached(rowIndex)[(int) columnIndex];
    }

    synchronized void set(long rowIndex, long columnIndex, Object value) {
        if (value == null && !nullables.get((int) columnIndex)) {
            throw new IllegalArgumentException("Column '" + getColumnName(columnIndex) + "' of " + name + " is not nullable.");
        }
        attached(rowIndex)[(int) columnIndex] = value;
    }

    private Object[] attached(long rowIndex) {
        Object[] row = rows.get((int) rowIndex);
        if (row == null) {
            throw new IllegalStateException("Row " + rowIndex + " of " + name + " has been removed.");
        }
        return row;
    }

    /** A copy of the rows, each link list copied too. */
    synchronized List<Object[]> copyRows() {
        List<Object[]> copy = new ArrayList<Object[]>();
        for (Object[] row : rows) {
            Object[] saved = row == null ? null : row.clone();
            for (int i = 0; saved != null && i < saved.length; i++) {
                if (saved[i] instanceof LinkView) saved[i] = ((LinkView) saved[i]).copy();
            }
            copy.add(saved);
        }
        return copy;
    }

    /** Puts back copied rows; a row's link list keeps its object and takes the copy's links. */
    synchronized void restoreRows(List<Object[]> saved) {
        for (int i = 0; i < saved.size() && i < rows.size(); i++) {
            Object[] row = saved.get(i);
            for (int c = 0; row != null && rows.get(i) != null && c < row.length; c++) {
                if (row[c] instanceof LinkView) {
                    ((LinkView) rows.get(i)[c]).restore((LinkView) row[c]);
                    row[c] = rows.get(i)[c];
                }
            }
        }
        rows.clear();
        rows.addAll(saved);
    }

    private synchronized void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        out.defaultWriteObject();
    }
}
