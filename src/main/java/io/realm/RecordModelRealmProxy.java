/*
 * Backs the RecordModel model with a Realm table row of eleven columns: two ints, two booleans and
 * seven strings. The accessors read and write the current row through column indices that
 * RecordModelColumnInfo resolves by name, and the constructor takes that holder as returned by
 * validateTable. initTable creates the class_RecordModel table when it is absent, with the
 * primitive columns non-nullable and the string columns nullable. validateTable enforces that same
 * layout on an existing table. copyOrUpdate and copy bring an object into a Realm field by field,
 * and equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import com.belviria.guoxue.model.RecordModel;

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

public class RecordModelRealmProxy extends RecordModel
    implements RealmObjectProxy {

    /**
     * Holds one column index per field, looked up by field name. The indices are kept both as
     * public fields, which the accessors read, and as a name-to-index map passed to setIndicesMap.
     */
    static final class RecordModelColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long uidIndex;
        public final long isSaveIndex;
        public final long isUploadIndex;
        public final long bookIdIndex;
        public final long bookNameIndex;
        public final long chapterIdIndex;
        public final long chapterNameIndex;
        public final long speedIndex;
        public final long filePathIndex;
        public final long timeIndex;

        RecordModelColumnInfo(String path, Table table) {
            // The initial capacity of 11 matches the eleven field names put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.idIndex = getValidColumnIndex(path, table, "RecordModel", "id");
            indicesMap.put("id", this.idIndex);

            this.uidIndex = getValidColumnIndex(path, table, "RecordModel", "uid");
            indicesMap.put("uid", this.uidIndex);

            this.isSaveIndex = getValidColumnIndex(path, table, "RecordModel", "isSave");
            indicesMap.put("isSave", this.isSaveIndex);

            this.isUploadIndex = getValidColumnIndex(path, table, "RecordModel", "isUpload");
            indicesMap.put("isUpload", this.isUploadIndex);

            this.bookIdIndex = getValidColumnIndex(path, table, "RecordModel", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.bookNameIndex = getValidColumnIndex(path, table, "RecordModel", "bookName");
            indicesMap.put("bookName", this.bookNameIndex);

            this.chapterIdIndex = getValidColumnIndex(path, table, "RecordModel", "chapterId");
            indicesMap.put("chapterId", this.chapterIdIndex);

            this.chapterNameIndex = getValidColumnIndex(path, table, "RecordModel", "chapterName");
            indicesMap.put("chapterName", this.chapterNameIndex);

            this.speedIndex = getValidColumnIndex(path, table, "RecordModel", "speed");
            indicesMap.put("speed", this.speedIndex);

            this.filePathIndex = getValidColumnIndex(path, table, "RecordModel", "filePath");
            indicesMap.put("filePath", this.filePathIndex);

            this.timeIndex = getValidColumnIndex(path, table, "RecordModel", "time");
            indicesMap.put("time", this.timeIndex);

            // The map is registered only after every lookup has run, so it holds all eleven
            // entries when it is set.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Every accessor reads its column index from here, so it must describe the same table layout
     * that the row belongs to.
     */
    private final RecordModelColumnInfo columnInfo;
    /**
     * Names in the column order that initTable uses, wrapped unmodifiable so getFieldNames can
     * return the shared list directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("uid");
        fieldNames.add("isSave");
        fieldNames.add("isUpload");
        fieldNames.add("bookId");
        fieldNames.add("bookName");
        fieldNames.add("chapterId");
        fieldNames.add("chapterName");
        fieldNames.add("speed");
        fieldNames.add("filePath");
        fieldNames.add("time");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Any ColumnInfo other than a RecordModelColumnInfo fails this cast with a ClassCastException.
     */
    RecordModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RecordModelColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        // Checks the owning Realm before any row access; each accessor in this class starts this
        // way.
        realm.checkIfValid();
        // The long column is narrowed to int. Values written by setId always fit, but a stored
        // 4294967297 (2^32 + 1) would read back as 1.
        return (int) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // The int is widened to long, so every value in the int range is stored exactly.
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getUid() {
        realm.checkIfValid();
        // Narrowed to int in the same way as getId.
        return (int) row.getLong(columnInfo.uidIndex);
    }

    @Override
    public void setUid(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.uidIndex, value);
    }

    @Override
    public boolean isSave() {
        realm.checkIfValid();
        // Reads a plain boolean, which matches the non-nullable BOOLEAN column that initTable
        // creates and validateTable requires.
        return row.getBoolean(columnInfo.isSaveIndex);
    }

    @Override
    public void setSave(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isSaveIndex, value);
    }

    @Override
    public boolean isUpload() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.isUploadIndex);
    }

    @Override
    public void setUpload(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isUploadIndex, value);
    }

    @Override
    public String getBookId() {
        realm.checkIfValid();
        // The result can be null, because this string column is created nullable and setBookId
        // writes null through setNull.
        return row.getString(columnInfo.bookIdIndex);
    }

    @Override
    public void setBookId(String value) {
        realm.checkIfValid();
        // Null goes through setNull instead of setString. The column accepts it because initTable
        // creates every string column as nullable, and the other six string setters follow the
        // same pattern.
        if (value == null) {
            row.setNull(columnInfo.bookIdIndex);
            return;
        }
        row.setString(columnInfo.bookIdIndex, value);
    }

    @Override
    public String getBookName() {
        realm.checkIfValid();
        return row.getString(columnInfo.bookNameIndex);
    }

    @Override
    public void setBookName(String value) {
        realm.checkIfValid();
        // After a null is written here, getBookName returns null.
        if (value == null) {
            row.setNull(columnInfo.bookNameIndex);
            return;
        }
        row.setString(columnInfo.bookNameIndex, value);
    }

    @Override
    public String getChapterId() {
        realm.checkIfValid();
        return row.getString(columnInfo.chapterIdIndex);
    }

    @Override
    public void setChapterId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.chapterIdIndex);
            return;
        }
        row.setString(columnInfo.chapterIdIndex, value);
    }

    @Override
    public String getChapterName() {
        realm.checkIfValid();
        return row.getString(columnInfo.chapterNameIndex);
    }

    @Override
    public void setChapterName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.chapterNameIndex);
            return;
        }
        row.setString(columnInfo.chapterNameIndex, value);
    }

    @Override
    public String getSpeed() {
        realm.checkIfValid();
        return row.getString(columnInfo.speedIndex);
    }

    @Override
    public void setSpeed(String value) {
        realm.checkIfValid();
        // Speed is kept as text rather than as a number; the value, null included, is stored as
        // given.
        if (value == null) {
            row.setNull(columnInfo.speedIndex);
            return;
        }
        row.setString(columnInfo.speedIndex, value);
    }

    @Override
    public String getFilePath() {
        realm.checkIfValid();
        return row.getString(columnInfo.filePathIndex);
    }

    @Override
    public void setFilePath(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.filePathIndex);
            return;
        }
        row.setString(columnInfo.filePathIndex, value);
    }

    @Override
    public String getTime() {
        realm.checkIfValid();
        // Time is also a plain string column, and nothing here parses or formats it.
        return row.getString(columnInfo.timeIndex);
    }

    @Override
    public void setTime(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.timeIndex);
            return;
        }
        row.setString(columnInfo.timeIndex, value);
    }

    /**
     * On first use, creates the table with eleven columns in FIELD_NAMES order. An existing table
     * is returned without inspection, which leaves its layout to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecordModel")) {
            Table table = transaction.getTable("class_RecordModel");
            // The false flag marks the int and boolean columns non-nullable, to match their
            // primitive Java types.
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "uid", false);
            table.addColumn(ColumnType.BOOLEAN, "isSave", false);
            table.addColumn(ColumnType.BOOLEAN, "isUpload", false);
            // The true flag makes each string column nullable. The string setters rely on this
            // when they write null, and validateTable later insists on it.
            table.addColumn(ColumnType.STRING, "bookId", true);
            table.addColumn(ColumnType.STRING, "bookName", true);
            table.addColumn(ColumnType.STRING, "chapterId", true);
            table.addColumn(ColumnType.STRING, "chapterName", true);
            table.addColumn(ColumnType.STRING, "speed", true);
            table.addColumn(ColumnType.STRING, "filePath", true);
            table.addColumn(ColumnType.STRING, "time", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RecordModel");
    }

    /**
     * Rejects an existing table unless it has exactly eleven columns and every field exists with
     * the expected type and nullability: INTEGER or BOOLEAN and non-nullable for the primitives,
     * STRING and nullable for the strings. The first mismatch throws RealmMigrationNeededException
     * carrying the Realm path; otherwise the resolved indices are returned.
     */
    public static RecordModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecordModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RecordModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RecordModel");
        // Checked before the loop so that reading columns 0 to 10 stays in range. A table with 12
        // columns fails here even when all eleven expected fields are present.
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map so each field is found by name, whatever its position in the
        // table.
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved here because the nullability checks below address columns by index.
        final RecordModelColumnInfo columnInfo = new RecordModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A primitive int cannot represent null, so a nullable id column is refused even when its
        // type is right.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("isSave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isSave' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The booleans get the same three checks as the ints, with BOOLEAN as the expected type.
        if (columnTypes.get("isSave") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isSave' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isSaveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isSave' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSave' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("isUpload")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isUpload' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isUpload") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isUpload' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isUploadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isUpload' does support null values in the existing Realm file. Use corresponding boxed type for field 'isUpload' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bookId' in existing Realm file.");
        }
        // The string fields reverse the nullability rule: the column must be nullable, so a
        // non-nullable bookId column fails here.
        if (!table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' is required. Either set @Required to field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("bookName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bookName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bookNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookName' is required. Either set @Required to field 'bookName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("chapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapterId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chapterId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chapterId' is required. Either set @Required to field 'chapterId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("chapterName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chapterName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapterName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chapterName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chapterNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chapterName' is required. Either set @Required to field 'chapterName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("speed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("speed") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'speed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.speedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'speed' is required. Either set @Required to field 'speed' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("filePath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'filePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("filePath") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'filePath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.filePathIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'filePath' is required. Either set @Required to field 'filePath' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'time' in existing Realm file.");
        }
        // This is the last check; reaching the return means all eleven fields passed.
        if (!table.isColumnNullable(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'time' is required. Either set @Required to field 'time' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RecordModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the object itself when it is already managed by a Realm with the same path. An
     * object whose realm is null, or that belongs to a Realm at another path, goes through copy.
     */
    public static RecordModel copyOrUpdate(Realm realm, RecordModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Always creates a new row in the target Realm. The source is cached as mapped to the new
     * proxy before the eleven values are copied across through its setters, and the cast relies on
     * createObject returning a proxy.
     */
    public static RecordModel copy(Realm realm, RecordModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RecordModel realmObject = realm.createObject(RecordModel.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setUid(newObject.getUid());
        realmObject.setSave(newObject.isSave());
        realmObject.setUpload(newObject.isUpload());
        // String values, null included, pass through the proxy setters, which turn null into
        // setNull.
        realmObject.setBookId(newObject.getBookId());
        realmObject.setBookName(newObject.getBookName());
        realmObject.setChapterId(newObject.getChapterId());
        realmObject.setChapterName(newObject.getChapterName());
        realmObject.setSpeed(newObject.getSpeed());
        realmObject.setFilePath(newObject.getFilePath());
        realmObject.setTime(newObject.getTime());
        return realmObject;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies share a hash; field
     * values take no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Mixes the high 32 bits of the row index into the low ones before the int cast. Index 7
        // gives 7, and 4294967296 (2^32) gives 1 instead of truncating to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another RecordModelRealmProxy on the same row index of the same-named table in
     * a Realm at the same path. Two distinct proxy instances on one row are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects subclasses and plain RecordModel objects, so an
        // unmanaged model never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        RecordModelRealmProxy aRecordModel = (RecordModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRecordModel.realm.getPath();
        // Two null paths count as a match; one null and one non-null path is a mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRecordModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRecordModel.row.getIndex()) return false;

        return true;
    }

}
