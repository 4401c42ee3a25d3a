/*
 * Maps a story record of two strings and six ints onto rows of the Realm table class_StoryDB; no
 * field is used as a lookup key. initTable creates the table, and validateTable checks an existing
 * one and returns the StoryDBColumnInfo that the proxy keeps. Each accessor checks the inherited
 * realm before reading or writing the inherited row. New rows come from three routes that all
 * start with realm.createObject: a JSONObject, a streamed JsonReader, or copy of a standalone
 * object. In JSON input, int fields reject null while string fields accept it. equals and hashCode
 * identify a proxy by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.StoryDB;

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

public class StoryDBRealmProxy extends StoryDB
    implements RealmObjectProxy {

    /**
     * Looks up each of the eight column indices by name once and keeps them as fields. It also
     * builds a name-to-index map, sized for eight entries, and gives it to the base class.
     */
    static final class StoryDBColumnInfo extends ColumnInfo {

        public final long storyIdIndex;
        public final long titleIndex;
        public final long contentIndex;
        public final long sysflagIndex;
        public final long bookIdIndex;
        public final long chapterIdIndex;
        public final long planIdIndex;
        public final long explainIdIndex;

        StoryDBColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.storyIdIndex = getValidColumnIndex(path, table, "StoryDB", "storyId");
            indicesMap.put("storyId", this.storyIdIndex);

            this.titleIndex = getValidColumnIndex(path, table, "StoryDB", "title");
            indicesMap.put("title", this.titleIndex);

            this.contentIndex = getValidColumnIndex(path, table, "StoryDB", "content");
            indicesMap.put("content", this.contentIndex);

            this.sysflagIndex = getValidColumnIndex(path, table, "StoryDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);

            this.bookIdIndex = getValidColumnIndex(path, table, "StoryDB", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.chapterIdIndex = getValidColumnIndex(path, table, "StoryDB", "chapterId");
            indicesMap.put("chapterId", this.chapterIdIndex);

            this.planIdIndex = getValidColumnIndex(path, table, "StoryDB", "planId");
            indicesMap.put("planId", this.planIdIndex);

            this.explainIdIndex = getValidColumnIndex(path, table, "StoryDB", "explainId");
            indicesMap.put("explainId", this.explainIdIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Indices for all eight columns. Fixed in the constructor and used by every getter and setter.
     */
    private final StoryDBColumnInfo columnInfo;
    /**
     * Listed in the same order as the columns added in initTable. Unmodifiable, so getFieldNames
     * can hand out the same list on every call.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("storyId");
        fieldNames.add("title");
        fieldNames.add("content");
        fieldNames.add("sysflag");
        fieldNames.add("bookId");
        fieldNames.add("chapterId");
        fieldNames.add("planId");
        fieldNames.add("explainId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Must receive a StoryDBColumnInfo; any other ColumnInfo makes the cast throw
     * ClassCastException.
     */
    StoryDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StoryDBColumnInfo) columnInfo;
    }

    /**
     * The column stores a long, and the cast keeps only its low 32 bits: a stored 4294967303
     * (2^32+7) comes back as 7.
     */
    @Override
    @SuppressWarnings("cast")
    public int getStoryId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.storyIdIndex);
    }

    /**
     * The int widens to long without loss, so any value written here reads back unchanged through
     * getStoryId.
     */
    @Override
    public void setStoryId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.storyIdIndex, value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.titleIndex);
    }

    /**
     * Null goes through setNull instead of setString; initTable makes title nullable so the cell
     * can hold it.
     */
    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.titleIndex);
            return;
        }
        row.setString(columnInfo.titleIndex, value);
    }

    @Override
    public String getContent() {
        realm.checkIfValid();
        return row.getString(columnInfo.contentIndex);
    }

    @Override
    public void setContent(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contentIndex);
            return;
        }
        row.setString(columnInfo.contentIndex, value);
    }

    /**
     * Same long-to-int narrowing as getStoryId. Each int getter below works the same way.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, value);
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
    public int getChapterId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.chapterIdIndex);
    }

    @Override
    public void setChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.chapterIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPlanId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planIdIndex);
    }

    @Override
    public void setPlanId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getExplainId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.explainIdIndex);
    }

    @Override
    public void setExplainId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.explainIdIndex, value);
    }

    /**
     * Builds the table only when it is absent: two nullable string columns and six non-nullable
     * integer columns, in the order FIELD_NAMES lists. An existing table is returned without any
     * check; validateTable does that check separately.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoryDB")) {
            Table table = transaction.getTable("class_StoryDB");
            table.addColumn(ColumnType.INTEGER, "storyId", false);
            table.addColumn(ColumnType.STRING, "title", true);
            table.addColumn(ColumnType.STRING, "content", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "chapterId", false);
            table.addColumn(ColumnType.INTEGER, "planId", false);
            table.addColumn(ColumnType.INTEGER, "explainId", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_StoryDB");
    }

    /**
     * Accepts a table only if it has exactly eight columns and each named field exists with the
     * type and nullability that initTable gives it: strings nullable, integers not nullable. Each
     * failure throws RealmMigrationNeededException carrying the Realm's path. The type map reads
     * positions 0 to 7, which is valid because the column count was checked first.
     */
    public static StoryDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoryDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StoryDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StoryDB");
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, so the nullability tests can address columns by their
        // resolved index rather than by position.
        final StoryDBColumnInfo columnInfo = new StoryDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("storyId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId' in existing Realm file.");
        }
        // For int fields the test is inverted: a nullable column fails, because a primitive int
        // can't hold null.
        if (table.isColumnNullable(columnInfo.storyIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        // For string fields the column must be nullable, since the setters store null through
        // setNull.
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'content' is required. Either set @Required to field 'content' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("sysflag")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sysflag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysflag") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sysflag' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sysflagIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sysflag' does support null values in the existing Realm file. Use corresponding boxed type for field 'sysflag' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("chapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'chapterId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.chapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'chapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("planId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.planIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planId' does support null values in the existing Realm file. Use corresponding boxed type for field 'planId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("explainId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'explainId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("explainId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'explainId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.explainIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'explainId' does support null values in the existing Realm file. Use corresponding boxed type for field 'explainId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_StoryDB";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a fresh row before reading any key, so every call adds a row whatever update is.
     * Keys missing from the JSON leave that column at whatever the new row holds. A JSON null for
     * a string field stores null. A JSON null for an int field throws IllegalArgumentException, by
     * which point the row already exists.
     */
    public static StoryDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        StoryDB obj = realm.createObject(StoryDB.class);
        // has is checked before isNull, so an absent key is passed over while a key present with
        // null is rejected.
        if (json.has("storyId")) {
            if (json.isNull("storyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field storyId to null.");
            } else {
                // org.json's getInt coerces its input. A numeric string such as "12" is accepted,
                // a double such as 3.9 is stored as 3, and a non-numeric value throws
                // JSONException.
                obj.setStoryId(json.getInt("storyId"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle(null);
            } else {
                obj.setTitle(json.getString("title"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.setContent(null);
            } else {
                obj.setContent(json.getString("content"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag(json.getInt("sysflag"));
            }
        }
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
            } else {
                obj.setBookId(json.getInt("bookId"));
            }
        }
        if (json.has("chapterId")) {
            if (json.isNull("chapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
            } else {
                obj.setChapterId(json.getInt("chapterId"));
            }
        }
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
            } else {
                obj.setPlanId(json.getInt("planId"));
            }
        }
        if (json.has("explainId")) {
            if (json.isNull("explainId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field explainId to null.");
            } else {
                obj.setExplainId(json.getInt("explainId"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object key by key into a newly created row, so the reader must be positioned
     * before a BEGIN_OBJECT token. Keys may come in any order, and a repeated key overwrites the
     * earlier value. endObject consumes the closing brace, which leaves the reader after this
     * object for the caller.
     */
    public static StoryDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        StoryDB obj = realm.createObject(StoryDB.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("storyId")) {
                // The null token is consumed before throwing, so the reader is already past the
                // value if the caller catches the exception. Each int field below follows the same
                // pattern.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field storyId to null.");
                } else {
                    obj.setStoryId(reader.nextInt());
                }
            } else if (name.equals("title")) {
                // For strings the null token is skipped and the field is set to null explicitly,
                // rather than left at the new row's value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitle(null);
                } else {
                    obj.setTitle(reader.nextString());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContent(null);
                } else {
                    obj.setContent(reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag(reader.nextInt());
                }
            } else if (name.equals("bookId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
                } else {
                    obj.setBookId(reader.nextInt());
                }
            } else if (name.equals("chapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
                } else {
                    obj.setChapterId(reader.nextInt());
                }
            } else if (name.equals("planId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
                } else {
                    obj.setPlanId(reader.nextInt());
                }
            } else if (name.equals("explainId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field explainId to null.");
                } else {
                    obj.setExplainId(reader.nextInt());
                }
            } else {
                // skipValue also consumes nested objects and arrays, so unknown keys of any shape
                // are passed over without breaking the loop.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * With no primary key there is nothing to match on, so update triggers no lookup. An object
     * already in a Realm with the same path is returned as is; anything else becomes a new row
     * through copy.
     */
    public static StoryDB copyOrUpdate(Realm realm, StoryDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * The cache entry is made before the fields are copied, linking the standalone object to its
     * new proxy. The cast relies on createObject returning a proxy. The eight fields are then
     * copied one by one from the source's getters into the managed row's setters.
     */
    public static StoryDB copy(Realm realm, StoryDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        StoryDB realmObject = realm.createObject(StoryDB.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setStoryId(newObject.getStoryId());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setContent(newObject.getContent());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setBookId(newObject.getBookId());
        realmObject.setChapterId(newObject.getChapterId());
        realmObject.setPlanId(newObject.getPlanId());
        realmObject.setExplainId(newObject.getExplainId());
        return realmObject;
    }

    /**
     * Combines realm path, table name and row index with the 17/31 scheme, folding the 64-bit
     * index by XOR with its upper half. Index 5 gives 5, while 2^32+5 XORs with 1 to give 2^32+4,
     * which casts to 4.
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
     * Two proxies are equal when they point at the same row of the same table in a Realm with the
     * same path; matching field values in different rows do not count. These are exactly the
     * inputs hashCode uses, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoryDBRealmProxy aStoryDB = (StoryDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStoryDB.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStoryDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index only identifies a row together with the path and table name, because the
        // same index in another table or file is a different row.
        if (row.getIndex() != aStoryDB.row.getIndex()) return false;

        return true;
    }

}
