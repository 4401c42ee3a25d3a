/*
 * Gives the Phoneticizes model its Realm storage: a table class_Phoneticizes with one nullable
 * string column, content. The getter and setter read and write that column through the inherited
 * realm and row, using the index held in the column info. Static methods set up or validate the
 * table, build a managed Phoneticizes from a JSONObject or a streaming JsonReader, and copy
 * objects into a Realm, registering each copy in a caller-supplied cache. equals and hashCode
 * identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.Phoneticizes;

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

public class PhoneticizesRealmProxy extends Phoneticizes
    implements RealmObjectProxy {

    /**
     * Keeps the resolved content index and registers it by name through setIndicesMap, so it is
     * available as a field and from the name map.
     */
    static final class PhoneticizesColumnInfo extends ColumnInfo {

        public final long contentIndex;

        PhoneticizesColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.contentIndex = getValidColumnIndex(path, table, "Phoneticizes", "content");
            indicesMap.put("content", this.contentIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final PhoneticizesColumnInfo columnInfo;
    /**
     * Field names in the same order as the table's columns, wrapped so that callers of
     * getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("content");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts the given info; passing a ColumnInfo built for another model throws
     * ClassCastException.
     */
    PhoneticizesRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PhoneticizesColumnInfo) columnInfo;
    }

    @Override
    public String getContent() {
        // checkIfValid guards the read, so nothing is read through a Realm that rejects access.
        realm.checkIfValid();
        return row.getString(columnInfo.contentIndex);
    }

    @Override
    public void setContent(String value) {
        realm.checkIfValid();
        // Null becomes setNull on the nullable column; any other string goes through setString.
        if (value == null) {
            row.setNull(columnInfo.contentIndex);
            return;
        }
        row.setString(columnInfo.contentIndex, value);
    }

    /**
     * Creates and shapes the table only when hasTable reports it missing. An existing table is
     * returned without looking at its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Phoneticizes")) {
            Table table = transaction.getTable("class_Phoneticizes");
            table.addColumn(ColumnType.STRING, "content", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Phoneticizes");
    }

    /**
     * Fails with RealmMigrationNeededException unless the table exists with exactly one column
     * called content, of type STRING, that allows null.
     */
    public static PhoneticizesColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Phoneticizes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Phoneticizes class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Phoneticizes");
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // One pass over one column suffices, because the count check above fixed the column count
        // at 1.
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Created ahead of the checks, since the nullable test needs its content index.
        final PhoneticizesColumnInfo columnInfo = new PhoneticizesColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'content' is required. Either set @Required to field 'content' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Phoneticizes";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Phoneticizes createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Creates the managed object first. Without a content key the field keeps its default; a
        // JSON null stores null; any other value is read with getString.
        Phoneticizes obj = realm.createObject(Phoneticizes.class);
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.setContent(null);
            } else {
                obj.setContent(json.getString("content"));
            }
        }
        return obj;
    }

    public static Phoneticizes createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Phoneticizes obj = realm.createObject(Phoneticizes.class);
        // Consumes exactly one JSON object from the reader. Values under unknown keys are skipped
        // so parsing stays aligned. A null token is consumed before null is stored. A repeated
        // content key ends with the last value written.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContent(null);
                } else {
                    obj.setContent(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Phoneticizes copyOrUpdate(Realm realm, Phoneticizes object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Managed objects from a Realm at the same path are returned unchanged. Unmanaged ones, or
        // objects from another Realm path, are copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static Phoneticizes copy(Realm realm, Phoneticizes newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Maps the source to the new managed object in the cache before copying content across.
        Phoneticizes realmObject = realm.createObject(Phoneticizes.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setContent(newObject.getContent());
        return realmObject;
    }

    @Override
    public int hashCode() {
        // Builds the hash from Realm path, table name and row index, multiplying by 31 at each
        // step from a start of 17. A row index of 4294967296 XORs its halves to 4294967297, which
        // casts to 1.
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
        // Equal only when both are this proxy class and share Realm path, table name and row
        // index. Two rows holding the same content are still unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhoneticizesRealmProxy aPhoneticizes = (PhoneticizesRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPhoneticizes.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPhoneticizes.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aPhoneticizes.row.getIndex()) return false;

        return true;
    }

}
