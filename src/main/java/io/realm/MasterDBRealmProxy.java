/*
 * Maps each MasterDB property onto a column of the Realm table "class_MasterDB", so reading or
 * writing a property on a managed object reads or writes the row it wraps. initTable creates the
 * 17-column table when it is absent. validateTable checks an existing table and returns a
 * MasterDBColumnInfo of resolved column indices, which the constructor takes, so that info must
 * exist before any proxy is built. Every accessor checks the inherited realm first, then uses a
 * cached index on the inherited row. Rows are filled from a JSONObject, a JsonReader stream or
 * another MasterDB, and equality follows Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.MasterDB;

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
 * A MasterDB subclass that keeps no copies of property values: each getter returns what the row
 * holds at the moment of the call, and each setter writes straight into the row.
 */
public class MasterDBRealmProxy extends MasterDB implements RealmObjectProxy {

    /**
     * Property names in the same order as initTable adds the columns: workId first, then the rest
     * in string order, which is why "photo10" sits between "photo1" and "photo2".
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("workId");
        fieldNames.add("beginChapterId");
        fieldNames.add("bookName");
        fieldNames.add("endChapterId");
        fieldNames.add("photo1");
        fieldNames.add("photo10");
        fieldNames.add("photo2");
        fieldNames.add("photo3");
        fieldNames.add("photo4");
        fieldNames.add("photo5");
        fieldNames.add("photo6");
        fieldNames.add("photo7");
        fieldNames.add("photo8");
        fieldNames.add("photo9");
        fieldNames.add("sysflag");
        fieldNames.add("workReader");
        fieldNames.add("writer");
        // Wrapped read-only once at class load, so the single shared list handed out by
        // getFieldNames cannot be changed by a caller; an add or remove on it throws
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this table, resolved by name when the info was built; every accessor
     * indexes the row through these rather than by field name, so they must come from the table
     * the row belongs to.
     */
    private final MasterDBColumnInfo columnInfo;

