/*
 * Stores PlayProgressModel in the Realm table class_PlayProgressModel: fourteen columns in a fixed
 * order, nine int fields as non-nullable INTEGER columns and five String fields as nullable STRING
 * columns. Each getter and setter goes through the inherited realm and row, using indices resolved
 * once into PlayProgressModelColumnInfo. initTable builds the table when it is absent,
 * validateTable checks an existing one column by column and returns the indices the proxy needs,
 * and copy moves all fourteen values into a new managed object. Identity for equals and hashCode
 * is Realm path, table name and row index.
 */
package io.realm;

import com.belviria.guoxue.model.PlayProgressModel;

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

public class PlayProgressModelRealmProxy extends PlayProgressModel
    implements RealmObjectProxy {

    /**
     * Holds one resolved column index per persisted field, fourteen in all, each final and set
     * once in the constructor. The same values are registered by field name through setIndicesMap,
     * so they are reachable either as fields or from the name map.
     */
    static final class PlayProgressModelColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long bookIdIndex;
        public final long chapterIdIndex;
        public final long musicTypeIndex;
        public final long progressIndex;
        public final long beginChapterIdIndex;
        public final long endChapterIdIndex;
        public final long urlIndex;
        public final long uidIndex;
        public final long tapeIdIndex;
        public final long nickNameIndex;
        public final long speedIndex;
        public final long hidIndex;
        public final long playTypeIndex;

        PlayProgressModelColumnInfo(String path, Table table) {
            // The map is presized for the fourteen entries. Fields are resolved in the order id
            // through playType, the same order as FIELD_NAMES and as the columns that initTable
            // adds.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.idIndex = getValidColumnIndex(path, table, "PlayProgressModel", "id");
            indicesMap.put("id", this.idIndex);

            this.bookIdIndex = getValidColumnIndex(path, table, "PlayProgressModel", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.chapterIdIndex = getValidColumnIndex(path, table, "PlayProgressModel", "chapterId");
            indicesMap.put("chapterId", this.chapterIdIndex);

            this.musicTypeIndex = getValidColumnIndex(path, table, "PlayProgressModel", "musicType");
            indicesMap.put("musicType", this.musicTypeIndex);

            this.progressIndex = getValidColumnIndex(path, table, "PlayProgressModel", "progress");
            indicesMap.put("progress", this.progressIndex);

            this.beginChapterIdIndex = getValidColumnIndex(path, table, "PlayProgressModel", "beginChapterId");
            indicesMap.put("beginChapterId", this.beginChapterIdIndex);

            this.endChapterIdIndex = getValidColumnIndex(path, table, "PlayProgressModel", "endChapterId");
            indicesMap.put("endChapterId", this.endChapterIdIndex);

            this.urlIndex = getValidColumnIndex(path, table, "PlayProgressModel", "url");
            indicesMap.put("url", this.urlIndex);

            this.uidIndex = getValidColumnIndex(path, table, "PlayProgressModel", "uid");
            indicesMap.put("uid", this.uidIndex);

            this.tapeIdIndex = getValidColumnIndex(path, table, "PlayProgressModel", "tapeId");
            indicesMap.put("tapeId", this.tapeIdIndex);

            this.nickNameIndex = getValidColumnIndex(path, table, "PlayProgressModel", "nickName");
            indicesMap.put("nickName", this.nickNameIndex);

            this.speedIndex = getValidColumnIndex(path, table, "PlayProgressModel", "speed");
            indicesMap.put("speed", this.speedIndex);

            this.hidIndex = getValidColumnIndex(path, table, "PlayProgressModel", "hid");
            indicesMap.put("hid", this.hidIndex);

            this.playTypeIndex = getValidColumnIndex(path, table, "PlayProgressModel", "playType");
            indicesMap.put("playType", this.playTypeIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final PlayProgressModelColumnInfo columnInfo;
    /**
     * The fourteen field names in column order. They are wrapped unmodifiable because every
     * getFieldNames call returns this one shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("bookId");
        fieldNames.add("chapterId");
        fieldNames.add("musicType");
        fieldNames.add("progress");
        fieldNames.add("beginChapterId");
        fieldNames.add("endChapterId");
        fieldNames.add("url");
        fieldNames.add("uid");
        fieldNames.add("tapeId");
        fieldNames.add("nickName");
        fieldNames.add("speed");
        fieldNames.add("hid");
        fieldNames.add("playType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. A ColumnInfo built for any other model fails the cast with
     * ClassCastException, so callers must pass the info produced for this table.
     */
    PlayProgressModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PlayProgressModelColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        // Every accessor in this class starts with checkIfValid, so nothing reaches the row once
        // the Realm refuses access.
        realm.checkIfValid();
        // Integer columns hold longs, narrowed here to int. Values written by setId round-trip
        // exactly, since an int widens to long without loss. A stored long outside the int range
        // keeps only its low 32 bits: 4294967297 reads back as 1.
        return (int) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // The int widens to long for storage. There is no null branch, because this column is
        // created non-nullable and validateTable rejects a nullable one.
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        realm.checkIfValid();
        // Same narrowing as getId. Any value stored through setBookId comes back unchanged, and a
        // negative int stays negative, because widening keeps the sign.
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
    public String getMusicType() {
        realm.checkIfValid();
        return row.getString(columnInfo.musicTypeIndex);
    }

    @Override
    public void setMusicType(String value) {
        realm.checkIfValid();
        // String fields, unlike the int ones, accept null. It is written as a real null to a
        // column that initTable creates nullable, so a later getMusicType returns null rather than
        // a string.
        if (value == null) {
            row.setNull(columnInfo.musicTypeIndex);
            return;
        }
        row.setString(columnInfo.musicTypeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getProgress() {
        realm.checkIfValid();
        // progress is read through the same narrowing cast, so it stays exact for any int stored
        // with setProgress.
        return (int) row.getLong(columnInfo.progressIndex);
    }

    @Override
    public void setProgress(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.progressIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBeginChapterId() {
        realm.checkIfValid();
        // beginChapterId and endChapterId are two independent columns; nothing in these accessors
        // relates one value to the other.
        return (int) row.getLong(columnInfo.beginChapterIdIndex);
    }

    @Override
    public void setBeginChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.beginChapterIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getEndChapterId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.endChapterIdIndex);
    }

    @Override
    public void setEndChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.endChapterIdIndex, value);
    }

    @Override
    public String getUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.urlIndex);
    }

    @Override
    public void setUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            // A null url is written with setNull; validateTable requires this column to be
            // nullable, so the write cannot hit a required column.
            row.setNull(columnInfo.urlIndex);
            return;
        }
        row.setString(columnInfo.urlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getUid() {
        realm.checkIfValid();
        // Read with the same long-to-int narrowing as the other int fields.
        return (int) row.getLong(columnInfo.uidIndex);
    }

    @Override
    public void setUid(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.uidIndex, value);
    }

    @Override
    public String getTapeId() {
        realm.checkIfValid();
        return row.getString(columnInfo.tapeIdIndex);
    }

    @Override
    public void setTapeId(String value) {
        realm.checkIfValid();
        if (value == null) {
            // A null tapeId is stored as null, like the other String fields.
            row.setNull(columnInfo.tapeIdIndex);
            return;
        }
        row.setString(columnInfo.tapeIdIndex, value);
    }

    @Override
    public String getNickName() {
        realm.checkIfValid();
        return row.getString(columnInfo.nickNameIndex);
    }

    @Override
    public void setNickName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.nickNameIndex);
            return;
        }
        row.setString(columnInfo.nickNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSpeed() {
        realm.checkIfValid();
        // speed is stored and read as a plain integer; no range is enforced on either side.
        return (int) row.getLong(columnInfo.speedIndex);
    }

    @Override
    public void setSpeed(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.speedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getHid() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.hidIndex);
    }

    @Override
    public void setHid(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.hidIndex, value);
    }

    @Override
    public String getPlayType() {
        realm.checkIfValid();
        return row.getString(columnInfo.playTypeIndex);
    }

    @Override
    public void setPlayType(String value) {
        realm.checkIfValid();
        // Last of the five nullable String fields; null goes through setNull, any other value
        // through setString.
        if (value == null) {
            row.setNull(columnInfo.playTypeIndex);
            return;
        }
        row.setString(columnInfo.playTypeIndex, value);
    }

    /**
     * Adds the fourteen columns only when the table is absent: INTEGER columns as non-nullable and
     * STRING columns as nullable, in the order the column info and FIELD_NAMES use. An existing
     * table is returned unchanged, and checking its schema is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlayProgressModel")) {
            Table table = transaction.getTable("class_PlayProgressModel");
            table.addColumn(ColumnType.INTEGER, "id", false);
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "chapterId", false);
            table.addColumn(ColumnType.STRING, "musicType", true);
            table.addColumn(ColumnType.INTEGER, "progress", false);
            table.addColumn(ColumnType.INTEGER, "beginChapterId", false);
            table.addColumn(ColumnType.INTEGER, "endChapterId", false);
            table.addColumn(ColumnType.STRING, "url", true);
            table.addColumn(ColumnType.INTEGER, "uid", false);
            table.addColumn(ColumnType.STRING, "tapeId", true);
            table.addColumn(ColumnType.STRING, "nickName", true);
            table.addColumn(ColumnType.INTEGER, "speed", false);
            table.addColumn(ColumnType.INTEGER, "hid", false);
            table.addColumn(ColumnType.STRING, "playType", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_PlayProgressModel");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch. It checks table presence and the
     * exact column count, then each field in column order for presence, type and nullability. The
     * nullability test flips by kind: INTEGER columns for int fields must not be nullable, and
     * STRING columns must be nullable. A table whose url column was made required therefore fails
     * at the url step.
     */
    public static PlayProgressModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlayProgressModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PlayProgressModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PlayProgressModel");
        // The count must be exactly 14, so an extra column fails just as a missing one does. A
        // 15-column table reports expected 14 but was 15.
        if (table.getColumnCount() != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The count check guarantees that columns 0 through 13 exist, so every column's name and
        // type lands in the map that the per-field checks consult.
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because each nullability test reads its index from this
        // info.
        final PlayProgressModelColumnInfo columnInfo = new PlayProgressModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // An int field cannot hold null, so a nullable id column is rejected even when its type is
        // INTEGER.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("musicType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'musicType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musicType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'musicType' in existing Realm file.");
        }
        // musicType is the first String field. From here on, the String checks demand a nullable
        // column, the opposite of the int checks.
        if (!table.isColumnNullable(columnInfo.musicTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'musicType' is required. Either set @Required to field 'musicType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("progress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'progress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("progress") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'progress' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.progressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'progress' does support null values in the existing Realm file. Use corresponding boxed type for field 'progress' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("endChapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endChapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endChapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'endChapterId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.endChapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endChapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'endChapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'url' is required. Either set @Required to field 'url' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("tapeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tapeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tapeId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tapeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tapeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tapeId' is required. Either set @Required to field 'tapeId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("nickName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nickName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nickName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nickName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nickNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nickName' is required. Either set @Required to field 'nickName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("speed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("speed") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'speed' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.speedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'speed' does support null values in the existing Realm file. Use corresponding boxed type for field 'speed' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("hid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'hid' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hid' does support null values in the existing Realm file. Use corresponding boxed type for field 'hid' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("playType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'playType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("playType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'playType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.playTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'playType' is required. Either set @Required to field 'playType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when all fourteen fields have passed the presence, type and nullability
        // checks, so every index in the returned info points at a column of the shape the
        // accessors expect.
        return columnInfo;
    }

    /**
     * Fixed name, matching the table that initTable creates and that validateTable looks up.
     */
    public static String getTableName() {
        return "class_PlayProgressModel";
    }

    /**
     * Returns the shared unmodifiable list; its order follows the column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static PlayProgressModel copyOrUpdate(Realm realm, PlayProgressModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Returns the object itself when it already lives in a Realm at the same path. An
        // unmanaged object, whose realm is null, or one from a Realm at another path is copied
        // instead.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static PlayProgressModel copy(Realm realm, PlayProgressModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Creates the managed object and caches the source against it before any field is copied.
        PlayProgressModel realmObject = realm.createObject(PlayProgressModel.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Copies all fourteen fields in column order. Each setter on the new object runs its own
        // checkIfValid, null strings become setNull calls, and int fields copy whatever value the
        // source holds, zero included.
        realmObject.setId(newObject.getId());
        realmObject.setBookId(newObject.getBookId());
        realmObject.setChapterId(newObject.getChapterId());
        realmObject.setMusicType(newObject.getMusicType());
        realmObject.setProgress(newObject.getProgress());
        realmObject.setBeginChapterId(newObject.getBeginChapterId());
        realmObject.setEndChapterId(newObject.getEndChapterId());
        realmObject.setUrl(newObject.getUrl());
        realmObject.setUid(newObject.getUid());
        realmObject.setTapeId(newObject.getTapeId());
        realmObject.setNickName(newObject.getNickName());
        realmObject.setSpeed(newObject.getSpeed());
        realmObject.setHid(newObject.getHid());
        realmObject.setPlayType(newObject.getPlayType());
        return realmObject;
    }

    @Override
    public int hashCode() {
        // For row index 3, the result is 31 * (31 * (31 * 17 + pathHash) + tableNameHash) + 3,
        // where a null path or table name contributes 0. Large indexes are folded by XOR of their
        // two 32-bit halves before the cast.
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
        // Checks the same class, then the same Realm path, the same table name and the same row
        // index, in that order. None of the fourteen stored values is compared, so two rows with
        // identical data are still unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayProgressModelRealmProxy aPlayProgressModel = (PlayProgressModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPlayProgressModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPlayProgressModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aPlayProgressModel.row.getIndex()) return false;

        return true;
    }

}
