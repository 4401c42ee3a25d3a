/*
 * Maps SentenceDb objects onto rows of the Realm table "class_SentenceDb", which has fifteen
 * columns: six integer columns that reject null and nine string columns that allow it. Static
 * methods create that table (initTable), check an existing file against the same schema and return
 * a SentenceDbColumnInfo of resolved column indices (validateTable), and build managed objects
 * from a JSONObject, a streaming JsonReader, or another SentenceDb (copy and copyOrUpdate). Each
 * proxy holds such a column-index cache and reads or writes its row through the inherited realm
 * and row fields, calling realm.checkIfValid before every access. Equality and hashing use the
 * Realm path, table name and row index, so they identify a row rather than its contents.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.SentenceDb;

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
 * Managed view of one SentenceDb row: its accessors go to the row through stored column indices
 * instead of to Java fields, so a value set through a proxy is written into the Realm file
 * directly.
 */
public class SentenceDbRealmProxy extends SentenceDb
        implements RealmObjectProxy {

    /**
     * Field names in the same order as the columns initTable adds; wrapping the list as
     * unmodifiable means callers of getFieldNames cannot alter this shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The names are collected in a plain list first because the unmodifiable wrapper can only
        // be made once all fifteen entries are in.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("bookId");
        fieldNames.add("beginTime");
        fieldNames.add("endTime");
        fieldNames.add("beginTime2");
        fieldNames.add("endTime2");
        fieldNames.add("explanId");
        fieldNames.add("wordId");
        fieldNames.add("word");
        fieldNames.add("sysflag");
        fieldNames.add("series");
        fieldNames.add("pronunciation");
        fieldNames.add("file2");
        fieldNames.add("file");
        fieldNames.add("chapterId");
        fieldNames.add("planId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices resolved by validateTable and handed in through the constructor, so each
     * accessor uses a stored number instead of looking a column up by name.
     */
    private final SentenceDbColumnInfo columnInfo;

    SentenceDbRealmProxy(
            ColumnInfo columnInfo) {
        // The downcast means passing any other ColumnInfo subclass fails here with
        // ClassCastException rather than later inside an accessor.
        this.columnInfo = (SentenceDbColumnInfo) columnInfo;
    }

    @SuppressWarnings("cast")
    public int getBookId() {
        // Validity is checked before the row is touched, so a Realm that can no longer be used
        // fails here instead of inside the row read.
        realm.checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // (2^32 + 1) reads back as 1.
        return (int) row.getLong(columnInfo.bookIdIndex);
    }

    public void setBookId(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so any int written here reads back unchanged
        // through getBookId.
        row.setLong(columnInfo.bookIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String getBeginTime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.beginTimeIndex);
    }

    public void setBeginTime(String value) {
        realm.checkIfValid();
        // Null cannot go through setString, so it is written with setNull; this relies on
        // initTable creating every string column nullable and on validateTable rejecting a file
        // where one is not.
        if (value == null) {
            row.setNull(columnInfo.beginTimeIndex);
            return;
        }
        row.setString(columnInfo.beginTimeIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String getEndTime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.endTimeIndex);
    }

    public void setEndTime(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endTimeIndex);
            return;
        }
        row.setString(columnInfo.endTimeIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String getBeginTime2() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.beginTime2Index);
    }

    public void setBeginTime2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.beginTime2Index);
            return;
        }
        row.setString(columnInfo.beginTime2Index, (String) value);
    }

    @SuppressWarnings("cast")
    public String getEndTime2() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.endTime2Index);
    }

    public void setEndTime2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endTime2Index);
            return;
        }
        row.setString(columnInfo.endTime2Index, (String) value);
    }

    @SuppressWarnings("cast")
    public int getExplanId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.explanIdIndex);
    }

    public void setExplanId(int value) {
        realm.checkIfValid();
        // Same int-to-long widening as setBookId; no range check is made, so negative values are
        // stored as given.
        row.setLong(columnInfo.explanIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int getWordId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.wordIdIndex);
    }

    public void setWordId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.wordIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String getWord() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.wordIndex);
    }

    public void setWord(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.wordIndex);
            return;
        }
        row.setString(columnInfo.wordIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, value);
    }

    @SuppressWarnings("cast")
    public String getSeries() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.seriesIndex);
    }

    public void setSeries(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.seriesIndex);
            return;
        }
        row.setString(columnInfo.seriesIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String getPronunciation() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.pronunciationIndex);
    }

    public void setPronunciation(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pronunciationIndex);
            return;
        }
        row.setString(columnInfo.pronunciationIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String getFile2() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.file2Index);
    }

    public void setFile2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.file2Index);
            return;
        }
        row.setString(columnInfo.file2Index, (String) value);
    }

    @SuppressWarnings("cast")
    public String getFile() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fileIndex);
    }

    public void setFile(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileIndex);
            return;
        }
        row.setString(columnInfo.fileIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public int getChapterId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.chapterIdIndex);
    }

    public void setChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.chapterIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int getPlanId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planIdIndex);
    }

    public void setPlanId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planIdIndex, value);
    }

    /**
     * Creates the table with all fifteen columns the first time and otherwise returns the existing
     * table unchanged; the columns of an existing table are not inspected here, which is
     * validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SentenceDb")) {
            // The table name was just found absent, so getTable yields a new empty table that the
            // following lines fill column by column.
            Table table = transaction.getTable("class_SentenceDb");
            // Column order matches FIELD_NAMES; the third argument is nullability, false for the
            // six int columns and true for the nine string columns, which is exactly what
            // validateTable later demands.
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.STRING, "beginTime", true);
            table.addColumn(ColumnType.STRING, "endTime", true);
            table.addColumn(ColumnType.STRING, "beginTime2", true);
            table.addColumn(ColumnType.STRING, "endTime2", true);
            table.addColumn(ColumnType.INTEGER, "explanId", false);
            table.addColumn(ColumnType.INTEGER, "wordId", false);
            table.addColumn(ColumnType.STRING, "word", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.addColumn(ColumnType.STRING, "series", true);
            table.addColumn(ColumnType.STRING, "pronunciation", true);
            table.addColumn(ColumnType.STRING, "file2", true);
            table.addColumn(ColumnType.STRING, "file", true);
            table.addColumn(ColumnType.INTEGER, "chapterId", false);
            table.addColumn(ColumnType.INTEGER, "planId", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_SentenceDb");
    }

    /**
     * Checks an existing file against the shape initTable builds and returns the resolved column
     * indices; the first mismatch throws RealmMigrationNeededException carrying the file path, so
     * no partial result is ever returned.
     */
    public static SentenceDbColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SentenceDb")) {
            // A file without the table fails first, before any column count or name is read.
            throw new RealmMigrationNeededException(transaction.getPath(), "The SentenceDb class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SentenceDb");
        // The count must be exactly 15: a table that has all fifteen expected columns plus one
        // more still fails here, with 16 columns giving "expected 15 but was 16".
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        // Name-to-type map over columns 0 to 14; all of those indices exist because the count
        // check above passed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks below, and those checks use them to ask
        // each column about nullability.
        final SentenceDbColumnInfo columnInfo = new SentenceDbColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in this order: present, of the expected type, and of the
        // expected nullability; an int field must be non-nullable because a Java int has no null.
        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bookId' in existing Realm file.");
        }
        // A nullable int column is rejected because getBookId returns a primitive int and could
        // not report a null cell.
        if (table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("beginTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'beginTime' in existing Realm file.");
        }
        // String columns are the reverse case: they must be nullable, matching the String fields
        // and the setNull branch in setBeginTime.
        if (!table.isColumnNullable(columnInfo.beginTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginTime' is required. Either set @Required to field 'beginTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("beginTime2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginTime2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginTime2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'beginTime2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.beginTime2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginTime2' is required. Either set @Required to field 'beginTime2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // explanId, wordId, sysflag, chapterId and planId repeat the int pattern of bookId; the
        // remaining string fields repeat the pattern of beginTime.
        if (!columnTypes.containsKey("explanId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'explanId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("explanId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'explanId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.explanIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'explanId' does support null values in the existing Realm file. Use corresponding boxed type for field 'explanId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("wordId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wordId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'wordId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.wordIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wordId' does support null values in the existing Realm file. Use corresponding boxed type for field 'wordId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("sysflag")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sysflag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysflag") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sysflag' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sysflagIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sysflag' does support null values in the existing Realm file. Use corresponding boxed type for field 'sysflag' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("pronunciation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pronunciation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pronunciation") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pronunciation' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pronunciationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pronunciation' is required. Either set @Required to field 'pronunciation' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("file")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'file' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("file") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'file' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'file' is required. Either set @Required to field 'file' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // Reached only when all fifteen fields passed, so every index in the returned object names
        // a column of the expected type and nullability.
        return columnInfo;
    }

    /**
     * The same table name initTable and validateTable use: the class name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_SentenceDb";
    }

    /**
     * Returns the shared unmodifiable list, so a caller that tries add or remove gets
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row and then copies in only the keys present in json; a key that is absent
     * leaves that column at the new row's initial value.
     */
    @SuppressWarnings("cast")
    public static SentenceDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row exists before any key is read, so an exception from a later key leaves this row
        // holding only the fields set so far.
        SentenceDb obj = realm.createObject(SentenceDb.class);
        // has is also true for a key mapped to JSON null, so the isNull test is what separates an
        // explicit null from a real value.
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                // An explicit null for an int field is rejected rather than stored as 0.
                throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
            } else {
                // getInt coerces numbers and numeric strings, so 7, 7.9 and "7" all store 7.
                obj.setBookId((int) json.getInt("bookId"));
            }
        }
        if (json.has("beginTime")) {
            if (json.isNull("beginTime")) {
                obj.setBeginTime(null);
            } else {
                // getString turns a non-string value into text, so a JSON number 12 is stored as
                // the string "12".
                obj.setBeginTime((String) json.getString("beginTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                obj.setEndTime(null);
            } else {
                obj.setEndTime((String) json.getString("endTime"));
            }
        }
        if (json.has("beginTime2")) {
            if (json.isNull("beginTime2")) {
                obj.setBeginTime2(null);
            } else {
                obj.setBeginTime2((String) json.getString("beginTime2"));
            }
        }
        if (json.has("endTime2")) {
            if (json.isNull("endTime2")) {
                obj.setEndTime2(null);
            } else {
                obj.setEndTime2((String) json.getString("endTime2"));
            }
        }
        // explanId follows the bookId rules: an explicit null throws, and a number or numeric
        // string is coerced by getInt.
        if (json.has("explanId")) {
            if (json.isNull("explanId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field explanId to null.");
            } else {
                obj.setExplanId((int) json.getInt("explanId"));
            }
        }
        if (json.has("wordId")) {
            if (json.isNull("wordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field wordId to null.");
            } else {
                obj.setWordId((int) json.getInt("wordId"));
            }
        }
        if (json.has("word")) {
            if (json.isNull("word")) {
                obj.setWord(null);
            } else {
                obj.setWord((String) json.getString("word"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag((int) json.getInt("sysflag"));
            }
        }
        if (json.has("series")) {
            if (json.isNull("series")) {
                obj.setSeries(null);
            } else {
                obj.setSeries((String) json.getString("series"));
            }
        }
        if (json.has("pronunciation")) {
            if (json.isNull("pronunciation")) {
                obj.setPronunciation(null);
            } else {
                obj.setPronunciation((String) json.getString("pronunciation"));
            }
        }
        if (json.has("file2")) {
            if (json.isNull("file2")) {
                obj.setFile2(null);
            } else {
                obj.setFile2((String) json.getString("file2"));
            }
        }
        if (json.has("file")) {
            if (json.isNull("file")) {
                obj.setFile(null);
            } else {
                obj.setFile((String) json.getString("file"));
            }
        }
        if (json.has("chapterId")) {
            if (json.isNull("chapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
            } else {
                obj.setChapterId((int) json.getInt("chapterId"));
            }
        }
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
            } else {
                obj.setPlanId((int) json.getInt("planId"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row, taking keys in any order; a key that
     * appears twice is applied twice, so its last value wins.
     */
    @SuppressWarnings("cast")
    public static SentenceDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // As in the JSONObject path, the row is created before parsing starts, so a malformed
        // value or a rejected null leaves it partly filled.
        SentenceDb obj = realm.createObject(SentenceDb.class);
        // The reader must be positioned at the start of an object; beginObject consumes the
        // opening brace and endObject below consumes the closing one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("bookId")) {
                // The null token is consumed with skipValue before the throw, so the reader is
                // already past it; the exception still ends parsing of this object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
                } else {
                    // nextInt accepts a number or a quoted number but throws NumberFormatException
                    // for a value such as 2.5 that is not an exact int.
                    obj.setBookId((int) reader.nextInt());
                }
            } else if (name.equals("beginTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBeginTime(null);
                } else {
                    // nextString also accepts a number token and returns its text, so 12 is stored
                    // as "12".
                    obj.setBeginTime((String) reader.nextString());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndTime(null);
                } else {
                    obj.setEndTime((String) reader.nextString());
                }
            } else if (name.equals("beginTime2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBeginTime2(null);
                } else {
                    obj.setBeginTime2((String) reader.nextString());
                }
            } else if (name.equals("endTime2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndTime2(null);
                } else {
                    obj.setEndTime2((String) reader.nextString());
                }
            } else if (name.equals("explanId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field explanId to null.");
                } else {
                    obj.setExplanId((int) reader.nextInt());
                }
            } else if (name.equals("wordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field wordId to null.");
                } else {
                    obj.setWordId((int) reader.nextInt());
                }
            } else if (name.equals("word")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWord(null);
                } else {
                    obj.setWord((String) reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag((int) reader.nextInt());
                }
            } else if (name.equals("series")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSeries(null);
                } else {
                    obj.setSeries((String) reader.nextString());
                }
            } else if (name.equals("pronunciation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPronunciation(null);
                } else {
                    obj.setPronunciation((String) reader.nextString());
                }
            } else if (name.equals("file2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFile2(null);
                } else {
                    obj.setFile2((String) reader.nextString());
                }
            } else if (name.equals("file")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFile(null);
                } else {
                    obj.setFile((String) reader.nextString());
                }
            } else if (name.equals("chapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
                } else {
                    obj.setChapterId((int) reader.nextInt());
                }
            } else if (name.equals("planId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
                } else {
                    obj.setPlanId((int) reader.nextInt());
                }
            } else {
                // Keys with no matching field are skipped whole, including any nested object or
                // array, so extra keys in the input are ignored.
                reader.skipValue();
            }
        }
        // Consuming the closing brace leaves the caller's reader just after this object, ready for
        // the next token.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm at the same path; an unmanaged
     * object (realm is null) or one from another Realm file goes through copy.
     */
    public static SentenceDb copyOrUpdate(Realm realm, SentenceDb object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Comparing paths rather than Realm instances treats two instances opened on the same file
        // as one place, so no duplicate row is made.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and fills all fifteen fields from the getters of newObject, which may be
     * an unmanaged object or a proxy from another Realm.
     */
    public static SentenceDb copy(Realm realm, SentenceDb newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        SentenceDb realmObject = realm.createObject(SentenceDb.class);
        // The source is mapped to the new proxy in cache before its fields are read; the cast
        // relies on createObject returning a proxy instance.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Fields are copied one at a time through setters, so each write runs its own validity
        // check and a null string goes to setNull.
        realmObject.setBookId(newObject.getBookId());
        realmObject.setBeginTime(newObject.getBeginTime());
        realmObject.setEndTime(newObject.getEndTime());
        realmObject.setBeginTime2(newObject.getBeginTime2());
        realmObject.setEndTime2(newObject.getEndTime2());
        realmObject.setExplanId(newObject.getExplanId());
        realmObject.setWordId(newObject.getWordId());
        realmObject.setWord(newObject.getWord());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setSeries(newObject.getSeries());
        realmObject.setPronunciation(newObject.getPronunciation());
        realmObject.setFile2(newObject.getFile2());
        realmObject.setFile(newObject.getFile());
        realmObject.setChapterId(newObject.getChapterId());
        realmObject.setPlanId(newObject.getPlanId());
        return realmObject;
    }

    @Override
    public String toString() {
        // A row that isValid reports as unusable prints a fixed text, so no column is read from
        // it.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output shape: SentenceDb = [{bookId:3},{beginTime:null},...,{planId:0}], with a null
        // string printed as the text null.
        StringBuilder stringBuilder = new StringBuilder("SentenceDb = [");
        stringBuilder.append("{bookId:");
        stringBuilder.append(getBookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginTime:");
        // Each nullable getter runs twice, once for the test and once for the value, so every
        // string column is read from the row twice.
        stringBuilder.append(getBeginTime() != null ? getBeginTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(getEndTime() != null ? getEndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginTime2:");
        stringBuilder.append(getBeginTime2() != null ? getBeginTime2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime2:");
        stringBuilder.append(getEndTime2() != null ? getEndTime2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{explanId:");
        stringBuilder.append(getExplanId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wordId:");
        stringBuilder.append(getWordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word:");
        stringBuilder.append(getWord() != null ? getWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series:");
        stringBuilder.append(getSeries() != null ? getSeries() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pronunciation:");
        stringBuilder.append(getPronunciation() != null ? getPronunciation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file2:");
        stringBuilder.append(getFile2() != null ? getFile2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        stringBuilder.append(getFile() != null ? getFile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chapterId:");
        stringBuilder.append(getChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planId:");
        stringBuilder.append(getPlanId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash of row identity, not contents: the Realm path, table name and row index are folded with
     * the usual 17 and 31 constants, matching the three things equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves: index 5 contributes 5, and
        // index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever their field values; writing to a field does not change equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain SentenceDb with identical values is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        SentenceDbRealmProxy aSentenceDb = (SentenceDbRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSentenceDb.realm.getPath();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSentenceDb.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last test: same path and table but a different row index still means different objects.
        if (row.getIndex() != aSentenceDb.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each of the fifteen fields, looked up by name in the given table,
     * so proxy accessors use a stored index instead of a name lookup.
     */
    static final class SentenceDbColumnInfo extends ColumnInfo {

        /**
         * Public final fields so proxy accessors read them directly; each value reflects where the
         * column sits in the file's table, not its position in FIELD_NAMES.
         */
        public final long bookIdIndex;
        public final long beginTimeIndex;
        public final long endTimeIndex;
        public final long beginTime2Index;
        public final long endTime2Index;
        public final long explanIdIndex;
        public final long wordIdIndex;
        public final long wordIndex;
        public final long sysflagIndex;
        public final long seriesIndex;
        public final long pronunciationIndex;
        public final long file2Index;
        public final long fileIndex;
        public final long chapterIdIndex;
        public final long planIdIndex;

        SentenceDbColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            // Each index is stored both in its final field and in indicesMap under the field name,
            // so the two always agree.
            this.bookIdIndex = getValidColumnIndex(path, table, "SentenceDb", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);
            this.beginTimeIndex = getValidColumnIndex(path, table, "SentenceDb", "beginTime");
            indicesMap.put("beginTime", this.beginTimeIndex);
            this.endTimeIndex = getValidColumnIndex(path, table, "SentenceDb", "endTime");
            indicesMap.put("endTime", this.endTimeIndex);
            this.beginTime2Index = getValidColumnIndex(path, table, "SentenceDb", "beginTime2");
            indicesMap.put("beginTime2", this.beginTime2Index);
            this.endTime2Index = getValidColumnIndex(path, table, "SentenceDb", "endTime2");
            indicesMap.put("endTime2", this.endTime2Index);
            this.explanIdIndex = getValidColumnIndex(path, table, "SentenceDb", "explanId");
            indicesMap.put("explanId", this.explanIdIndex);
            this.wordIdIndex = getValidColumnIndex(path, table, "SentenceDb", "wordId");
            indicesMap.put("wordId", this.wordIdIndex);
            this.wordIndex = getValidColumnIndex(path, table, "SentenceDb", "word");
            indicesMap.put("word", this.wordIndex);
            this.sysflagIndex = getValidColumnIndex(path, table, "SentenceDb", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);
            this.seriesIndex = getValidColumnIndex(path, table, "SentenceDb", "series");
            indicesMap.put("series", this.seriesIndex);
            this.pronunciationIndex = getValidColumnIndex(path, table, "SentenceDb", "pronunciation");
            indicesMap.put("pronunciation", this.pronunciationIndex);
            this.file2Index = getValidColumnIndex(path, table, "SentenceDb", "file2");
            indicesMap.put("file2", this.file2Index);
            this.fileIndex = getValidColumnIndex(path, table, "SentenceDb", "file");
            indicesMap.put("file", this.fileIndex);
            this.chapterIdIndex = getValidColumnIndex(path, table, "SentenceDb", "chapterId");
            indicesMap.put("chapterId", this.chapterIdIndex);
            this.planIdIndex = getValidColumnIndex(path, table, "SentenceDb", "planId");
            indicesMap.put("planId", this.planIdIndex);
            
            // The name-to-index map is handed to the base ColumnInfo only after all fifteen
            // entries are in.
            setIndicesMap(indicesMap);
        }
    }
}