    /**
     * Accepts the base ColumnInfo type and narrows it; passing any other ColumnInfo subclass fails
     * here with a ClassCastException rather than later inside an accessor.
     */
    MasterDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MasterDBColumnInfo) columnInfo;
    }

    @Override
    public int getWorkId() {
        // Runs before the row is touched, as in every accessor here, so use of a Realm that is no
        // longer valid fails at the start of the call.
        realm.checkIfValid();
        // Integer columns hold 64-bit values and the cast keeps only the low 32 bits, so a stored
        // 4294967297 (2^32 + 1) would come back as 1. Values written through setWorkId always fit,
        // since they start as int.
        return (int) row.getLong(columnInfo.workIdIndex);
    }

    @Override
    public void setWorkId(int value) {
        realm.checkIfValid();
        // Widening int to long is exact, so any int, including a negative such as -5, round-trips
        // unchanged through getWorkId.
        row.setLong(columnInfo.workIdIndex, (long) value);
    }

    @Override
    public int getBeginChapterId() {
        realm.checkIfValid();
        // Same 64-bit to int narrowing as getWorkId.
        return (int) row.getLong(columnInfo.beginChapterIdIndex);
    }

    @Override
    public void setBeginChapterId(int value) {
        realm.checkIfValid();
        // The column is non-nullable and the parameter is a primitive, so there is no null branch
        // as the string setters have.
        row.setLong(columnInfo.beginChapterIdIndex, (long) value);
    }

    @Override
    public String getBookName() {
        realm.checkIfValid();
        // The column is created nullable, so this can return null, for example after
        // setBookName(null) or a JSON null during import.
        return (java.lang.String) row.getString(columnInfo.bookNameIndex);
    }

    @Override
    public void setBookName(String value) {
        realm.checkIfValid();
        // A null value goes through setNull instead of setString; the column accepts it because
        // initTable creates string columns nullable and validateTable rejects a non-nullable one.
        if (value == null) {
            row.setNull(columnInfo.bookNameIndex);
            return;
        }
        row.setString(columnInfo.bookNameIndex, (String) value);
    }

    @Override
    public int getEndChapterId() {
        realm.checkIfValid();
        // Narrowed from the 64-bit column like getWorkId.
        return (int) row.getLong(columnInfo.endChapterIdIndex);
    }

    @Override
    public void setEndChapterId(int value) {
        realm.checkIfValid();
        // Stored widened to long, the same way as the other int setters.
        row.setLong(columnInfo.endChapterIdIndex, (long) value);
    }

    @Override
    public String getPhoto1() {
        realm.checkIfValid();
        // photo1 through photo10 are ten independent nullable string columns; each getter returns
        // null for a cleared cell, like getBookName.
        return (java.lang.String) row.getString(columnInfo.photo1Index);
    }

    @Override
    public void setPhoto1(String value) {
        realm.checkIfValid();
        // Same null handling as setBookName: null clears the cell through setNull, any other
        // string is written as given.
        if (value == null) {
            row.setNull(columnInfo.photo1Index);
            return;
        }
        row.setString(columnInfo.photo1Index, (String) value);
    }

    @Override
    public String getPhoto10() {
        realm.checkIfValid();
        // photo10 has its own index field, found by name, so its position carries no relation to
        // photo9's.
        return (java.lang.String) row.getString(columnInfo.photo10Index);
    }

    @Override
    public void setPhoto10(String value) {
        realm.checkIfValid();
        // Cleared with setNull like the other photo columns.
        if (value == null) {
            row.setNull(columnInfo.photo10Index);
            return;
        }
        row.setString(columnInfo.photo10Index, (String) value);
    }

    @Override
    public String getPhoto2() {
        realm.checkIfValid();
        // Same read path as getPhoto1, differing only in the column index used.
        return (java.lang.String) row.getString(columnInfo.photo2Index);
    }

    @Override
    public void setPhoto2(String value) {
        realm.checkIfValid();
        // Null goes to setNull, exactly as in setPhoto1.
        if (value == null) {
            row.setNull(columnInfo.photo2Index);
            return;
        }
        row.setString(columnInfo.photo2Index, (String) value);
    }

    @Override
    public String getPhoto3() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo3Index);
    }

    @Override
    public void setPhoto3(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo3Index);
            return;
        }
        row.setString(columnInfo.photo3Index, (String) value);
    }

    @Override
    public String getPhoto4() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo4Index);
    }

    @Override
    public void setPhoto4(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo4Index);
            return;
        }
        row.setString(columnInfo.photo4Index, (String) value);
    }

    @Override
    public String getPhoto5() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo5Index);
    }

    @Override
    public void setPhoto5(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo5Index);
            return;
        }
        row.setString(columnInfo.photo5Index, (String) value);
    }

    @Override
    public String getPhoto6() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo6Index);
    }

    @Override
    public void setPhoto6(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo6Index);
            return;
        }
        row.setString(columnInfo.photo6Index, (String) value);
    }

    @Override
    public String getPhoto7() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo7Index);
    }

    @Override
    public void setPhoto7(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo7Index);
            return;
        }
        row.setString(columnInfo.photo7Index, (String) value);
    }

    @Override
    public String getPhoto8() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo8Index);
    }

    @Override
    public void setPhoto8(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo8Index);
            return;
        }
        row.setString(columnInfo.photo8Index, (String) value);
    }

    @Override
    public String getPhoto9() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo9Index);
    }

    @Override
    public void setPhoto9(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo9Index);
            return;
        }
        row.setString(columnInfo.photo9Index, (String) value);
    }

    @Override
    public int getSysflag() {
        realm.checkIfValid();
        // Narrowed from the 64-bit column like getWorkId; the column is non-nullable, so a number
        // is always there to read.
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        // Non-nullable integer write; no null branch is needed for a primitive.
        row.setLong(columnInfo.sysflagIndex, (long) value);
    }

    @Override
    public String getWorkReader() {
        realm.checkIfValid();
        // Nullable column, so the result may be null.
        return (java.lang.String) row.getString(columnInfo.workReaderIndex);
    }

    @Override
    public void setWorkReader(String value) {
        realm.checkIfValid();
        // Null clears the cell instead of being passed to setString.
        if (value == null) {
            row.setNull(columnInfo.workReaderIndex);
            return;
        }
        row.setString(columnInfo.workReaderIndex, (String) value);
    }

    @Override
    public String getWriter() {
        realm.checkIfValid();
        // Nullable column, so the result may be null.
        return (java.lang.String) row.getString(columnInfo.writerIndex);
    }

    @Override
    public void setWriter(String value) {
        realm.checkIfValid();
        // Either branch ends with exactly one write to the writer cell.
        if (value == null) {
            row.setNull(columnInfo.writerIndex);
            return;
        }
        row.setString(columnInfo.writerIndex, (String) value);
    }

    /**
     * Returns the MasterDB table, adding all 17 columns only when the table did not exist before;
     * an existing table is returned without inspecting its columns, which is left to
     * validateTable. The four int properties become non-nullable INTEGER columns and every string
     * property a nullable STRING column, matching what the setters and validateTable rely on.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // Columns are added only on this branch, so calling initTable again on an existing table
        // does not add duplicate columns.
        if (!transaction.hasTable("class_MasterDB")) {
            table = transaction.getTable("class_MasterDB");
            // Each column is appended in turn (workId first, writer last); the accessors still
            // locate them by name through MasterDBColumnInfo.
            table.addColumn(ColumnType.INTEGER, "workId", false);
            table.addColumn(ColumnType.INTEGER, "beginChapterId", false);
            table.addColumn(ColumnType.STRING, "bookName", true);
            table.addColumn(ColumnType.INTEGER, "endChapterId", false);
            table.addColumn(ColumnType.STRING, "photo1", true);
            table.addColumn(ColumnType.STRING, "photo10", true);
            table.addColumn(ColumnType.STRING, "photo2", true);
            table.addColumn(ColumnType.STRING, "photo3", true);
            table.addColumn(ColumnType.STRING, "photo4", true);
            table.addColumn(ColumnType.STRING, "photo5", true);
            table.addColumn(ColumnType.STRING, "photo6", true);
            table.addColumn(ColumnType.STRING, "photo7", true);
            table.addColumn(ColumnType.STRING, "photo8", true);
            table.addColumn(ColumnType.STRING, "photo9", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.addColumn(ColumnType.STRING, "workReader", true);
            table.addColumn(ColumnType.STRING, "writer", true);
            table.setPrimaryKey("");
        } else {
            // Existing table returned as is; its columns may differ from the list above until
            // validateTable has checked them.
            table = transaction.getTable("class_MasterDB");
        }
        return table;
    }

    /**
     * Compares an existing Realm file with what this proxy expects and throws
     * RealmMigrationNeededException, carrying the file path, at the first mismatch: table missing,
     * column count not 17, then for each property in field order its presence, its type and its
     * nullability. On success it returns the resolved indices the constructor takes.
     */
    public static MasterDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MasterDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MasterDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MasterDB");
        // The count must be exactly 17, so an extra column fails just as a missing one does; an
        // 18-column table reports "expected 17 but was 18".
        if (table.getColumnCount() != 17) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map over indices 0 to 16; reading exactly 17 indices stays in
        // range only because the count was just confirmed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 17; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-property checks because the nullability tests below need each
        // column's resolved index.
        final MasterDBColumnInfo columnInfo = new MasterDBColumnInfo(transaction.getPath(), table);

        // Int properties pass only when present, of INTEGER type and not nullable, since a
        // primitive int has no way to represent a null cell.
        if (!columnTypes.containsKey("workId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Any stored type other than INTEGER, for example STRING, stops validation here.
        if (columnTypes.get("workId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'workId' in existing Realm file.");
        }
        // A nullable integer column is rejected even though its type matches.
        if (table.isColumnNullable(columnInfo.workIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'workId' does support null values in the existing Realm file. Use corresponding boxed type for field 'workId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("beginChapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginChapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginChapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beginChapterId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.beginChapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginChapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'beginChapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // String properties are checked the opposite way round: the column must be nullable,
        // because the setters write null through setNull.
        if (!columnTypes.containsKey("bookName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bookName' in existing Realm file.");
        }
        // A non-nullable string column fails here even when name and type are right.
        if (!table.isColumnNullable(columnInfo.bookNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookName' is required. Either set @Required to field 'bookName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // endChapterId goes through the same three int checks as workId.
        if (!columnTypes.containsKey("endChapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endChapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endChapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'endChapterId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.endChapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endChapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'endChapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // photo1 through photo10 each repeat the three string checks, in field order, so the first
        // failing photo column decides the message.
        if (!columnTypes.containsKey("photo1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo1") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo1' is required. Either set @Required to field 'photo1' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo10")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo10' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo10") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo10' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo10Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo10' is required. Either set @Required to field 'photo10' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo2' is required. Either set @Required to field 'photo2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo3") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo3' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo3' is required. Either set @Required to field 'photo3' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo4") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo4' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo4Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo4' is required. Either set @Required to field 'photo4' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo5")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo5") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo5' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo5Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo5' is required. Either set @Required to field 'photo5' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo6")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo6' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo6") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo6' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo6Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo6' is required. Either set @Required to field 'photo6' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo7")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo7' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo7") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo7' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo7Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo7' is required. Either set @Required to field 'photo7' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo8")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo8' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo8") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo8' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo8Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo8' is required. Either set @Required to field 'photo8' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("photo9")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photo9' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo9") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photo9' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.photo9Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'photo9' is required. Either set @Required to field 'photo9' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // sysflag gets the int checks; a nullable sysflag column fails even if every other column
        // is valid.
        if (!columnTypes.containsKey("sysflag")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sysflag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysflag") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sysflag' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sysflagIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sysflag' does support null values in the existing Realm file. Use corresponding boxed type for field 'sysflag' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // workReader gets the three string checks.
        if (!columnTypes.containsKey("workReader")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workReader' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workReader") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'workReader' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.workReaderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'workReader' is required. Either set @Required to field 'workReader' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // writer, the last property, gets the three string checks.
        if (!columnTypes.containsKey("writer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'writer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("writer") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'writer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.writerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'writer' is required. Either set @Required to field 'writer' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when every check passed.
        return columnInfo;
    }

    /**
     * Same literal that initTable and validateTable use to find the table; all three must agree.
     */
    public static String getTableName() {
        return "class_MasterDB";
    }

    /**
     * Returns the shared unmodifiable list rather than a copy, so each call yields the same
     * instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row first, then applies only keys present in json: a missing key leaves the
     * new row's value as created, an explicit JSON null clears a string property, and a null for
     * an int property throws IllegalArgumentException after the row already exists.
     */
    @SuppressWarnings("cast")
    public static MasterDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // createObject needs an open write transaction on realm; the object it returns is managed,
        // so every setter below writes into its row.
        MasterDB obj = realm.createObject(MasterDB.class);
        if (json.has("workId")) {
            if (json.isNull("workId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field workId to null.");
            } else {
                // getInt accepts a JSON number or a numeric string, so "12" sets 12 and 3.9 sets
                // 3; any other value raises JSONException here.
                obj.setWorkId((int) json.getInt("workId"));
            }
        }
        if (json.has("beginChapterId")) {
            if (json.isNull("beginChapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field beginChapterId to null.");
            } else {
                obj.setBeginChapterId((int) json.getInt("beginChapterId"));
            }
        }
        if (json.has("bookName")) {
            if (json.isNull("bookName")) {
                // An explicit null clears the column; a key that is absent skips this block
                // entirely.
                obj.setBookName(null);
            } else {
                // getString turns a non-string value into its text, so a JSON 5 is stored as "5".
                obj.setBookName((String) json.getString("bookName"));
            }
        }
        if (json.has("endChapterId")) {
            if (json.isNull("endChapterId")) {
                // A null for this int property throws, as for workId.
                throw new IllegalArgumentException("Trying to set non-nullable field endChapterId to null.");
            } else {
                obj.setEndChapterId((int) json.getInt("endChapterId"));
            }
        }
        // The ten photo keys follow the bookName pattern: absent means untouched, null means
        // cleared, anything else is stored as its string form.
        if (json.has("photo1")) {
            if (json.isNull("photo1")) {
                obj.setPhoto1(null);
            } else {
                obj.setPhoto1((String) json.getString("photo1"));
            }
        }
        if (json.has("photo10")) {
            if (json.isNull("photo10")) {
                obj.setPhoto10(null);
            } else {
                obj.setPhoto10((String) json.getString("photo10"));
            }
        }
        if (json.has("photo2")) {
            if (json.isNull("photo2")) {
                obj.setPhoto2(null);
            } else {
                obj.setPhoto2((String) json.getString("photo2"));
            }
        }
        if (json.has("photo3")) {
            if (json.isNull("photo3")) {
                obj.setPhoto3(null);
            } else {
                obj.setPhoto3((String) json.getString("photo3"));
            }
        }
        if (json.has("photo4")) {
            if (json.isNull("photo4")) {
                obj.setPhoto4(null);
            } else {
                obj.setPhoto4((String) json.getString("photo4"));
            }
        }
        if (json.has("photo5")) {
            if (json.isNull("photo5")) {
                obj.setPhoto5(null);
            } else {
                obj.setPhoto5((String) json.getString("photo5"));
            }
        }
        if (json.has("photo6")) {
            if (json.isNull("photo6")) {
                obj.setPhoto6(null);
            } else {
                obj.setPhoto6((String) json.getString("photo6"));
            }
        }
        if (json.has("photo7")) {
            if (json.isNull("photo7")) {
                obj.setPhoto7(null);
            } else {
                obj.setPhoto7((String) json.getString("photo7"));
            }
        }
        if (json.has("photo8")) {
            if (json.isNull("photo8")) {
                obj.setPhoto8(null);
            } else {
                obj.setPhoto8((String) json.getString("photo8"));
            }
        }
        if (json.has("photo9")) {
            if (json.isNull("photo9")) {
                obj.setPhoto9(null);
            } else {
                obj.setPhoto9((String) json.getString("photo9"));
            }
        }
        // sysflag is the last int property; a JSON null for it throws like the others.
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag((int) json.getInt("sysflag"));
            }
        }
        if (json.has("workReader")) {
            if (json.isNull("workReader")) {
                obj.setWorkReader(null);
            } else {
                obj.setWorkReader((String) json.getString("workReader"));
            }
        }
        // writer follows the same nullable string pattern.
        if (json.has("writer")) {
            if (json.isNull("writer")) {
                obj.setWriter(null);
            } else {
                obj.setWriter((String) json.getString("writer"));
            }
        }
        // The returned object is the managed one created above.
        return obj;
    }

    /**
     * Reads exactly one JSON object from reader and writes each recognised key into a freshly
     * created row in the order keys appear. A key seen twice is applied twice, so a sysflag of 1
     * followed by a sysflag of 2 leaves 2. There is no has() test here: keys that never appear
     * leave the row's created values.
     */
    public static MasterDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MasterDB obj = realm.createObject(MasterDB.class);
        // The reader must sit at the start of an object; any other token makes beginObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("workId")) {
                // peek inspects the next token without consuming it, so the null case is found
                // before nextInt would be called on it.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader just past
                    // this value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field workId to null.");
                } else {
                    // nextInt accepts an int literal or a quoted int and throws
                    // NumberFormatException for a value such as 1.5 that is not an exact int.
                    obj.setWorkId((int) reader.nextInt());
                }
            } else if (name.equals("beginChapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field beginChapterId to null.");
                } else {
                    obj.setBeginChapterId((int) reader.nextInt());
                }
            } else if (name.equals("bookName")) {
                // A null string value is consumed and stored as a cleared cell.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBookName(null);
                } else {
                    // nextString also accepts a number token and returns its text, so 42 is stored
                    // as "42".
                    obj.setBookName((String) reader.nextString());
                }
            } else if (name.equals("endChapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field endChapterId to null.");
                } else {
                    obj.setEndChapterId((int) reader.nextInt());
                }
            } else if (name.equals("photo1")) {
                // Each photo key repeats the bookName handling; only the target setter differs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto1(null);
                } else {
                    obj.setPhoto1((String) reader.nextString());
                }
            } else if (name.equals("photo10")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto10(null);
                } else {
                    obj.setPhoto10((String) reader.nextString());
                }
            } else if (name.equals("photo2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto2(null);
                } else {
                    obj.setPhoto2((String) reader.nextString());
                }
            } else if (name.equals("photo3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto3(null);
                } else {
                    obj.setPhoto3((String) reader.nextString());
                }
            } else if (name.equals("photo4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto4(null);
                } else {
                    obj.setPhoto4((String) reader.nextString());
                }
            } else if (name.equals("photo5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto5(null);
                } else {
                    obj.setPhoto5((String) reader.nextString());
                }
            } else if (name.equals("photo6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto6(null);
                } else {
                    obj.setPhoto6((String) reader.nextString());
                }
            } else if (name.equals("photo7")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto7(null);
                } else {
                    obj.setPhoto7((String) reader.nextString());
                }
            } else if (name.equals("photo8")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto8(null);
                } else {
                    obj.setPhoto8((String) reader.nextString());
                }
            } else if (name.equals("photo9")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoto9(null);
                } else {
                    obj.setPhoto9((String) reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                // A null sysflag is rejected like a null workId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag((int) reader.nextInt());
                }
            } else if (name.equals("workReader")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWorkReader(null);
                } else {
                    obj.setWorkReader((String) reader.nextString());
                }
            } else if (name.equals("writer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWriter(null);
                } else {
                    obj.setWriter((String) reader.nextString());
                }
            } else {
                // Names not listed above are skipped with their whole value, even a nested object
                // or array, so the reader stays on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the loop exits only once hasNext reports no further names in
        // this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm at the same file path; an
     * unmanaged object, whose realm is null, or one from another file is copied into realm.
     */
    public static MasterDB copyOrUpdate(Realm realm, MasterDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The null test comes first so an unmanaged object never reaches getPath; path equality,
        // not instance identity, decides, so two Realm instances on the same file count as the
        // same.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all 17 properties through the source's getters, so a source
     * managed by another Realm is read from its own row. The cache entry, keyed by the source
     * object, is made before the field copies.
     */
    public static MasterDB copy(Realm realm, MasterDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Requires a write transaction on realm, like every createObject call.
        MasterDB realmObject = realm.createObject(MasterDB.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Copies follow field order; null strings pass straight to the setters, which clear the
        // cell.
        realmObject.setWorkId(newObject.getWorkId());
        realmObject.setBeginChapterId(newObject.getBeginChapterId());
        realmObject.setBookName(newObject.getBookName());
        realmObject.setEndChapterId(newObject.getEndChapterId());
        realmObject.setPhoto1(newObject.getPhoto1());
        realmObject.setPhoto10(newObject.getPhoto10());
        realmObject.setPhoto2(newObject.getPhoto2());
        realmObject.setPhoto3(newObject.getPhoto3());
        realmObject.setPhoto4(newObject.getPhoto4());
        realmObject.setPhoto5(newObject.getPhoto5());
        realmObject.setPhoto6(newObject.getPhoto6());
        realmObject.setPhoto7(newObject.getPhoto7());
        realmObject.setPhoto8(newObject.getPhoto8());
        realmObject.setPhoto9(newObject.getPhoto9());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setWorkReader(newObject.getWorkReader());
        realmObject.setWriter(newObject.getWriter());

        // The new managed object is returned, not the source.
        return realmObject;
    }

    /**
     * Builds text such as MasterDB = [{workId:3},{beginChapterId:1},{bookName:null},...] in field
     * order; an invalid object returns "Invalid object" before any getter is called.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MasterDB = [");
        stringBuilder.append("{workId:");
        stringBuilder.append(getWorkId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginChapterId:");
        stringBuilder.append(getBeginChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookName:");
        // Nullable getters are called twice here, reading the row twice; a cleared cell prints as
        // null.
        stringBuilder.append(getBookName() != null ? getBookName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endChapterId:");
        stringBuilder.append(getEndChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo1:");
        stringBuilder.append(getPhoto1() != null ? getPhoto1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo10:");
        stringBuilder.append(getPhoto10() != null ? getPhoto10() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo2:");
        stringBuilder.append(getPhoto2() != null ? getPhoto2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo3:");
        stringBuilder.append(getPhoto3() != null ? getPhoto3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo4:");
        stringBuilder.append(getPhoto4() != null ? getPhoto4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo5:");
        stringBuilder.append(getPhoto5() != null ? getPhoto5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo6:");
        stringBuilder.append(getPhoto6() != null ? getPhoto6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo7:");
        stringBuilder.append(getPhoto7() != null ? getPhoto7() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo8:");
        stringBuilder.append(getPhoto8() != null ? getPhoto8() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo9:");
        stringBuilder.append(getPhoto9() != null ? getPhoto9() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workReader:");
        stringBuilder.append(getWorkReader() != null ? getWorkReader() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{writer:");
        stringBuilder.append(getWriter() != null ? getWriter() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the object lives, not what it holds: Realm file path, table name and row index,
     * folded with the 17 and 31 multipliers. Editing a property leaves the hash unchanged, and it
     * agrees with equals, which compares the same three values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // A null path contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its halves; for row 5 the high half is
        // 0, so it contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they wrap the same row of the same table in a Realm at the same
     * path; two rows with identical field values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain MasterDB is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        MasterDBRealmProxy aMasterDB = (MasterDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMasterDB.realm.getPath();
        // Two null paths count as equal, a null and a non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMasterDB.row.getTable().getName();
        // Table names are compared the same null-tolerant way.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index decides last, after path and table have matched.
        if (row.getIndex() != aMasterDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds one column index per property, each looked up by name when the info is built, and
     * hands a name-to-index map to the ColumnInfo base.
     */
    static final class MasterDBColumnInfo extends ColumnInfo {

        /**
         * Read by the proxy accessors and by validateTable's nullability checks.
         */
        public final long workIdIndex;
        public final long beginChapterIdIndex;
        public final long bookNameIndex;
        public final long endChapterIdIndex;
        public final long photo1Index;
        public final long photo10Index;
        public final long photo2Index;
        public final long photo3Index;
        public final long photo4Index;
        public final long photo5Index;
        public final long photo6Index;
        public final long photo7Index;
        public final long photo8Index;
        public final long photo9Index;
        public final long sysflagIndex;
        public final long workReaderIndex;
        public final long writerIndex;

        MasterDBColumnInfo(String path, Table table) {
            // Sized for the 17 properties.
            Map<String, Long> indicesMap = new HashMap<String, Long>(17);
            // Looked up by the column's name rather than its position, so the physical column
            // order in the file does not change which index each property gets.
            this.workIdIndex = getValidColumnIndex(path, table, "MasterDB", "workId");
            indicesMap.put("workId", this.workIdIndex);

            this.beginChapterIdIndex = getValidColumnIndex(path, table, "MasterDB", "beginChapterId");
            indicesMap.put("beginChapterId", this.beginChapterIdIndex);

            this.bookNameIndex = getValidColumnIndex(path, table, "MasterDB", "bookName");
            indicesMap.put("bookName", this.bookNameIndex);

            this.endChapterIdIndex = getValidColumnIndex(path, table, "MasterDB", "endChapterId");
            indicesMap.put("endChapterId", this.endChapterIdIndex);

            this.photo1Index = getValidColumnIndex(path, table, "MasterDB", "photo1");
            indicesMap.put("photo1", this.photo1Index);

            this.photo10Index = getValidColumnIndex(path, table, "MasterDB", "photo10");
            indicesMap.put("photo10", this.photo10Index);

            this.photo2Index = getValidColumnIndex(path, table, "MasterDB", "photo2");
            indicesMap.put("photo2", this.photo2Index);

            this.photo3Index = getValidColumnIndex(path, table, "MasterDB", "photo3");
            indicesMap.put("photo3", this.photo3Index);

            this.photo4Index = getValidColumnIndex(path, table, "MasterDB", "photo4");
            indicesMap.put("photo4", this.photo4Index);

            this.photo5Index = getValidColumnIndex(path, table, "MasterDB", "photo5");
            indicesMap.put("photo5", this.photo5Index);

            this.photo6Index = getValidColumnIndex(path, table, "MasterDB", "photo6");
            indicesMap.put("photo6", this.photo6Index);

            this.photo7Index = getValidColumnIndex(path, table, "MasterDB", "photo7");
            indicesMap.put("photo7", this.photo7Index);

            this.photo8Index = getValidColumnIndex(path, table, "MasterDB", "photo8");
            indicesMap.put("photo8", this.photo8Index);

            this.photo9Index = getValidColumnIndex(path, table, "MasterDB", "photo9");
            indicesMap.put("photo9", this.photo9Index);

            this.sysflagIndex = getValidColumnIndex(path, table, "MasterDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);

            this.workReaderIndex = getValidColumnIndex(path, table, "MasterDB", "workReader");
            indicesMap.put("workReader", this.workReaderIndex);

            this.writerIndex = getValidColumnIndex(path, table, "MasterDB", "writer");
            indicesMap.put("writer", this.writerIndex);

            // Registers the same indices by name with the base class once all 17 have been
            // resolved.
            setIndicesMap(indicesMap);
        }
    }
}
