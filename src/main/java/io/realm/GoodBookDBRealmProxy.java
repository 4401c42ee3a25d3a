/*
 * Maps GoodBookDB objects onto rows of the "class_GoodBookDB" table in a Realm file. Each accessor
 * checks the Realm and then reads or writes one column of the backing row, using indexes held in a
 * GoodBookDBColumnInfo. initTable creates the table with 20 scalar columns and a link-list column
 * "array" that points at "class_GoodBookArrayDB". validateTable checks an existing table against
 * that layout and returns the index holder the constructor needs. The JSON and copy methods create
 * a new row with Realm.createObject, fill it through the setters and hand each "array" element to
 * GoodBookArrayDBRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.GoodBookArrayDB;
import com.belviria.guoxue.db.GoodBookDB;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses GoodBookDB so a managed object can be used as the model type. Each overridden getter
 * and setter works on the inherited row through the inherited realm instead of keeping values in
 * Java fields.
 */
public class GoodBookDBRealmProxy extends GoodBookDB
        implements RealmObjectProxy {

    /**
     * Holds the position of each of the 21 GoodBookDB columns in one concrete table, so accessors
     * can reach a column by number instead of looking up its name on every call.
     */
    static final class GoodBookDBColumnInfo extends ColumnInfo {

        /**
         * Each index field below is set once in the constructor and is only meaningful for the
         * table it was read from. A table whose columns are in a different order yields different
         * numbers.
         */
        public final long fileIndex;
        public final long beginChapterIdIndex;
        public final long introducedIndex;
        public final long charpterIdIndex;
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
        public final long workIdIndex;
        public final long workReaderIndex;
        public final long writerIndex;
        public final long arrayIndex;

        /**
         * Looks up every column name with getValidColumnIndex and keeps the result both in its own
         * field and in a name-to-index map under the same name. The names must match the ones
         * initTable creates, character for character.
         */
        GoodBookDBColumnInfo(String path, Table table) {
            // The initial capacity of 21 equals the number of entries put into the map below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            this.fileIndex = getValidColumnIndex(path, table, "GoodBookDB", "file");
            indicesMap.put("file", this.fileIndex);

            this.beginChapterIdIndex = getValidColumnIndex(path, table, "GoodBookDB", "beginChapterId");
            indicesMap.put("beginChapterId", this.beginChapterIdIndex);

            this.introducedIndex = getValidColumnIndex(path, table, "GoodBookDB", "introduced");
            indicesMap.put("introduced", this.introducedIndex);

            this.charpterIdIndex = getValidColumnIndex(path, table, "GoodBookDB", "charpterId");
            indicesMap.put("charpterId", this.charpterIdIndex);

            this.bookNameIndex = getValidColumnIndex(path, table, "GoodBookDB", "bookName");
            indicesMap.put("bookName", this.bookNameIndex);

            this.endChapterIdIndex = getValidColumnIndex(path, table, "GoodBookDB", "endChapterId");
            indicesMap.put("endChapterId", this.endChapterIdIndex);

            this.photo1Index = getValidColumnIndex(path, table, "GoodBookDB", "photo1");
            indicesMap.put("photo1", this.photo1Index);

            this.photo10Index = getValidColumnIndex(path, table, "GoodBookDB", "photo10");
            indicesMap.put("photo10", this.photo10Index);

            this.photo2Index = getValidColumnIndex(path, table, "GoodBookDB", "photo2");
            indicesMap.put("photo2", this.photo2Index);

            this.photo3Index = getValidColumnIndex(path, table, "GoodBookDB", "photo3");
            indicesMap.put("photo3", this.photo3Index);

            this.photo4Index = getValidColumnIndex(path, table, "GoodBookDB", "photo4");
            indicesMap.put("photo4", this.photo4Index);

            this.photo5Index = getValidColumnIndex(path, table, "GoodBookDB", "photo5");
            indicesMap.put("photo5", this.photo5Index);

            this.photo6Index = getValidColumnIndex(path, table, "GoodBookDB", "photo6");
            indicesMap.put("photo6", this.photo6Index);

            this.photo7Index = getValidColumnIndex(path, table, "GoodBookDB", "photo7");
            indicesMap.put("photo7", this.photo7Index);

            this.photo8Index = getValidColumnIndex(path, table, "GoodBookDB", "photo8");
            indicesMap.put("photo8", this.photo8Index);

            this.photo9Index = getValidColumnIndex(path, table, "GoodBookDB", "photo9");
            indicesMap.put("photo9", this.photo9Index);

            this.sysflagIndex = getValidColumnIndex(path, table, "GoodBookDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);

            this.workIdIndex = getValidColumnIndex(path, table, "GoodBookDB", "workId");
            indicesMap.put("workId", this.workIdIndex);

            this.workReaderIndex = getValidColumnIndex(path, table, "GoodBookDB", "workReader");
            indicesMap.put("workReader", this.workReaderIndex);

            this.writerIndex = getValidColumnIndex(path, table, "GoodBookDB", "writer");
            indicesMap.put("writer", this.writerIndex);

            this.arrayIndex = getValidColumnIndex(path, table, "GoodBookDB", "array");
            indicesMap.put("array", this.arrayIndex);

            // Hands the finished map to the ColumnInfo base class. It runs last, so the map
            // already holds all 21 entries when it is passed on.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indexes used by every accessor of this proxy. The constructor casts whatever
     * ColumnInfo it receives to GoodBookDBColumnInfo, so passing another subtype fails with
     * ClassCastException at construction rather than at first access.
     */
    private final GoodBookDBColumnInfo columnInfo;
    /**
     * Field names in the same order as the columns created by initTable and looked up by the
     * column-info constructor. They are exposed through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("file");
        fieldNames.add("beginChapterId");
        fieldNames.add("introduced");
        fieldNames.add("charpterId");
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
        fieldNames.add("workId");
        fieldNames.add("workReader");
        fieldNames.add("writer");
        fieldNames.add("array");
        // Wrapping the list makes the shared static list read-only, so a caller that tries to add
        // or remove a name gets UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the index holder. The realm and row fields that every accessor relies on are not
     * set here.
     */
    GoodBookDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (GoodBookDBColumnInfo) columnInfo;
    }

    /**
     * Returns the "file" column of the backing row. The column is nullable, so a null written by
     * setFile can come back, which is why toString tests for it.
     */
    @SuppressWarnings("cast")
    public String getFile() {
        // checkIfValid runs before the row is touched, as in every accessor of this class, so a
        // call on an object whose Realm is not valid fails here instead of reading the row.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fileIndex);
    }

    /**
     * Null and non-null values take different row calls: null becomes setNull on the column, and
     * any other string is written with setString. This relies on initTable creating "file" as
     * nullable, and validateTable rejects a table where it is not.
     */
    public void setFile(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileIndex);
        } else {
            row.setString(columnInfo.fileIndex, value);
        }
    }

    /**
     * The column holds a 64-bit integer and is narrowed to int here. Values written by
     * setBeginChapterId always fit because the setter widens an int, but a larger stored value
     * would keep only its low 32 bits, so 4294967297 would read back as 1.
     */
    @SuppressWarnings("cast")
    public int getBeginChapterId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.beginChapterIdIndex);
    }

    /**
     * The int is widened to long with no range check needed. The column is non-nullable, so unlike
     * the string setters there is no null branch.
     */
    public void setBeginChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.beginChapterIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String getIntroduced() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.introducedIndex);
    }

    public void setIntroduced(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.introducedIndex);
        } else {
            row.setString(columnInfo.introducedIndex, value);
        }
    }

    /**
     * Uses the same nullable-string pattern as getFile, on the "charpterId" column. This column is
     * text, while beginChapterId and endChapterId are integer columns.
     */
    @SuppressWarnings("cast")
    public String getCharpterId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.charpterIdIndex);
    }

    public void setCharpterId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.charpterIdIndex);
        } else {
            row.setString(columnInfo.charpterIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String getBookName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.bookNameIndex);
    }

    public void setBookName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.bookNameIndex);
        } else {
            row.setString(columnInfo.bookNameIndex, value);
        }
    }

    /**
     * Narrowed from long in the same way as getBeginChapterId, with the same truncation for values
     * beyond the int range.
     */
    @SuppressWarnings("cast")
    public int getEndChapterId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.endChapterIdIndex);
    }

    public void setEndChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.endChapterIdIndex, (long) value);
    }

    /**
     * In initTable, FIELD_NAMES and the column-info constructor alike, photo10 sits right after
     * photo1 and before photo2. Code that walks the columns by position must not assume photo1 to
     * photo10 are in numeric order.
     */
    @SuppressWarnings("cast")
    public String getPhoto1() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo1Index);
    }

    public void setPhoto1(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo1Index);
        } else {
            row.setString(columnInfo.photo1Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto10() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo10Index);
    }

    public void setPhoto10(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo10Index);
        } else {
            row.setString(columnInfo.photo10Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto2() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo2Index);
    }

    public void setPhoto2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo2Index);
        } else {
            row.setString(columnInfo.photo2Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto3() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo3Index);
    }

    public void setPhoto3(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo3Index);
        } else {
            row.setString(columnInfo.photo3Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto4() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo4Index);
    }

    public void setPhoto4(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo4Index);
        } else {
            row.setString(columnInfo.photo4Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto5() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo5Index);
    }

    public void setPhoto5(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo5Index);
        } else {
            row.setString(columnInfo.photo5Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto6() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo6Index);
    }

    public void setPhoto6(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo6Index);
        } else {
            row.setString(columnInfo.photo6Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto7() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo7Index);
    }

    public void setPhoto7(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo7Index);
        } else {
            row.setString(columnInfo.photo7Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto8() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo8Index);
    }

    public void setPhoto8(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo8Index);
        } else {
            row.setString(columnInfo.photo8Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String getPhoto9() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.photo9Index);
    }

    public void setPhoto9(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.photo9Index);
        } else {
            row.setString(columnInfo.photo9Index, value);
        }
    }

    /**
     * An integer column read and narrowed like the chapter ids. Because the column is
     * non-nullable, there is never a null to return.
     */
    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, (long) value);
    }

    /**
     * The same narrowing read as sysflag, on the "workId" column.
     */
    @SuppressWarnings("cast")
    public int getWorkId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.workIdIndex);
    }

    public void setWorkId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.workIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String getWorkReader() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.workReaderIndex);
    }

    public void setWorkReader(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.workReaderIndex);
        } else {
            row.setString(columnInfo.workReaderIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String getWriter() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.writerIndex);
    }

    public void setWriter(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.writerIndex);
        } else {
            row.setString(columnInfo.writerIndex, value);
        }
    }

    /**
     * Cached wrapper around the "array" link list. It is created on the first getArray call that
     * finds a link list and reused afterwards, so all callers of one proxy share one RealmList
     * instance.
     */
    private RealmList<GoodBookArrayDB> arrayRealmList;
    /**
     * Returned when the row yields no link list. It is static, so every proxy in that case gets
     * this same instance.
     */
    private static RealmList<GoodBookArrayDB> EMPTY_REALM_LIST_ARRAY = new RealmList<GoodBookArrayDB>();
    /**
     * Returns the cached wrapper when one exists. Otherwise it asks the row for the link list and,
     * if there is one, wraps it with GoodBookArrayDB.class and this proxy's realm and caches it,
     * so later calls skip the lookup.
     */
    public RealmList<GoodBookArrayDB> getArray() {
        realm.checkIfValid();
        RealmList<GoodBookArrayDB> temp;
        if (arrayRealmList != null) {
            temp = arrayRealmList;
        } else {
            LinkView lvr = row.getLinkList(columnInfo.arrayIndex);
            // A null result is not cached, so each later call repeats the lookup on the row.
            if (lvr == null) {
                temp = EMPTY_REALM_LIST_ARRAY;
            } else {
                arrayRealmList = new RealmList<GoodBookArrayDB>(GoodBookArrayDB.class, lvr, realm);
                temp = arrayRealmList;
            }
        }
        return temp;
    }
    /**
     * Replaces the whole link list instead of merging: the existing links are cleared first, then
     * each element of value is linked by its row index in iteration order. Duplicates in value
     * therefore produce duplicate links.
     */
    public void setArray(RealmList<GoodBookArrayDB> value) {
        realm.checkIfValid();
        // Writes go straight to a LinkView fetched from the row, not through the cached
        // arrayRealmList.
        LinkView links = row.getLinkList(columnInfo.arrayIndex);
        links.clear();
        // Clearing happens before the null check, so setArray(null) leaves the list empty rather
        // than keeping the old links.
        if (value == null) {
            return;
        }
        // Only each element's row index is stored, so every element must already be backed by a
        // row of the linked table. The loop reads linkedObject.row directly and copies nothing
        // into the Realm.
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the GoodBookDB table with its full column set only when the transaction has no such
     * table yet. Otherwise it returns the existing table untouched and does not check its layout;
     * that check is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_GoodBookDB")) {
            Table table = transaction.getTable("class_GoodBookDB");
            // The third argument marks the column nullable. It is true for every String column and
            // false for every int column, the same split that validateTable enforces and that the
            // setters assume.
            table.addColumn(ColumnType.STRING, "file", true);
            table.addColumn(ColumnType.INTEGER, "beginChapterId", false);
            table.addColumn(ColumnType.STRING, "introduced", true);
            table.addColumn(ColumnType.STRING, "charpterId", true);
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
            table.addColumn(ColumnType.INTEGER, "workId", false);
            table.addColumn(ColumnType.STRING, "workReader", true);
            table.addColumn(ColumnType.STRING, "writer", true);
            // The linked table has to exist before the LINK_LIST column can point at it, so
            // GoodBookArrayDB's table is created first when it is missing.
            if (!transaction.hasTable("class_GoodBookArrayDB")) {
                GoodBookArrayDBRealmProxy.initTable(transaction);
            }
            // "array" is added after all 20 scalar columns, so it becomes the last of the 21
            // columns in the new table.
            table.addColumnLink(ColumnType.LINK_LIST, "array", transaction.getTable("class_GoodBookArrayDB"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is; a table whose columns differ is not altered
        // here.
        return transaction.getTable("class_GoodBookDB");
    }

    /**
     * Checks an existing GoodBookDB table and returns its index holder, throwing
     * RealmMigrationNeededException with the Realm path at the first mismatch. The checks run in
     * this order: table present, exact column count, then presence, type and nullability for each
     * field, and finally the link target of "array".
     */
    public static GoodBookDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_GoodBookDB")){
            throw new RealmMigrationNeededException(transaction.getPath(), "The GoodBookDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_GoodBookDB");
        // Exactly 21 columns are required. A table with one extra column fails here even when
        // every expected field is present, and a table with 20 fails before any field is named.
        if (table.getColumnCount() != 21) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 21 but was " + table.getColumnCount());
        }
        // Column names are mapped to their types once, for positions 0 to 20, so each field check
        // below is a single map lookup. The loop bound relies on the count check above having
        // passed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 21; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The index holder is built before the per-field presence checks, so all 21 name lookups
        // run first. The indexes it finds are then used for the nullability tests below.
        final GoodBookDBColumnInfo columnInfo = new GoodBookDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("file")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'file' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type check compares the stored ColumnType. For example, a "file" column created as
        // INTEGER fails here even though the name is present.
        if (columnTypes.get("file") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'file' in existing Realm file.");
        }
        // String fields must be nullable, matching setFile's use of setNull. A non-nullable "file"
        // column is rejected even if its name and type match.
        if (!table.isColumnNullable(columnInfo.fileIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'file' is required. Either set @Required to field 'file' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("beginChapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginChapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginChapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beginChapterId' in existing Realm file.");
        }
        // For int fields the rule is reversed: the column must not be nullable, because
        // getBeginChapterId returns a primitive and cannot report a null cell.
        if (table.isColumnNullable(columnInfo.beginChapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginChapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'beginChapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("introduced")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'introduced' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("introduced") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'introduced' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.introducedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'introduced' is required. Either set @Required to field 'introduced' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("charpterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'charpterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("charpterId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'charpterId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.charpterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'charpterId' is required. Either set @Required to field 'charpterId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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

        if (!columnTypes.containsKey("endChapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endChapterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endChapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'endChapterId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.endChapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endChapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'endChapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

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

        if (!columnTypes.containsKey("sysflag")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sysflag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysflag") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sysflag' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sysflagIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sysflag' does support null values in the existing Realm file. Use corresponding boxed type for field 'sysflag' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("workId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'workId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.workIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'workId' does support null values in the existing Realm file. Use corresponding boxed type for field 'workId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("workReader")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workReader' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workReader") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'workReader' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.workReaderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'workReader' is required. Either set @Required to field 'workReader' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("writer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'writer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("writer") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'writer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.writerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'writer' is required. Either set @Required to field 'writer' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // The "array" checks differ from the scalar ones: the column must be a LINK_LIST, the
        // GoodBookArrayDB table must exist, and the link target is compared with that table.
        if (!columnTypes.containsKey("array")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'array'");
        }
        if (columnTypes.get("array") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'GoodBookArrayDB' for field 'array'");
        }
        if (!transaction.hasTable("class_GoodBookArrayDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_GoodBookArrayDB' for field 'array'");
        }
        Table table_8 = transaction.getTable("class_GoodBookArrayDB");
        // The column's link target is compared with the GoodBookArrayDB table through
        // hasSameSchema, and on failure both table names go into the message.
        if (!table.getLinkTarget(columnInfo.arrayIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'array': '" + table.getLinkTarget(columnInfo.arrayIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        // Only reached when every check has passed, so a returned holder always describes a table
        // with the full expected layout.
        return columnInfo;
    }

    /**
     * The table name used throughout this class. initTable and validateTable spell out the same
     * literal instead of calling this method, so a rename has to change every occurrence.
     */
    public static String getTableName() {
        return "class_GoodBookDB";
    }

    /**
     * Returns the shared read-only list itself, so every caller sees the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always inserts a new row and copies over only the keys present in json. Absent keys leave
     * the new row's columns as created, and keys not listed here are ignored. The update flag is
     * never read for GoodBookDB itself; it is only passed on to the GoodBookArrayDB items.
     */
    @SuppressWarnings("cast")
    public static GoodBookDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        GoodBookDB obj = null;
        // The row is created before any key is read. If a later key fails, for instance a null int
        // field or an unreadable value, the exception is thrown after this row has been created.
        obj = realm.createObject(GoodBookDB.class);
        // has and isNull together give three cases for each nullable field: a missing key leaves
        // the column alone, JSON null writes null, and anything else is read as a string.
        if (json.has("file")) {
            if (json.isNull("file")) {
                obj.setFile(null);
            } else {
                obj.setFile((String) json.getString("file"));
            }
        }
        // An explicit null for an int column is refused with IllegalArgumentException, while
        // leaving the key out altogether is accepted.
        if (json.has("beginChapterId")) {
            if (json.isNull("beginChapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field beginChapterId to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as an int, and that
                // exception reaches the caller as declared.
                obj.setBeginChapterId((int) json.getInt("beginChapterId"));
            }
        }
        if (json.has("introduced")) {
            if (json.isNull("introduced")) {
                obj.setIntroduced(null);
            } else {
                obj.setIntroduced((String) json.getString("introduced"));
            }
        }
        if (json.has("charpterId")) {
            if (json.isNull("charpterId")) {
                obj.setCharpterId(null);
            } else {
                obj.setCharpterId((String) json.getString("charpterId"));
            }
        }
        if (json.has("bookName")) {
            if (json.isNull("bookName")) {
                obj.setBookName(null);
            } else {
                obj.setBookName((String) json.getString("bookName"));
            }
        }
        if (json.has("endChapterId")) {
            if (json.isNull("endChapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field endChapterId to null.");
            } else {
                obj.setEndChapterId((int) json.getInt("endChapterId"));
            }
        }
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
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag((int) json.getInt("sysflag"));
            }
        }
        if (json.has("workId")) {
            if (json.isNull("workId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field workId to null.");
            } else {
                obj.setWorkId((int) json.getInt("workId"));
            }
        }
        if (json.has("workReader")) {
            if (json.isNull("workReader")) {
                obj.setWorkReader(null);
            } else {
                obj.setWorkReader((String) json.getString("workReader"));
            }
        }
        if (json.has("writer")) {
            if (json.isNull("writer")) {
                obj.setWriter(null);
            } else {
                obj.setWriter((String) json.getString("writer"));
            }
        }
        // An explicit null for "array" goes through setArray(null), which clears the links.
        if (json.has("array")) {
            if (json.isNull("array")) {
                obj.setArray(null);
            } else {
                // The list is cleared before items are added, and each JSON element becomes a new
                // GoodBookArrayDB built by its own proxy.
                obj.getArray().clear();
                JSONArray array = json.getJSONArray("array");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; otherwise getJSONObject throws
                    // JSONException, after the earlier items have already been added to the list.
                    GoodBookArrayDB item = GoodBookArrayDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getArray().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row. Unlike the JSONObject
     * variant there is no update flag, and fields are written in the order their keys appear in
     * the stream, with a repeated key written again each time.
     */
    @SuppressWarnings("cast")
    public static GoodBookDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        GoodBookDB obj = null;
        // The row exists before the reader starts, so a parse error or IOException part-way
        // through happens after it has been created.
        obj = realm.createObject(GoodBookDB.class);
        // The reader must be at the start of an object. On return it has consumed the matching end
        // of that object, so a caller reading an array of such objects can call this once per
        // element.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("file")) {
                // peek tells a JSON null apart from a value. The null token is consumed with
                // skipValue so the reader stays in step with the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFile(null);
                } else {
                    obj.setFile((String) reader.nextString());
                }
            } else if (name.equals("beginChapterId")) {
                // The null token is skipped before throwing, so the reader is already past it when
                // the IllegalArgumentException reaches the caller.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field beginChapterId to null.");
                } else {
                    // nextInt throws when the token cannot be read as an int, and the row keeps
                    // any fields written before it.
                    obj.setBeginChapterId((int) reader.nextInt());
                }
            } else if (name.equals("introduced")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIntroduced(null);
                } else {
                    obj.setIntroduced((String) reader.nextString());
                }
            } else if (name.equals("charpterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCharpterId(null);
                } else {
                    obj.setCharpterId((String) reader.nextString());
                }
            } else if (name.equals("bookName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBookName(null);
                } else {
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
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag((int) reader.nextInt());
                }
            } else if (name.equals("workId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field workId to null.");
                } else {
                    obj.setWorkId((int) reader.nextInt());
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
            } else if (name.equals("array")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArray(null);
                } else {
                    // Array elements are read one at a time, each parsed by
                    // GoodBookArrayDBRealmProxy from the current reader position. They are
                    // appended without clearing the list first, so a second "array" key in the
                    // same object adds to the items from the first.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        GoodBookArrayDB item = GoodBookArrayDBRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getArray().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so extra keys in the input do not stop the parse.
                reader.skipValue();
            }
        }
        // Called only after hasNext reports no more names, closing the object opened by
        // beginObject above.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when its realm field refers to a Realm with the same path as realm.
     * An object whose realm is null, or one from a Realm at another path, is copied into a new row
     * instead. update is only passed on.
     */
    public static GoodBookDB copyOrUpdate(Realm realm, GoodBookDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Realms are compared by file path, not by instance, so two instances opened on the same
        // file count as the same Realm here.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and writes every field of newObject into it through the setters, reading
     * each value through newObject's getters, whatever backs them.
     */
    public static GoodBookDB copy(Realm realm, GoodBookDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        GoodBookDB realmObject = realm.createObject(GoodBookDB.class);
        // The new object is recorded in cache before its fields are copied, so the cache already
        // holds it while the linked items below are being copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setFile(newObject.getFile());
        realmObject.setBeginChapterId(newObject.getBeginChapterId());
        realmObject.setIntroduced(newObject.getIntroduced());
        realmObject.setCharpterId(newObject.getCharpterId());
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
        realmObject.setWorkId(newObject.getWorkId());
        realmObject.setWorkReader(newObject.getWorkReader());
        realmObject.setWriter(newObject.getWriter());

        // A null list is skipped, which leaves the new row's link list empty; otherwise items are
        // added in their original order.
        RealmList<GoodBookArrayDB> arrayList = newObject.getArray();
        if (arrayList != null) {
            RealmList<GoodBookArrayDB> arrayRealmList = realmObject.getArray();
            for (int i = 0; i < arrayList.size(); i++) {
                GoodBookArrayDB arrayItem = arrayList.get(i);
                // An item already recorded in cache is linked again rather than copied again. For
                // example, if the list holds the same item at positions 0 and 2 and copying
                // position 0 records it in cache, both positions link the one copied row.
                GoodBookArrayDB cachearray = (GoodBookArrayDB) cache.get(arrayItem);
                if (cachearray != null) {
                    arrayRealmList.add(cachearray);
                } else {
                    // Uncached items go through GoodBookArrayDBRealmProxy.copyOrUpdate, which
                    // receives the same cache and update flag.
                    arrayRealmList.add(GoodBookArrayDBRealmProxy.copyOrUpdate(realm, arrayList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Lists every field in column order as {name:value} pairs separated by commas, such as
     * "GoodBookDB = [{file:null},{beginChapterId:0},...,{array:RealmList<GoodBookArrayDB>[2]}]".
     * The linked items themselves are not printed, only how many there are.
     */
    @Override
    public String toString() {
        // The validity test comes first, so an invalid object prints a fixed text instead of
        // reaching the getters below.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GoodBookDB = [");
        stringBuilder.append("{file:");
        // A null is written as the text "null". Each getter is called twice, once for the test and
        // once for the value.
        stringBuilder.append(getFile() != null ? getFile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginChapterId:");
        stringBuilder.append(getBeginChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{introduced:");
        stringBuilder.append(getIntroduced() != null ? getIntroduced() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{charpterId:");
        stringBuilder.append(getCharpterId() != null ? getCharpterId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookName:");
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
        stringBuilder.append("{workId:");
        stringBuilder.append(getWorkId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workReader:");
        stringBuilder.append(getWorkReader() != null ? getWorkReader() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{writer:");
        stringBuilder.append(getWriter() != null ? getWriter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{array:");
        // Only the size is appended. It is read through getArray, which creates and caches the
        // list wrapper if this is the first call.
        stringBuilder.append("RealmList<GoodBookArrayDB>[").append(getArray().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the same three values that equals compares, so equal proxies always hash alike.
     * Column values play no part, so changing a field does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the usual 17 and 31 combination. With a null path, a null table name and row 5, the
        // steps give 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR-ing its high half into its low half.
        // Row 5 gives 5, while row 4294967297 gives 4294967296, which truncates to 0 as an int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of exactly the same class and address the same row index
     * of the same-named table, in a Realm with the same path. Column values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so a plain GoodBookDB or a subclass
        // of this proxy is never equal to it.
        if (o == null || getClass() != o.getClass()) return false;

        GoodBookDBRealmProxy aGoodBookDB = (GoodBookDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodBookDB.realm.getPath();
        // The comparison tolerates null: two null paths count as equal, while one null path
        // against a non-null path counts as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodBookDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared as a plain number, completing the same three-part identity
        // that hashCode uses.
        if (row.getIndex() != aGoodBookDB.row.getIndex()) return false;

        return true;
    }

}
