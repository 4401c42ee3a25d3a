/*
 * Backs a record of two strings, bookId and planId, with a row of the Realm table
 * class_SaveBookAndPlanModel, where bookId is the primary key and has a search index. initTable
 * creates that table once. validateTable checks an existing table column by column and returns a
 * SaveBookAndPlanModelColumnInfo, which each proxy keeps to find its columns. The getters and
 * setters read and write the inherited row after checking that the inherited realm is still valid.
 * copyOrUpdate either returns an object already in the same Realm, or updates the row whose bookId
 * matches, or falls through to copy, which creates a new row.
 */
package io.realm;

import com.belviria.guoxue.model.SaveBookAndPlanModel;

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

public class SaveBookAndPlanModelRealmProxy extends SaveBookAndPlanModel
    implements RealmObjectProxy {

    /**
     * Resolves each of the two column indices by name once, so the accessors index the row
     * directly instead of searching by name on every call. The name-to-index map is also handed to
     * the base class.
     */
    static final class SaveBookAndPlanModelColumnInfo extends ColumnInfo {

        public final long bookIdIndex;
        public final long planIdIndex;

        SaveBookAndPlanModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.bookIdIndex = getValidColumnIndex(path, table, "SaveBookAndPlanModel", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.planIdIndex = getValidColumnIndex(path, table, "SaveBookAndPlanModel", "planId");
            indicesMap.put("planId", this.planIdIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices used by every accessor. Set once in the constructor from the info that
     * validateTable produced.
     */
    private final SaveBookAndPlanModelColumnInfo columnInfo;
    /**
     * Names are listed in the same order in which initTable adds the columns. The list is wrapped
     * unmodifiable so callers of getFieldNames can't change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("bookId");
        fieldNames.add("planId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a SaveBookAndPlanModelColumnInfo; any other ColumnInfo makes the cast
     * throw ClassCastException.
     */
    SaveBookAndPlanModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SaveBookAndPlanModelColumnInfo) columnInfo;
    }

    @Override
    public String getBookId() {
        realm.checkIfValid();
        return row.getString(columnInfo.bookIdIndex);
    }

    /**
     * A null value clears the cell with setNull rather than passing null to setString. initTable
     * creates the column as nullable, which is what allows this.
     */
    @Override
    public void setBookId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.bookIdIndex);
            return;
        }
        row.setString(columnInfo.bookIdIndex, value);
    }

    @Override
    public String getPlanId() {
        realm.checkIfValid();
        return row.getString(columnInfo.planIdIndex);
    }

    @Override
    public void setPlanId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.planIdIndex);
            return;
        }
        row.setString(columnInfo.planIdIndex, value);
    }

    /**
     * Creates the table only when it is absent: both columns are added as nullable strings, bookId
     * is indexed, and bookId is made the primary key. An existing table is returned untouched,
     * with no check of its layout.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SaveBookAndPlanModel")) {
            Table table = transaction.getTable("class_SaveBookAndPlanModel");
            table.addColumn(ColumnType.STRING, "bookId", true);
            table.addColumn(ColumnType.STRING, "planId", true);
            table.addSearchIndex(table.getColumnIndex("bookId"));
            table.setPrimaryKey("bookId");
            return table;
        }
        return transaction.getTable("class_SaveBookAndPlanModel");
    }

    /**
     * Rejects any table that differs from what initTable builds: exactly two columns, both
     * strings, both nullable, with bookId as primary key and carrying a search index. The
     * name-to-type map is read from positions 0 and 1 only, which is enough because the column
     * count was checked first.
     */
    public static SaveBookAndPlanModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SaveBookAndPlanModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The SaveBookAndPlanModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SaveBookAndPlanModel");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final SaveBookAndPlanModelColumnInfo columnInfo = new SaveBookAndPlanModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bookId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' is required. Either set @Required to field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Compares the stored primary-key column index with the position of bookId, so a table
        // keyed on planId, or with no key at all, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'bookId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("bookId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'bookId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("planId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.planIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planId' is required. Either set @Required to field 'planId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_SaveBookAndPlanModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the object itself when its realm has the same path as the target. Otherwise, with
     * update set, it looks for a row whose primary key equals the object's bookId; findFirstString
     * yields -1 when none matches. A match is wrapped in a new proxy and overwritten. With update
     * false, or when no row matches, copy adds a new row.
     */
    public static SaveBookAndPlanModel copyOrUpdate(Realm realm, SaveBookAndPlanModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        if (update) {
            Table table = realm.getTable(SaveBookAndPlanModel.class);
            long rowIndex = table.findFirstString(table.getPrimaryKey(), object.getBookId());
            if (rowIndex != -1L) {
                final SaveBookAndPlanModelRealmProxy realmObject = new SaveBookAndPlanModelRealmProxy(realm.getColumnInfo(SaveBookAndPlanModel.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache records the pair of standalone object and managed proxy, so the caller
                // can map the incoming object to the proxy that now stands for it.
                cache.put(object, realmObject);
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    public static SaveBookAndPlanModel copy(Realm realm, SaveBookAndPlanModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // createObject takes bookId as the primary-key value, so the row is keyed when it is
        // created; setBookId then writes the same value again.
        SaveBookAndPlanModel realmObject = realm.createObject(SaveBookAndPlanModel.class, newObject.getBookId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setBookId(newObject.getBookId());
        realmObject.setPlanId(newObject.getPlanId());
        return realmObject;
    }

    /**
     * Writes only planId, because the matched row already holds the bookId that was used to find
     * it.
     */
    static SaveBookAndPlanModel update(Realm realm, SaveBookAndPlanModel realmObject, SaveBookAndPlanModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setPlanId(newObject.getPlanId());
        return realmObject;
    }

    /**
     * Hashes the realm path, table name and row index, so two proxies over the same row give the
     * same value. The 64-bit index is folded by XOR with its upper half: for example 4294967297
     * (2^32+1) XOR 1 gives 2^32, which casts to the int 0.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity is the row, not the field values. Two proxies are equal only when both are this
     * exact class and share realm path, table name and row index, which are the same inputs
     * hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SaveBookAndPlanModelRealmProxy aSaveBookAndPlanModel = (SaveBookAndPlanModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSaveBookAndPlanModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSaveBookAndPlanModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aSaveBookAndPlanModel.row.getIndex()) return false;

        return true;
    }

}
