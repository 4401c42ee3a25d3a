/*
 * Backs FileSizeModel with a row of the table class_FileSizeModel, which has two non-null integer
 * columns: bookId, the indexed primary key, and size. initTable creates the table, and
 * validateTable checks an existing one and returns the column indexes the accessors read.
 * copyOrUpdate stores a plain FileSizeModel by overwriting the row with the same bookId or by
 * creating a new row. Every accessor calls realm.checkIfValid first, so realm, row and columnInfo
 * must all be set before use.
 */
package io.realm;

import com.belviria.guoxue.model.FileSizeModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSizeModelRealmProxy extends FileSizeModel
    implements RealmObjectProxy {

    /**
     * Holds the position of each column, looked up by name once, and keeps the same positions in a
     * map keyed by field name.
     */
    static final class FileSizeModelColumnInfo extends ColumnInfo {

        public final long bookIdIndex;
        public final long sizeIndex;

        FileSizeModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.bookIdIndex = getValidColumnIndex(path, table, "FileSizeModel", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.sizeIndex = getValidColumnIndex(path, table, "FileSizeModel", "size");
            indicesMap.put("size", this.sizeIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final FileSizeModelColumnInfo columnInfo;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("bookId");
        fieldNames.add("size");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    FileSizeModelRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if it is given another model's column info.
        this.columnInfo = (FileSizeModelColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        realm.checkIfValid();
        // The column holds 64 bits but is narrowed to int; values written through setBookId always
        // fit.
        return (int) row.getLong(columnInfo.bookIdIndex);
    }

    @Override
    public void setBookId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.bookIdIndex, value);
    }

    @Override
    public long getSize() {
        realm.checkIfValid();
        return row.getLong(columnInfo.sizeIndex);
    }

    @Override
    public void setSize(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sizeIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The hasTable check means an existing table is returned as it is and no columns are added
        // twice.
        if (!transaction.hasTable("class_FileSizeModel")) {
            Table table = transaction.getTable("class_FileSizeModel");
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "size", false);
            // Both the search index and the primary key on bookId are set here, and validateTable
            // rejects a table that lacks either.
            table.addSearchIndex(table.getColumnIndex("bookId"));
            table.setPrimaryKey("bookId");
            return table;
        }
        return transaction.getTable("class_FileSizeModel");
    }

    public static FileSizeModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FileSizeModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The FileSizeModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FileSizeModel");
        // The count must be exactly 2, so an extra column fails as well as a missing one.
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects each column's type by name, so the checks below are independent of column
        // order.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the checks below; they use its indexes to test whether a
        // column is nullable.
        final FileSizeModelColumnInfo columnInfo = new FileSizeModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bookId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be the bookId column itself, not just some key.
        if (table.getPrimaryKey() != table.getColumnIndex("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'bookId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("bookId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'bookId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("size")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("size") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'size' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'size' does support null values in the existing Realm file. Use corresponding boxed type for field 'size' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_FileSizeModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static FileSizeModel copyOrUpdate(Realm realm, FileSizeModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already stored in a Realm with the same path is returned as it is; an object
        // from a Realm with another path is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(FileSizeModel.class);
            // Finds the row whose primary key equals bookId; -1 means there is none.
            long rowIndex = table.findFirstLong(table.getPrimaryKey(), object.getBookId());
            if (rowIndex != -1L) {
                final FileSizeModelRealmProxy realmObject = new FileSizeModelRealmProxy(realm.getColumnInfo(FileSizeModel.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the plain object to the proxy that now stands for it.
                cache.put(object, realmObject);
                // The row keeps its bookId, which already matches, and only size is overwritten.
                return update(realm, realmObject, object, cache);
            }
        }
        // Reached when update is false or no row has this bookId.
        return copy(realm, object, update, cache);
    }

    public static FileSizeModel copy(Realm realm, FileSizeModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Creates the row with bookId as its primary key value.
        FileSizeModel realmObject = realm.createObject(FileSizeModel.class, newObject.getBookId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setBookId(newObject.getBookId());
        realmObject.setSize(newObject.getSize());
        return realmObject;
    }

    static FileSizeModel update(Realm realm, FileSizeModel realmObject, FileSizeModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // bookId is the key and already matches, so only size is copied.
        realmObject.setSize(newObject.getSize());
        return realmObject;
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and row index, the same three things equals
        // compares; for row 5 the last term adds 5.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a proxy never equals a plain FileSizeModel.
        if (o == null || getClass() != o.getClass()) return false;
        FileSizeModelRealmProxy aFileSizeModel = (FileSizeModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aFileSizeModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aFileSizeModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when they have the same realm path, the same table and the
        // same row index.
        if (row.getIndex() != aFileSizeModel.row.getIndex()) return false;

        return true;
    }

}
