/*
 * Maps RecordDB objects onto rows of the "class_RecordDB" table in a Realm database, with twelve
 * columns: three non-nullable integers and nine nullable strings. initTable creates that table
 * when it is absent, and validateTable checks an existing one column by column and returns a
 * RecordDBColumnInfo holding each column's index. The proxy constructor keeps that column info,
 * and every getter and setter uses it to reach a cell of the inherited row after checking the
 * inherited realm. The static JSON builders, copy and copyOrUpdate create a new managed object
 * first and then fill it field by field through those setters.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.RecordDB;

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

/**
 * Overrides every accessor of RecordDB so that reads and writes go to the database row bound to
 * this instance instead of to Java fields; identity in equals and hashCode comes from the file
 * path, table name and row index, not from field values.
 */
public class RecordDBRealmProxy extends RecordDB
    implements RealmObjectProxy {

    /**
     * Caches the column index of each RecordDB field for one table, so accessors never look a
     * column up by name. Each index is fixed at construction and shared by every proxy built with
     * this info.
     */
    static final class RecordDBColumnInfo extends ColumnInfo {
        public final long wordIdIndex;
        public final long beginTimeIndex;
        public final long beginTime2Index;
        public final long endTimeIndex;
        public final long endTime2Index;
        public final long explainIdIndex;
        public final long fileIndex;
        public final long file2Index;
        public final long pronunciationIndex;
        public final long seriesIndex;
        public final long sysflagIndex;
        public final long wordIndex;

        /**
         * Resolves the twelve field names against the given table through getValidColumnIndex,
         * passing the path and class name along with each field name. It stores each index both in
         * a typed final field and in a name-to-index map for the base class.
         */
        RecordDBColumnInfo(String path, Table table) {
            // Sized for the twelve entries added below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.wordIdIndex = getValidColumnIndex(path, table, "RecordDB", "wordId");
            indicesMap.put("wordId", this.wordIdIndex);
            this.beginTimeIndex = getValidColumnIndex(path, table, "RecordDB", "beginTime");
            indicesMap.put("beginTime", this.beginTimeIndex);
            this.beginTime2Index = getValidColumnIndex(path, table, "RecordDB", "beginTime2");
            indicesMap.put("beginTime2", this.beginTime2Index);
            this.endTimeIndex = getValidColumnIndex(path, table, "RecordDB", "endTime");
            indicesMap.put("endTime", this.endTimeIndex);
            this.endTime2Index = getValidColumnIndex(path, table, "RecordDB", "endTime2");
            indicesMap.put("endTime2", this.endTime2Index);
            this.explainIdIndex = getValidColumnIndex(path, table, "RecordDB", "explainId");
            indicesMap.put("explainId", this.explainIdIndex);
            this.fileIndex = getValidColumnIndex(path, table, "RecordDB", "file");
            indicesMap.put("file", this.fileIndex);
            this.file2Index = getValidColumnIndex(path, table, "RecordDB", "file2");
            indicesMap.put("file2", this.file2Index);
            this.pronunciationIndex = getValidColumnIndex(path, table, "RecordDB", "pronunciation");
            indicesMap.put("pronunciation", this.pronunciationIndex);
            this.seriesIndex = getValidColumnIndex(path, table, "RecordDB", "series");
            indicesMap.put("series", this.seriesIndex);
            this.sysflagIndex = getValidColumnIndex(path, table, "RecordDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);
            this.wordIndex = getValidColumnIndex(path, table, "RecordDB", "word");
            indicesMap.put("word", this.wordIndex);

            // Hands the name-to-index map to the ColumnInfo base class, which keeps it alongside
            // the typed fields filled above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Supplies the column indexes for every accessor; it is set once in the constructor and never
     * changes.
     */
    private final RecordDBColumnInfo columnInfo;
    /**
     * Lists the persisted field names in the same order as the columns that initTable adds, and is
     * returned as-is by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the addColumn calls in initTable and the field order in
        // RecordDBColumnInfo; keep all three aligned when a field is added.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("wordId");
        fieldNames.add("beginTime");
        fieldNames.add("beginTime2");
        fieldNames.add("endTime");
        fieldNames.add("endTime2");
        fieldNames.add("explainId");
        fieldNames.add("file");
        fieldNames.add("file2");
        fieldNames.add("pronunciation");
        fieldNames.add("series");
        fieldNames.add("sysflag");
        fieldNames.add("word");
        // Wrapped read-only so that callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument is expected to be the RecordDBColumnInfo returned by validateTable; any other
     * ColumnInfo subtype makes this cast throw ClassCastException.
     */
    RecordDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RecordDBColumnInfo) columnInfo;
    }

    @Override
    public int getWordId() {
        // Every accessor runs this check on the inherited Realm before touching the row, so a
        // field is never read or written through a Realm that fails the check.
        realm.checkIfValid();
        // The column stores a long, and the cast keeps only the low 32 bits; for example a stored
        // 4294967297 would come back as 1.
        return (int) row.getLong(columnInfo.wordIdIndex);
    }

    @Override
    public void setWordId(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so any int round-trips through getWordId unchanged.
        row.setLong(columnInfo.wordIdIndex, value);
    }

    @Override
    public String getBeginTime() {
        realm.checkIfValid();
        // The beginTime column is created nullable in initTable, so this can return null.
        return row.getString(columnInfo.beginTimeIndex);
    }

    @Override
    public void setBeginTime(String value) {
        realm.checkIfValid();
        // Null is written as a cell null rather than passed to setString; the same pattern repeats
        // in every String setter below.
        if (value == null) {
            row.setNull(columnInfo.beginTimeIndex);
            return;
        }
        row.setString(columnInfo.beginTimeIndex, value);
    }

    @Override
    public String getBeginTime2() {
        realm.checkIfValid();
        return row.getString(columnInfo.beginTime2Index);
    }

    @Override
    public void setBeginTime2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.beginTime2Index);
            return;
        }
        row.setString(columnInfo.beginTime2Index, value);
    }

    @Override
    public String getEndTime() {
        realm.checkIfValid();
        return row.getString(columnInfo.endTimeIndex);
    }

    @Override
    public void setEndTime(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endTimeIndex);
            return;
        }
        row.setString(columnInfo.endTimeIndex, value);
    }

    @Override
    public String getEndTime2() {
        realm.checkIfValid();
        return row.getString(columnInfo.endTime2Index);
    }

    @Override
    public void setEndTime2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endTime2Index);
            return;
        }
        row.setString(columnInfo.endTime2Index, value);
    }

    @Override
    public int getExplainId() {
        realm.checkIfValid();
        // Same narrowing as getWordId: only the low 32 bits of the stored long are returned.
        return (int) row.getLong(columnInfo.explainIdIndex);
    }

    @Override
    public void setExplainId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.explainIdIndex, value);
    }

    @Override
    public String getFile() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileIndex);
    }

    @Override
    public void setFile(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileIndex);
            return;
        }
        row.setString(columnInfo.fileIndex, value);
    }

    @Override
    public String getFile2() {
        realm.checkIfValid();
        return row.getString(columnInfo.file2Index);
    }

    @Override
    public void setFile2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.file2Index);
            return;
        }
        row.setString(columnInfo.file2Index, value);
    }

    @Override
    public String getPronunciation() {
        realm.checkIfValid();
        return row.getString(columnInfo.pronunciationIndex);
    }

    @Override
    public void setPronunciation(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pronunciationIndex);
            return;
        }
        row.setString(columnInfo.pronunciationIndex, value);
    }

    @Override
    public String getSeries() {
        realm.checkIfValid();
        return row.getString(columnInfo.seriesIndex);
    }

    @Override
    public void setSeries(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.seriesIndex);
            return;
        }
        row.setString(columnInfo.seriesIndex, value);
    }

    @Override
    public int getSysflag() {
        realm.checkIfValid();
        // Same narrowing as getWordId: only the low 32 bits of the stored long are returned.
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, value);
    }

    @Override
    public String getWord() {
        realm.checkIfValid();
        return row.getString(columnInfo.wordIndex);
    }

    @Override
    public void setWord(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.wordIndex);
            return;
        }
        row.setString(columnInfo.wordIndex, value);
    }

    /**
     * Returns the RecordDB table, creating it with its twelve columns only when the transaction
     * has no table of that name.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RecordDB")) {
            Table table = transaction.getTable("class_RecordDB");
            // The third argument is the nullable flag: the integer columns are created
            // non-nullable and the string columns nullable, which are the same rules that
            // validateTable later enforces.
            table.addColumn(ColumnType.INTEGER, "wordId", false);
            table.addColumn(ColumnType.STRING, "beginTime", true);
            table.addColumn(ColumnType.STRING, "beginTime2", true);
            table.addColumn(ColumnType.STRING, "endTime", true);
            table.addColumn(ColumnType.STRING, "endTime2", true);
            table.addColumn(ColumnType.INTEGER, "explainId", false);
            table.addColumn(ColumnType.STRING, "file", true);
            table.addColumn(ColumnType.STRING, "file2", true);
            table.addColumn(ColumnType.STRING, "pronunciation", true);
            table.addColumn(ColumnType.STRING, "series", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.addColumn(ColumnType.STRING, "word", true);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is; its columns are checked only by validateTable.
        return transaction.getTable("class_RecordDB");
    }

    /**
     * Confirms that an existing RecordDB table matches this class before any proxy uses it, and
     * throws RealmMigrationNeededException carrying the file path at the first mismatch. On
     * success it returns the column info that proxies are constructed with.
     */
    public static RecordDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RecordDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RecordDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RecordDB");
        // The column count must be exactly 12; a table with an extra column fails here even when
        // all twelve expected fields are present.
        if(table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a map from column name to column type over the twelve columns, so each later
        // check looks up a field by name and column order does not matter.
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indexes are resolved before the per-field checks because the nullability checks
        // below need each field's index.
        final RecordDBColumnInfo columnInfo = new RecordDBColumnInfo(transaction.getPath(), table);

        // Each field passes three checks in turn: the name exists, the type matches, and the
        // nullability matches the Java type. The first failing check throws.
        if (!columnTypes.containsKey("wordId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wordId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'wordId' in existing Realm file.");
        }
        // An int field cannot hold null, so a nullable integer column is rejected; the same rule
        // applies to explainId and sysflag.
        if (table.isColumnNullable(columnInfo.wordIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wordId' does support null values in the existing Realm file. Use corresponding boxed type for field 'wordId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("beginTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'beginTime' in existing Realm file.");
        }
        // String fields here are not marked required, so their columns must be nullable; a
        // non-nullable string column is rejected.
        if (!table.isColumnNullable(columnInfo.beginTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginTime' is required. Either set @Required to field 'beginTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("beginTime2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginTime2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginTime2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'beginTime2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.beginTime2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginTime2' is required. Either set @Required to field 'beginTime2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("endTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'endTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endTime' is required. Either set @Required to field 'endTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("endTime2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endTime2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endTime2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'endTime2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endTime2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endTime2' is required. Either set @Required to field 'endTime2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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

        if (!columnTypes.containsKey("file")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'file' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("file") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'file' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'file' is required. Either set @Required to field 'file' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("file2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'file2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("file2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'file2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.file2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'file2' is required. Either set @Required to field 'file2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("pronunciation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pronunciation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pronunciation") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pronunciation' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pronunciationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pronunciation' is required. Either set @Required to field 'pronunciation' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("series")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'series' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("series") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'series' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.seriesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'series' is required. Either set @Required to field 'series' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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

        if (!columnTypes.containsKey("word")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'word' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("word") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'word' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.wordIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'word' is required. Either set @Required to field 'word' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // The table passed every check, so the already-resolved indexes can be handed to proxy
        // constructors.
        return columnInfo;
    }

    /**
     * Must equal the name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RecordDB";
    }

    /**
     * Returns the shared read-only list, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new RecordDB in the given Realm and copies into it the known keys present in the
     * JSON object; keys not present keep the new object's default values. The caller must already
     * be in a write transaction for createObject and the setters to succeed.
     */
    public static RecordDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created on every call, before any key is read.
        RecordDB obj = realm.createObject(RecordDB.class);
        // Each field follows the same pattern: skip it if the key is absent, reject or store null
        // if the value is JSON null, and otherwise convert and set it.
        if (json.has("wordId")) {
            if (json.isNull("wordId")) {
                // wordId is an int column that does not accept null, so an explicit JSON null is
                // an error rather than being skipped.
                throw new IllegalArgumentException("Trying to set non-nullable field wordId to null.");
            } else {
                // JSONObject.getInt throws JSONException when the value cannot be read as a
                // number.
                obj.setWordId(json.getInt("wordId"));
            }
        }
        if (json.has("beginTime")) {
            if (json.isNull("beginTime")) {
                // A JSON null clears the nullable string column through the setter's setNull path.
                obj.setBeginTime(null);
            } else {
                obj.setBeginTime(json.getString("beginTime"));
            }
        }
        if (json.has("beginTime2")) {
            if (json.isNull("beginTime2")) {
                obj.setBeginTime2(null);
            } else {
                obj.setBeginTime2(json.getString("beginTime2"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                obj.setEndTime(null);
            } else {
                obj.setEndTime(json.getString("endTime"));
            }
        }
        if (json.has("endTime2")) {
            if (json.isNull("endTime2")) {
                obj.setEndTime2(null);
            } else {
                obj.setEndTime2(json.getString("endTime2"));
            }
        }
        if (json.has("explainId")) {
            if (json.isNull("explainId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field explainId to null.");
            } else {
                obj.setExplainId(json.getInt("explainId"));
            }
        }
        if (json.has("file")) {
            if (json.isNull("file")) {
                obj.setFile(null);
            } else {
                obj.setFile(json.getString("file"));
            }
        }
        if (json.has("file2")) {
            if (json.isNull("file2")) {
                obj.setFile2(null);
            } else {
                obj.setFile2(json.getString("file2"));
            }
        }
        if (json.has("pronunciation")) {
            if (json.isNull("pronunciation")) {
                obj.setPronunciation(null);
            } else {
                obj.setPronunciation(json.getString("pronunciation"));
            }
        }
        if (json.has("series")) {
            if (json.isNull("series")) {
                obj.setSeries(null);
            } else {
                obj.setSeries(json.getString("series"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag(json.getInt("sysflag"));
            }
        }
        if (json.has("word")) {
            if (json.isNull("word")) {
                obj.setWord(null);
            } else {
                obj.setWord(json.getString("word"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new RecordDB, setting fields in the order their
     * keys appear. If a key appears twice, the later value wins because each occurrence calls the
     * setter again.
     */
    public static RecordDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RecordDB obj = realm.createObject(RecordDB.class);
        // The stream must be positioned at the start of a JSON object, otherwise beginObject
        // throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("wordId")) {
                // Peeking first lets a JSON null be told apart from a value before a typed read
                // such as nextInt is attempted.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left after the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field wordId to null.");
                } else {
                    // JsonReader.nextInt fails if the value cannot be read as an int, for example
                    // a fractional number.
                    obj.setWordId(reader.nextInt());
                }
            } else if (name.equals("beginTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBeginTime(null);
                } else {
                    obj.setBeginTime(reader.nextString());
                }
            } else if (name.equals("beginTime2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBeginTime2(null);
                } else {
                    obj.setBeginTime2(reader.nextString());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndTime(null);
                } else {
                    obj.setEndTime(reader.nextString());
                }
            } else if (name.equals("endTime2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndTime2(null);
                } else {
                    obj.setEndTime2(reader.nextString());
                }
            } else if (name.equals("explainId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field explainId to null.");
                } else {
                    obj.setExplainId(reader.nextInt());
                }
            } else if (name.equals("file")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFile(null);
                } else {
                    obj.setFile(reader.nextString());
                }
            } else if (name.equals("file2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFile2(null);
                } else {
                    obj.setFile2(reader.nextString());
                }
            } else if (name.equals("pronunciation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPronunciation(null);
                } else {
                    obj.setPronunciation(reader.nextString());
                }
            } else if (name.equals("series")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries(null);
                } else {
                    obj.setSeries(reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag(reader.nextInt());
                }
            } else if (name.equals("word")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWord(null);
                } else {
                    obj.setWord(reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON fields do not stop the read.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array can continue with
        // the next element.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm at the same file path;
     * otherwise it copies the object into the given Realm through copy.
     */
    public static RecordDB copyOrUpdate(Realm realm, RecordDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A standalone object has a null realm field and so always takes the copy path.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RecordDB realmObject = copy(realm, object, update, cache);
        return realmObject;
    }

    /**
     * Creates a new managed RecordDB and copies all twelve fields from the source through its
     * getters, so the source can be either a standalone object or a proxy from another Realm.
     */
    public static RecordDB copy(Realm realm, RecordDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RecordDB realmObject = realm.createObject(RecordDB.class);
        // The source is recorded in the cache before its fields are copied, mapping it to the new
        // proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Reads go through the source's getters, so a proxy source reads from its own row and must
        // still be valid at this point.
        realmObject.setWordId(newObject.getWordId());
        realmObject.setBeginTime(newObject.getBeginTime());
        realmObject.setBeginTime2(newObject.getBeginTime2());
        realmObject.setEndTime(newObject.getEndTime());
        realmObject.setEndTime2(newObject.getEndTime2());
        realmObject.setExplainId(newObject.getExplainId());
        realmObject.setFile(newObject.getFile());
        realmObject.setFile2(newObject.getFile2());
        realmObject.setPronunciation(newObject.getPronunciation());
        realmObject.setSeries(newObject.getSeries());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setWord(newObject.getWord());
        return realmObject;
    }

    /**
     * Renders every field in column order, for example "RecordDB =
     * [{wordId:3},{beginTime:null},...]", with null strings printed as the word null.
     */
    @Override
    public String toString() {
        // An object that isValid rejects is reported as "Invalid object" instead of being read,
        // because each getter below checks the Realm first.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("RecordDB = [");
        stringBuilder.append("{wordId:");
        stringBuilder.append(getWordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginTime:");
        // The getter is called twice for each field, once for the null test and once for the
        // value, so each read goes to the row again.
        stringBuilder.append(getBeginTime() != null ? getBeginTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginTime2:");
        stringBuilder.append(getBeginTime2() != null ? getBeginTime2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(getEndTime() != null ? getEndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime2:");
        stringBuilder.append(getEndTime2() != null ? getEndTime2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{explainId:");
        stringBuilder.append(getExplainId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        stringBuilder.append(getFile() != null ? getFile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file2:");
        stringBuilder.append(getFile2() != null ? getFile2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pronunciation:");
        stringBuilder.append(getPronunciation() != null ? getPronunciation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series:");
        stringBuilder.append(getSeries() != null ? getSeries() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word:");
        stringBuilder.append(getWord() != null ? getWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares (file path, table name and row index), so
     * two proxies for the same row hash the same whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing the high half into the low half; for row
        // index 5 the high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file;
     * field contents are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another RecordDBRealmProxy can be equal, so a standalone RecordDB is never equal to
        // a proxy even with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        RecordDBRealmProxy aRecordDB = (RecordDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRecordDB.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and only one null path counts as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRecordDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name have matched.
        if (row.getIndex() != aRecordDB.row.getIndex()) return false;

        return true;
    }

}
