// Stand-in for Realm's io.realm.RealmQuery: AND of conditions on a model's table, matched row by row.
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private static final int EQUAL = 0, AT_LEAST = 1, AT_MOST = -1;

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<Object> values = new ArrayList<Object>();
    private final List<Integer> comparisons = new ArrayList<Integer>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        table = realm.getTable(clazz);
    }

    /**
     * Conditions are stored without checking the value against the column's type: an equality
     * value of the wrong type never matches, and a range on a non-integer column throws
     * ClassCastException when rows are matched, whereas Realm rejects a type mismatch at once with
     * IllegalArgumentException.
     */
    private RealmQuery<E> add(String fieldName, Object value, int comparison) {
        columns.add(column(fieldName));
        values.add(value);
        comparisons.add(comparison);
        return this;
    }

    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
        return column;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, EQUAL);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return add(fieldName, (long) value, EQUAL);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value == null ? null : (long) value, EQUAL);
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return add(fieldName, value, EQUAL);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return add(fieldName, (long) value, AT_LEAST);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return add(fieldName, (long) value, AT_MOST);
    }

    private Object value(Row row, long column) {
        ColumnType type = table.getColumnType(column);
        if (type == ColumnType.INTEGER) return row.getLong(column);
        if (type == ColumnType.BOOLEAN) return row.getBoolean(column);
        return row.getString(column);
    }

    private boolean matches(Row row) {
        for (int i = 0; i < columns.size(); i++) {
            Object value = value(row, columns.get(i));
            Object wanted = values.get(i);
            if (comparisons.get(i) == EQUAL) {
                if (wanted == null ? value != null : !wanted.equals(value)) return false;
            } else if (((Long) value).compareTo((Long) wanted) * comparisons.get(i) < 0) {
                return false;
            }
        }
        return true;
    }

    public RealmResults<E> findAll() {
        return find(false);
    }

    /** The first match, or null. */
    public E findFirst() {
        RealmResults<E> results = find(true);
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Each find scans every row and builds a fixed list, so later writes do not show in it, unlike
     * Realm's RealmResults, which stay live.
     */
    private RealmResults<E> find(boolean firstOnly) {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<E>(realm);
        for (long i = 0; i < table.size() && !(firstOnly && results.size() > 0); i++) {
            if (table.isRowAttached(i) && matches(table.getUncheckedRow(i))) {
                results.add(realm.get(clazz, i));
            }
        }
        return results;
    }

    /** The greatest value of an integer field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        long column = column(fieldName);
        Long max = null;
        for (E object : findAll()) {
            long value = object.row.getLong(column);
            if (max == null || value > max) max = value;
        }
        return max;
    }
}
