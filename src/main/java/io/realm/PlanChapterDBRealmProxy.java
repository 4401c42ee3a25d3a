/*
 * Backs the PlanChapterDB model with a Realm table of four columns: three non-null integer ids and
 * one nullable string name. initTable creates the table when it is absent. validateTable checks an
 * existing table's shape and builds the PlanChapterDBColumnInfo whose column indexes every getter
 * and setter uses on the proxy's row. JSON objects, JSON streams and unmanaged instances all
 * become rows through realm.createObject and are then filled field by field through the setters.
 * Each accessor calls realm.checkIfValid before touching the row, and equals and hashCode identify
 * an object by Realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.PlanChapterDB;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanChapterDBRealmProxy extends PlanChapterDB
    implements RealmObjectProxy {

    /**
     * Column indexes resolved by validateTable for this table, shared by all accessors so none of
     * them looks a column up by name.
     */
    private final PlanChapterDBColumnInfo columnInfo;

    /**
     * The field order matches the column order initTable uses, and the list is wrapped
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("planChapterId");
        fieldNames.add("beginWordId");
        fieldNames.add("endWordId");
        fieldNames.add("planChapterName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The ColumnInfo passed in must be a PlanChapterDBColumnInfo, or this cast throws
     * ClassCastException.
     */
    PlanChapterDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PlanChapterDBColumnInfo) columnInfo;
    }

    @Override
    public int getPlanChapterId() {
        realm.checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits, so a value outside int
        // range written by other code would wrap, e.g. 4294967297 reads back as 1.
        return (int) row.getLong(columnInfo.planChapterIdIndex);
    }

    @Override
    public void setPlanChapterId(int value) {
        realm.checkIfValid();
        // The int widens to long with no loss, so every int value round-trips through the getter.
        row.setLong(columnInfo.planChapterIdIndex, value);
    }

    @Override
    public int getBeginWordId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.beginWordIdIndex);
    }

    @Override
    public void setBeginWordId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.beginWordIdIndex, value);
    }

    @Override
    public int getEndWordId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.endWordIdIndex);
    }

    @Override
    public void setEndWordId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.endWordIdIndex, value);
    }

    @Override
    public String getPlanChapterName() {
        realm.checkIfValid();
        // Returns null when the cell is null, which is possible because initTable creates this
        // column nullable.
        return row.getString(columnInfo.planChapterNameIndex);
    }

    @Override
    public void setPlanChapterName(String value) {
        realm.checkIfValid();
        // A null name needs setNull because setString is only used for non-null text; the column
        // accepts null since it is nullable.
        if (value == null) {
            row.setNull(columnInfo.planChapterNameIndex);
            return;
        }
        row.setString(columnInfo.planChapterNameIndex, value);
    }

    /**
     * Columns are only created when the table is absent; an existing table is returned as it is
     * without checking its columns, which validateTable does on its own.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlanChapterDB")) {
            Table table = transaction.getTable("class_PlanChapterDB");
            // The third argument false makes the three id columns non-nullable, matching the
            // primitive int fields, while the name column below is created nullable with true.
            table.addColumn(ColumnType.INTEGER, "planChapterId", false);
            table.addColumn(ColumnType.INTEGER, "beginWordId", false);
            table.addColumn(ColumnType.INTEGER, "endWordId", false);
            table.addColumn(ColumnType.STRING, "planChapterName", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_PlanChapterDB");
    }

    /**
     * The checks run in order: the table exists, it has exactly four columns, then each field's
     * presence, type and nullability. The first mismatch throws RealmMigrationNeededException
     * carrying the file path.
     */
    public static PlanChapterDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlanChapterDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PlanChapterDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PlanChapterDB");
        // A table with an extra or a missing column fails here before any per-field check, e.g.
        // five columns gives "expected 4 but was 5".
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects name-to-type pairs for columns 0 to 3; the count check above guarantees these
        // indexes exist.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because its constructor resolves each column index by
        // name, and the nullability checks below need those indexes.
        final PlanChapterDBColumnInfo columnInfo = new PlanChapterDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("planChapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planChapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planChapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planChapterId' in existing Realm file.");
        }
        // Ids map to primitive int, which cannot hold null, so a nullable id column is rejected.
        if (table.isColumnNullable(columnInfo.planChapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planChapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'planChapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("beginWordId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginWordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginWordId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beginWordId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.beginWordIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginWordId' does support null values in the existing Realm file. Use corresponding boxed type for field 'beginWordId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("endWordId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endWordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endWordId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'endWordId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.endWordIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endWordId' does support null values in the existing Realm file. Use corresponding boxed type for field 'endWordId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("planChapterName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planChapterName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planChapterName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planChapterName' in existing Realm file.");
        }
        // The reverse of the id checks: the name column must be nullable, since the String field
        // may be null.
        if (!table.isColumnNullable(columnInfo.planChapterNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planChapterName' is required. Either set @Required to field 'planChapterName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_PlanChapterDB";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row first, then copies only the keys present in the JSON, so absent keys leave
     * those columns as the new row has them. A null id throws after the row was created, and that
     * row is not removed here. Example: {"planChapterId":3,"planChapterName":null} sets id 3 and
     * name null and leaves both word ids untouched.
     */
    public static PlanChapterDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PlanChapterDB obj = realm.createObject(PlanChapterDB.class);
        if (json.has("planChapterId")) {
            if (json.isNull("planChapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planChapterId to null.");
            } else {
                obj.setPlanChapterId(json.getInt("planChapterId"));
            }
        }
        if (json.has("beginWordId")) {
            if (json.isNull("beginWordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field beginWordId to null.");
            } else {
                obj.setBeginWordId(json.getInt("beginWordId"));
            }
        }
        if (json.has("endWordId")) {
            if (json.isNull("endWordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field endWordId to null.");
            } else {
                obj.setEndWordId(json.getInt("endWordId"));
            }
        }
        if (json.has("planChapterName")) {
            if (json.isNull("planChapterName")) {
                obj.setPlanChapterName(null);
            } else {
                obj.setPlanChapterName(json.getString("planChapterName"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object key by key into a freshly created row. If a key repeats, the later
     * value overwrites the earlier one. For a null id the value is consumed before throwing, so
     * the reader is already past it.
     */
    public static PlanChapterDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PlanChapterDB obj = realm.createObject(PlanChapterDB.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("planChapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planChapterId to null.");
                } else {
                    obj.setPlanChapterId(reader.nextInt());
                }
            } else if (name.equals("beginWordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field beginWordId to null.");
                } else {
                    obj.setBeginWordId(reader.nextInt());
                }
            } else if (name.equals("endWordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field endWordId to null.");
                } else {
                    obj.setEndWordId(reader.nextInt());
                }
            } else if (name.equals("planChapterName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanChapterName(null);
                } else {
                    obj.setPlanChapterName(reader.nextString());
                }
            } else {
                // Unknown keys are skipped so the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned unchanged. Anything else,
     * including an object from another Realm file, is copied into a new row.
     */
    public static PlanChapterDB copyOrUpdate(Realm realm, PlanChapterDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Registers the source-to-copy mapping in the cache before the fields are copied. Each call
     * adds a new row, so copying the same unmanaged object twice yields two rows.
     */
    public static PlanChapterDB copy(Realm realm, PlanChapterDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        PlanChapterDB realmObject = realm.createObject(PlanChapterDB.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPlanChapterId(newObject.getPlanChapterId());
        realmObject.setBeginWordId(newObject.getBeginWordId());
        realmObject.setEndWordId(newObject.getEndWordId());
        realmObject.setPlanChapterName(newObject.getPlanChapterName());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a fixed string for an invalid object instead of reading its fields.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("PlanChapterDB = [");
        stringBuilder.append("{planChapterId:");
        stringBuilder.append(getPlanChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginWordId:");
        stringBuilder.append(getBeginWordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endWordId:");
        stringBuilder.append(getEndWordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planChapterName:");
        // Example output: PlanChapterDB =
        // [{planChapterId:1},{beginWordId:10},{endWordId:20},{planChapterName:null}].
        stringBuilder.append(getPlanChapterName() != null ? getPlanChapterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the same three values that equals compares, so two proxies on the same
        // row hash alike whatever their field contents.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain PlanChapterDB instance never equals a proxy,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        PlanChapterDBRealmProxy aPlanChapterDB = (PlanChapterDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPlanChapterDB.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPlanChapterDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last and is not enough on its own, because rows in different
        // files or tables can share an index.
        if (row.getIndex() != aPlanChapterDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each field, looked up by name once for each validated table.
     */
    static final class PlanChapterDBColumnInfo extends ColumnInfo {

        public final long planChapterIdIndex;
        public final long beginWordIdIndex;
        public final long endWordIdIndex;
        public final long planChapterNameIndex;

        PlanChapterDBColumnInfo(String path, Table table) {
            // The same name-to-index pairs are also stored in the map given to setIndicesMap, for
            // lookups by field name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.planChapterIdIndex = getValidColumnIndex(path, table, "PlanChapterDB", "planChapterId");
            indicesMap.put("planChapterId", this.planChapterIdIndex);

            this.beginWordIdIndex = getValidColumnIndex(path, table, "PlanChapterDB", "beginWordId");
            indicesMap.put("beginWordId", this.beginWordIdIndex);

            this.endWordIdIndex = getValidColumnIndex(path, table, "PlanChapterDB", "endWordId");
            indicesMap.put("endWordId", this.endWordIdIndex);

            this.planChapterNameIndex = getValidColumnIndex(path, table, "PlanChapterDB", "planChapterName");
            indicesMap.put("planChapterName", this.planChapterNameIndex);

            setIndicesMap(indicesMap);
        }
    }
}
