/*
 * Backs the RecordList model with a Realm table row. The accessors read and write three integer
 * columns of the current row, using column indices that a RecordListColumnInfo resolved once by
 * name. initTable creates the class_RecordList table with these columns when it is absent.
 * validateTable checks an existing table column by column and returns the index holder that the
 * constructor then needs. copyOrUpdate and copy bring an object into a Realm, and equals and
 * hashCode identify a proxy by Realm path, table name and row index rather than by its field
 * values.
 */
package io.realm;

import com.belviria.guoxue.model.RecordList;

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

public class RecordListRealmProxy extends RecordList
    implements RealmObjectProxy {

    /**
     * Resolves each field's column index by name in the given table. It keeps the indices both as
     * public fields, which the accessors read, and as a name-to-index map passed to setIndicesMap.
     */
    static final class RecordListColumnInfo extends ColumnInfo {

        public final long hideItemIndex;
        public final long bookIdIndex;
        public final long uidIndex;

        RecordListColumnInfo(String path, Table table) {
            // The capacity of 3 matches the three fields, and each index goes into the map under
            // the same name used to look it up.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.hideItemIndex = getValidColumnIndex(path, table, "RecordList", "hideItem");
            indicesMap.put("hideItem", this.hideItemIndex);

            this.bookIdIndex = getValidColumnIndex(path, table, "RecordList", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.uidIndex = getValidColumnIndex(path, table, "RecordList", "uid");
            indicesMap.put("uid", this.uidIndex);

            // The map is registered only after all three lookups have run.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Every getter and setter reads its column index from here, so it must describe the layout of
     * the table the row belongs to.
     */
    private final RecordListColumnInfo columnInfo;
    /**
     * Field names in column order, wrapped unmodifiable so getFieldNames can hand out this one
     * shared list without callers changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("hideItem");
        fieldNames.add("bookId");
        fieldNames.add("uid");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast means that any ColumnInfo other than a RecordListColumnInfo fails here with a
     * ClassCastException.
     */
    RecordListRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RecordListColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getHideItem() {
        // Checks the owning Realm before the row is touched; every accessor in this class starts
        // with this call.
        realm.checkIfValid();
        // The column holds a long, but the setters only write int values widened to long, so the
        // cast loses nothing for them. A larger stored value would be truncated, for example
        // 4294967297 (2^32 + 1) reads back as 1.
        return (int) row.getLong(columnInfo.hideItemIndex);
    }

    @Override
    public void setHideItem(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.hideItemIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.bookIdIndex);
    }

    @Override
    public void setBookId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.bookIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getUid() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.uidIndex);
    }

    @Override
    public void setUid(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.uidIndex, value);
    }

    /**
     * Builds the table on first use with three integer columns in the same order as FIELD_NAMES.
     * An existing table is returned as it is, without any check of its columns; that check is left
     * to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecordList")) {
            Table table = transaction.getTable("class_RecordList");
            // The false flag makes each column non-nullable, which validateTable later demands for
            // these int fields.
            table.addColumn(ColumnType.INTEGER, "hideItem", false);
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "uid", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RecordList");
    }

    /**
     * Checks, in order, that the table exists, that it has exactly three columns, and that each
     * field is present, integer-typed and non-nullable. It throws RealmMigrationNeededException
     * with the Realm path at the first mismatch and otherwise returns the resolved indices for the
     * proxy constructor.
     */
    public static RecordListColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecordList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RecordList class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RecordList");
        // The count check comes first so the loop below reads only columns 0 to 2. A table with
        // all three fields plus one extra still fails here, with "expected 3 but was 4".
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps each column name to its type so the field checks can find a field by name, whatever
        // its position.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because the nullability tests address
        // columns by index.
        final RecordListColumnInfo columnInfo = new RecordListColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("hideItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hideItem' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hideItem") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'hideItem' in existing Realm file.");
        }
        // An int field cannot hold null, so a nullable column is rejected even when its type is
        // INTEGER.
        if (table.isColumnNullable(columnInfo.hideItemIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hideItem' does support null values in the existing Realm file. Use corresponding boxed type for field 'hideItem' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bookId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("uid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'uid' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.uidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'uid' does support null values in the existing Realm file. Use corresponding boxed type for field 'uid' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_RecordList";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm with the same path. An
     * object whose realm is null, or whose realm is at another path, goes through copy.
     */
    public static RecordList copyOrUpdate(Realm realm, RecordList object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Always creates a new row in the target Realm and records the source-to-copy pair in the
     * caller's cache before copying the three values through the proxy setters. The cast relies on
     * createObject returning a proxy.
     */
    public static RecordList copy(Realm realm, RecordList newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RecordList realmObject = realm.createObject(RecordList.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setHideItem(newObject.getHideItem());
        realmObject.setBookId(newObject.getBookId());
        realmObject.setUid(newObject.getUid());
        return realmObject;
    }

    /**
     * Combines the same three values that equals compares, using the 17/31 multiply-and-add
     * pattern, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves. Index 5
        // gives 5, while 4294967297 gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same-named table in a Realm with the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordListRealmProxy aRecordList = (RecordListRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRecordList.realm.getPath();
        // Null-safe comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRecordList.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRecordList.row.getIndex()) return false;

        return true;
    }

}
