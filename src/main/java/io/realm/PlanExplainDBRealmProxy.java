/*
 * Backs the PlanExplainDB model with a Realm table named "class_PlanExplainDB" that holds eleven
 * columns: eight non-nullable integer columns and three nullable string columns (phoneticize,
 * word, wordExplain). initTable creates that table when it is absent. validateTable checks an
 * existing table's column count, names, types and nullability, and returns a
 * PlanExplainDBColumnInfo that holds each column's position; the proxy constructor receives that
 * object, and every getter and setter uses it to read or write the bound row. The JSON and copy
 * factories each create a fresh row through realm.createObject and fill it through the same
 * setters, so every value entering the table passes their null handling. equals and hashCode
 * identify an object by Realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.PlanExplainDB;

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

@SuppressWarnings("all")
public class PlanExplainDBRealmProxy extends PlanExplainDB
    implements RealmObjectProxy {

    /**
     * Field names in the same order initTable adds the columns. The list is wrapped as
     * unmodifiable so getFieldNames can return this one shared instance without callers altering
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("index");
        fieldNames.add("bookId");
        fieldNames.add("explainId");
        fieldNames.add("phoneticize");
        fieldNames.add("storyId1");
        fieldNames.add("storyId2");
        fieldNames.add("storyId3");
        fieldNames.add("storyId4");
        fieldNames.add("sysflag");
        fieldNames.add("word");
        fieldNames.add("wordExplain");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Resolved column positions for the table this proxy's row lives in; every accessor looks up
     * its column through this object instead of a fixed number.
     */
    private final PlanExplainDBColumnInfo columnInfo;


    /**
     * The cast requires the ColumnInfo built by validateTable for this class; passing a ColumnInfo
     * of any other model throws ClassCastException here, before any row access happens.
     */
    PlanExplainDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PlanExplainDBColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getIndex() {
        // realm and row are not declared in this class and come from the superclass. The validity
        // check runs before each read or write, so a call on a closed or invalid Realm fails here
        // instead of touching the row.
        realm.checkIfValid();
        // Integer columns are stored as long, and the cast keeps only the low 32 bits: a stored
        // 4294967297 reads back as 1. Values written through setIndex always fit, because int
        // widens to long without loss.
        return (int) row.getLong(columnInfo.indexIndex);
    }

    @Override
    public void setIndex(int value) {
        realm.checkIfValid();
        // Widening int to long is lossless, so what setIndex writes is exactly what getIndex
        // returns, including negative values such as -1.
        row.setLong(columnInfo.indexIndex, (long) value);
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
        row.setLong(columnInfo.bookIdIndex, (long) value);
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
        row.setLong(columnInfo.explainIdIndex, (long) value);
    }

    @Override
    public String getPhoneticize() {
        realm.checkIfValid();
        // Returns null when the cell was set to null; the column is created nullable in initTable,
        // so callers must handle a null result.
        return row.getString(columnInfo.phoneticizeIndex);
    }

    @Override
    public void setPhoneticize(String value) {
        realm.checkIfValid();
        // A null value is stored with setNull rather than passed to setString. This works only
        // because validateTable insists that this string column is nullable.
        if (value == null) {
            row.setNull(columnInfo.phoneticizeIndex);
            return;
        }
        row.setString(columnInfo.phoneticizeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getStoryId1() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.storyId1Index);
    }

    @Override
    public void setStoryId1(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.storyId1Index, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getStoryId2() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.storyId2Index);
    }

    @Override
    public void setStoryId2(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.storyId2Index, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getStoryId3() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.storyId3Index);
    }

    @Override
    public void setStoryId3(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.storyId3Index, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getStoryId4() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.storyId4Index);
    }

    @Override
    public void setStoryId4(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.storyId4Index, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, (long) value);
    }

    @Override
    public String getWord() {
        realm.checkIfValid();
        return row.getString(columnInfo.wordIndex);
    }

    @Override
    public void setWord(String value) {
        realm.checkIfValid();
        // Same null rule as setPhoneticize: null clears the nullable word cell and returns before
        // setString is reached.
        if (value == null) {
            row.setNull(columnInfo.wordIndex);
            return;
        }
        row.setString(columnInfo.wordIndex, (String) value);
    }

    @Override
    public String getWordExplain() {
        realm.checkIfValid();
        return row.getString(columnInfo.wordExplainIndex);
    }

    @Override
    public void setWordExplain(String value) {
        realm.checkIfValid();
        // Same null rule for wordExplain, which is the third and last nullable string column.
        if (value == null) {
            row.setNull(columnInfo.wordExplainIndex);
            return;
        }
        row.setString(columnInfo.wordExplainIndex, (String) value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the table only on first use and otherwise returns the existing one unchanged,
        // with no check of its columns; validateTable does that separately.
        if (!transaction.hasTable("class_PlanExplainDB")) {
            Table table = transaction.getTable("class_PlanExplainDB");
            // The last argument is nullability. All eight int columns are added as non-nullable
            // and the three strings as nullable. Columns are appended in the same order as
            // FIELD_NAMES, so a fresh table has index at position 0 and wordExplain at position
            // 10.
            table.addColumn(ColumnType.INTEGER, "index", false);
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "explainId", false);
            table.addColumn(ColumnType.STRING, "phoneticize", true);
            table.addColumn(ColumnType.INTEGER, "storyId1", false);
            table.addColumn(ColumnType.INTEGER, "storyId2", false);
            table.addColumn(ColumnType.INTEGER, "storyId3", false);
            table.addColumn(ColumnType.INTEGER, "storyId4", false);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.addColumn(ColumnType.STRING, "word", true);
            table.addColumn(ColumnType.STRING, "wordExplain", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_PlanExplainDB");
    }

    /**
     * Compares the stored table with this model. Any missing table, wrong column count, missing
     * name, wrong type or wrong nullability throws RealmMigrationNeededException with the Realm
     * path. Only a fully matching table yields the column info that the proxy constructor needs.
     */
    public static PlanExplainDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlanExplainDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PlanExplainDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PlanExplainDB");
        // The count must be exactly 11. An extra column fails just as a missing one does, so
        // adding a field to the table alone also requires a migration.
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Safe to walk positions 0 to 10 only because the count was just confirmed to be 11. The
        // map pairs each stored column name with its type for the name-based checks below.
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability tests need
        // each field's resolved column position.
        final PlanExplainDBColumnInfo columnInfo = new PlanExplainDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("index")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'index' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("index") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'index' in existing Realm file.");
        }
        // An int field cannot hold null. A nullable column therefore means the stored schema
        // expects a boxed Integer, which this model does not declare.
        if (table.isColumnNullable(columnInfo.indexIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'index' does support null values in the existing Realm file. Use corresponding boxed type for field 'index' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("explainId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'explainId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("explainId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'explainId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.explainIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'explainId' does support null values in the existing Realm file. Use corresponding boxed type for field 'explainId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("phoneticize")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phoneticize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phoneticize") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phoneticize' in existing Realm file.");
        }
        // The reverse rule for strings: the column must be nullable, because setPhoneticize stores
        // null through setNull.
        if (!table.isColumnNullable(columnInfo.phoneticizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'phoneticize' is required. Either set @Required to field 'phoneticize' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("storyId1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storyId1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId1") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId1' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId1' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId1' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("storyId2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storyId2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId2") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId2' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId2' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("storyId3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storyId3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId3") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId3' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId3' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("storyId4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storyId4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId4") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId4' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId4Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId4' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId4' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        // word follows the same nullable-string rule as phoneticize.
        if (!table.isColumnNullable(columnInfo.wordIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'word' is required. Either set @Required to field 'word' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("wordExplain")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wordExplain' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wordExplain") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wordExplain' in existing Realm file.");
        }
        // wordExplain is the last field checked. Reaching the return means all eleven columns
        // matched by name, type and nullability.
        if (!table.isColumnNullable(columnInfo.wordExplainIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wordExplain' is required. Either set @Required to field 'wordExplain' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Same literal that initTable and validateTable use to find the table; the three must stay in
     * step.
     */
    public static String getTableName() {
        return "class_PlanExplainDB";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Every call creates a new row first, whatever the update flag is. Keys absent from the JSON
     * leave that column at the new row's default. A JSON null on an int field throws
     * IllegalArgumentException after the row has been created, and this method does not remove
     * that row.
     */
    @SuppressWarnings("cast")
    public static PlanExplainDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PlanExplainDB obj = realm.createObject(PlanExplainDB.class);
        if (json.has("index")) {
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field index to null.");
            } else {
                // org.json getInt also accepts a numeric string and truncates fractional numbers,
                // so {"index": 3.7} stores 3 and {"index": "12"} stores 12. A non-numeric value
                // throws JSONException.
                obj.setIndex((int) json.getInt("index"));
            }
        }
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
            } else {
                obj.setBookId((int) json.getInt("bookId"));
            }
        }
        if (json.has("explainId")) {
            if (json.isNull("explainId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field explainId to null.");
            } else {
                obj.setExplainId((int) json.getInt("explainId"));
            }
        }
        if (json.has("phoneticize")) {
            if (json.isNull("phoneticize")) {
                // An explicit JSON null clears the nullable string column, while a missing key
                // leaves it untouched; only the first of these two cases reaches this line.
                obj.setPhoneticize(null);
            } else {
                // getString turns non-string JSON values into text, so {"phoneticize": 5} stores
                // "5".
                obj.setPhoneticize((String) json.getString("phoneticize"));
            }
        }
        if (json.has("storyId1")) {
            if (json.isNull("storyId1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field storyId1 to null.");
            } else {
                obj.setStoryId1((int) json.getInt("storyId1"));
            }
        }
        if (json.has("storyId2")) {
            if (json.isNull("storyId2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field storyId2 to null.");
            } else {
                obj.setStoryId2((int) json.getInt("storyId2"));
            }
        }
        if (json.has("storyId3")) {
            if (json.isNull("storyId3")) {
                throw new IllegalArgumentException("Trying to set non-nullable field storyId3 to null.");
            } else {
                obj.setStoryId3((int) json.getInt("storyId3"));
            }
        }
        if (json.has("storyId4")) {
            if (json.isNull("storyId4")) {
                throw new IllegalArgumentException("Trying to set non-nullable field storyId4 to null.");
            } else {
                obj.setStoryId4((int) json.getInt("storyId4"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag((int) json.getInt("sysflag"));
            }
        }
        if (json.has("word")) {
            if (json.isNull("word")) {
                obj.setWord(null);
            } else {
                obj.setWord((String) json.getString("word"));
            }
        }
        if (json.has("wordExplain")) {
            if (json.isNull("wordExplain")) {
                obj.setWordExplain(null);
            } else {
                obj.setWordExplain((String) json.getString("wordExplain"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row. The reader must sit at an object's
     * opening brace, and that whole object, closing brace included, is consumed on success. Names
     * this model does not know are skipped.
     */
    @SuppressWarnings("cast")
    public static PlanExplainDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PlanExplainDB obj = realm.createObject(PlanExplainDB.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("index")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader stands past the
                    // bad value rather than on it when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field index to null.");
                } else {
                    // JsonReader.nextInt accepts a quoted integer such as "7". It throws
                    // NumberFormatException for 3.5 or a value beyond int range, and that
                    // exception is not caught here.
                    obj.setIndex((int) reader.nextInt());
                }
            } else if (name.equals("bookId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
                } else {
                    obj.setBookId((int) reader.nextInt());
                }
            } else if (name.equals("explainId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field explainId to null.");
                } else {
                    obj.setExplainId((int) reader.nextInt());
                }
            } else if (name.equals("phoneticize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A JSON null here is valid and clears the nullable column after the token has
                    // been skipped.
                    obj.setPhoneticize(null);
                } else {
                    // nextString also returns numbers and booleans as their text, so an unquoted
                    // 12 is stored as "12".
                    obj.setPhoneticize((String) reader.nextString());
                }
            } else if (name.equals("storyId1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field storyId1 to null.");
                } else {
                    obj.setStoryId1((int) reader.nextInt());
                }
            } else if (name.equals("storyId2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field storyId2 to null.");
                } else {
                    obj.setStoryId2((int) reader.nextInt());
                }
            } else if (name.equals("storyId3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field storyId3 to null.");
                } else {
                    obj.setStoryId3((int) reader.nextInt());
                }
            } else if (name.equals("storyId4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field storyId4 to null.");
                } else {
                    obj.setStoryId4((int) reader.nextInt());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag((int) reader.nextInt());
                }
            } else if (name.equals("word")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWord(null);
                } else {
                    obj.setWord((String) reader.nextString());
                }
            } else if (name.equals("wordExplain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWordExplain(null);
                } else {
                    obj.setWordExplain((String) reader.nextString());
                }
            } else {
                // Unknown keys have their whole value skipped, nested objects and arrays included,
                // so extra JSON fields never stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is left ready for whatever follows this
        // object, for example the next element of an array.
        reader.endObject();
        return obj;
    }

    /**
     * An object already bound to a Realm with the same file path is returned as it is, without a
     * copy. An unmanaged object, or one from a different Realm file, goes through copy into a new
     * row of this Realm.
     */
    public static PlanExplainDB copyOrUpdate(Realm realm, PlanExplainDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A null realm marks an unmanaged object, and the check short-circuits before getPath
        // would be called on it.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Always adds a new row, even when an equal row already exists, and copies all eleven fields
     * through the getters and setters.
     */
    public static PlanExplainDB copy(Realm realm, PlanExplainDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        PlanExplainDB realmObject = realm.createObject(PlanExplainDB.class);
        // The source object is recorded in the cache before its fields are copied, mapped to the
        // new managed proxy, so callers sharing the cache can find that copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setIndex(newObject.getIndex());
        realmObject.setBookId(newObject.getBookId());
        realmObject.setExplainId(newObject.getExplainId());
        // A null phoneticize on the source copies across as null through the setter's setNull
        // branch.
        realmObject.setPhoneticize(newObject.getPhoneticize());
        realmObject.setStoryId1(newObject.getStoryId1());
        realmObject.setStoryId2(newObject.getStoryId2());
        realmObject.setStoryId3(newObject.getStoryId3());
        realmObject.setStoryId4(newObject.getStoryId4());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setWord(newObject.getWord());
        realmObject.setWordExplain(newObject.getWordExplain());
        return realmObject;
    }

    @Override
    public String toString() {
        // Without this guard, the getters below would fail in checkIfValid on a deleted or closed
        // object; instead a fixed text is returned.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text of the form PlanExplainDB = [{index:1},{bookId:2},...,{wordExplain:null}],
        // with each field in braces and fields separated by commas in table order.
        StringBuilder stringBuilder = new StringBuilder("PlanExplainDB = [");
        stringBuilder.append("{index:");
        stringBuilder.append(getIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookId:");
        stringBuilder.append(getBookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{explainId:");
        stringBuilder.append(getExplainId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneticize:");
        // Null strings are written out as the literal text null, so a null phoneticize prints as
        // {phoneticize:null}.
        stringBuilder.append(getPhoneticize() != null ? getPhoneticize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storyId1:");
        stringBuilder.append(getStoryId1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storyId2:");
        stringBuilder.append(getStoryId2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storyId3:");
        stringBuilder.append(getStoryId3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storyId4:");
        stringBuilder.append(getStoryId4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word:");
        stringBuilder.append(getWord() != null ? getWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wordExplain:");
        stringBuilder.append(getWordExplain() != null ? getWordExplain() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Matches equals: two proxies with the same Realm path, table name and row index give the same
     * hash. No field values are read, so editing a field does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combination. A null path or table name adds 0 instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for a row
        // index of 5 the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality means only another PlanExplainDBRealmProxy can match; an unmanaged
        // PlanExplainDB never equals a proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        PlanExplainDBRealmProxy aPlanExplainDB = (PlanExplainDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPlanExplainDB.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, and one null with one non-null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPlanExplainDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row position is the last test. Together with path and table it makes equality mean
        // the same stored row, not the same contents.
        if (row.getIndex() != aPlanExplainDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds each field's column position in one table, resolved once when validateTable runs. The
     * fields are final, so a proxy's column lookups never change after construction.
     */
    static final class PlanExplainDBColumnInfo extends ColumnInfo {
        public final long indexIndex;
        public final long bookIdIndex;
        public final long explainIdIndex;
        public final long phoneticizeIndex;
        public final long storyId1Index;
        public final long storyId2Index;
        public final long storyId3Index;
        public final long storyId4Index;
        public final long sysflagIndex;
        public final long wordIndex;
        public final long wordExplainIndex;

        PlanExplainDBColumnInfo(String path, Table table) {
            // Initial capacity of 11 matches the number of columns placed in the map below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            // Each position is looked up by column name, so accessors stay correct even if the
            // stored columns are in a different order from FIELD_NAMES.
            this.indexIndex = getValidColumnIndex(path, table, "PlanExplainDB", "index");
            indicesMap.put("index", this.indexIndex);
            this.bookIdIndex = getValidColumnIndex(path, table, "PlanExplainDB", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);
            this.explainIdIndex = getValidColumnIndex(path, table, "PlanExplainDB", "explainId");
            indicesMap.put("explainId", this.explainIdIndex);
            this.phoneticizeIndex = getValidColumnIndex(path, table, "PlanExplainDB", "phoneticize");
            indicesMap.put("phoneticize", this.phoneticizeIndex);
            this.storyId1Index = getValidColumnIndex(path, table, "PlanExplainDB", "storyId1");
            indicesMap.put("storyId1", this.storyId1Index);
            this.storyId2Index = getValidColumnIndex(path, table, "PlanExplainDB", "storyId2");
            indicesMap.put("storyId2", this.storyId2Index);
            this.storyId3Index = getValidColumnIndex(path, table, "PlanExplainDB", "storyId3");
            indicesMap.put("storyId3", this.storyId3Index);
            this.storyId4Index = getValidColumnIndex(path, table, "PlanExplainDB", "storyId4");
            indicesMap.put("storyId4", this.storyId4Index);
            this.sysflagIndex = getValidColumnIndex(path, table, "PlanExplainDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);
            this.wordIndex = getValidColumnIndex(path, table, "PlanExplainDB", "word");
            indicesMap.put("word", this.wordIndex);
            this.wordExplainIndex = getValidColumnIndex(path, table, "PlanExplainDB", "wordExplain");
            indicesMap.put("wordExplain", this.wordExplainIndex);

            // Passes the full name-to-position map, with all eleven entries, to the ColumnInfo
            // base class after the fields are set.
            setIndicesMap(indicesMap);
        }
    }
}
