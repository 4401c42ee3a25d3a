/*
 * Binds the GoodBookArrayDB model to a Realm table, class_GoodBookArrayDB, that holds one nullable
 * string column named array. Instances read and write that column through the realm and row fields
 * they inherit, using the index kept in their column info. The static methods create the table
 * when it is absent, check an existing table against the expected shape and return the resolved
 * index, build managed objects from JSON, and copy objects into a Realm. A proxy's identity is its
 * Realm path, table name and row index, and equals and hashCode both rest on those three.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.GoodBookArrayDB;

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

public class GoodBookArrayDBRealmProxy extends GoodBookArrayDB
    implements RealmObjectProxy {

    /**
     * Carries the resolved index of the single array column and also registers it by name through
     * setIndicesMap, so the index can be reached both as a field and from the name map.
     */
    static final class GoodBookArrayDBColumnInfo extends ColumnInfo {

        public final long arrayIndex;

        GoodBookArrayDBColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.arrayIndex = getValidColumnIndex(path, table, "GoodBookArrayDB", "array");
            indicesMap.put("array", this.arrayIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final GoodBookArrayDBColumnInfo columnInfo;
    /**
     * The persisted field names in column order. Every getFieldNames call returns this one shared
     * list, so it is wrapped unmodifiable to keep callers from changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("array");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. The cast means any ColumnInfo other than a GoodBookArrayDBColumnInfo fails
     * here with ClassCastException.
     */
    GoodBookArrayDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (GoodBookArrayDBColumnInfo) columnInfo;
    }

    @Override
    public String getArray() {
        // Each accessor calls checkIfValid before touching the row, so no read or write reaches
        // the row once the Realm refuses access.
        realm.checkIfValid();
        return row.getString(columnInfo.arrayIndex);
    }

    @Override
    public void setArray(String value) {
        realm.checkIfValid();
        // Null is stored as a real null. The column accepts it because initTable creates it
        // nullable and validateTable insists on that.
        if (value == null) {
            row.setNull(columnInfo.arrayIndex);
            return;
        }
        row.setString(columnInfo.arrayIndex, value);
    }

    /**
     * Shapes the table only when it does not yet exist. An existing table comes back untouched,
     * and checking its columns is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoodBookArrayDB")) {
            Table table = transaction.getTable("class_GoodBookArrayDB");
            table.addColumn(ColumnType.STRING, "array", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_GoodBookArrayDB");
    }

    /**
     * Throws RealmMigrationNeededException unless the table exists and has exactly one column,
     * named array, of type STRING and nullable. The first check that fails decides the message.
     */
    public static GoodBookArrayDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoodBookArrayDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The GoodBookArrayDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_GoodBookArrayDB");
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading only column 0 is enough, because the count check above has just guaranteed a
        // single column.
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability test needs the index that this
        // info resolves.
        final GoodBookArrayDBColumnInfo columnInfo = new GoodBookArrayDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("array")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'array' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("array") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'array' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arrayIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'array' is required. Either set @Required to field 'array' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_GoodBookArrayDB";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static GoodBookArrayDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new managed object is always created first. A missing key leaves the field at its
        // default, an explicit JSON null stores null, and any other value is read with getString.
        GoodBookArrayDB obj = realm.createObject(GoodBookArrayDB.class);
        if (json.has("array")) {
            if (json.isNull("array")) {
                obj.setArray(null);
            } else {
                obj.setArray(json.getString("array"));
            }
        }
        return obj;
    }

    public static GoodBookArrayDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        GoodBookArrayDB obj = realm.createObject(GoodBookArrayDB.class);
        // Reads exactly one JSON object. Values under any other name are skipped so the reader
        // stays in step. A null token is consumed with skipValue before null is stored. If array
        // occurs twice, the later value wins, since each occurrence calls the setter.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("array")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArray(null);
                } else {
                    obj.setArray(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static GoodBookArrayDB copyOrUpdate(Realm realm, GoodBookArrayDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is. An object whose
        // realm is null, or one from a Realm at another path, is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static GoodBookArrayDB copy(Realm realm, GoodBookArrayDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The source goes into the cache, mapped to the new managed object, before its field is
        // copied.
        GoodBookArrayDB realmObject = realm.createObject(GoodBookArrayDB.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setArray(newObject.getArray());
        return realmObject;
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Mixes path, table name and row index with the 17 and 31 scheme, where a null string adds
        // 0. The long index folds to an int by XOR of its halves: index 5 gives 5, while
        // 4294967297 XORs to 4294967296, which casts to 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for the same proxy class pointing at the same row: equal Realm paths (two
        // nulls count as equal), equal table names and the same row index. The stored array values
        // are never compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodBookArrayDBRealmProxy aGoodBookArrayDB = (GoodBookArrayDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodBookArrayDB.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodBookArrayDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aGoodBookArrayDB.row.getIndex()) return false;

        return true;
    }

}
