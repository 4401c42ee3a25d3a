/*
 * Maps the ChapterDB model onto a Realm table named "class_ChapterDB", reading and writing each
 * property straight from the object's row through column indexes. The table's columns are five
 * ints, one nullable string and two link lists pointing at the ExplainDB and SentenceDb tables.
 * initTable builds the table on a fresh schema, and validateTable checks an existing one and
 * returns the ChapterDBColumnInfo that every proxy instance needs before any accessor is called.
 * The static JSON and copy helpers create a new row and fill it through the same setters,
 * delegating each linked element to ExplainDBRealmProxy or SentenceDbRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.SentenceDb;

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
 * Row-backed subclass of ChapterDB: every accessor goes to the inherited realm and row rather than
 * to Java fields, so an instance is only usable once it is attached to a row and given the column
 * info for its table.
 */
public class ChapterDBRealmProxy extends ChapterDB
    implements RealmObjectProxy {

    /**
     * Holds the column index of each ChapterDB property in one concrete table, so accessors can
     * address cells by index instead of looking names up on every call.
     */
    static final class ChapterDBColumnInfo extends ColumnInfo {

        public final long bookIdIndex;
        public final long chapterIdIndex;
        public final long beginWordIdIndex;
        public final long chapterNameIndex;
        public final long endWordIdIndex;
        public final long sysflagIndex;
        public final long explainIndex;
        public final long sentenceIndex;

        /**
         * Looks up each of the eight property names in the given table, in the same order as
         * FIELD_NAMES. Each index is stored both in a final field for the accessors and in a map
         * keyed by property name, which is handed to the ColumnInfo base.
         */
        ChapterDBColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.bookIdIndex = getValidColumnIndex(path, table, "ChapterDB", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);
            this.chapterIdIndex = getValidColumnIndex(path, table, "ChapterDB", "chapterId");
            indicesMap.put("chapterId", this.chapterIdIndex);
            this.beginWordIdIndex = getValidColumnIndex(path, table, "ChapterDB", "beginWordId");
            indicesMap.put("beginWordId", this.beginWordIdIndex);
            this.chapterNameIndex = getValidColumnIndex(path, table, "ChapterDB", "chapterName");
            indicesMap.put("chapterName", this.chapterNameIndex);
            this.endWordIdIndex = getValidColumnIndex(path, table, "ChapterDB", "endWordId");
            indicesMap.put("endWordId", this.endWordIdIndex);
            this.sysflagIndex = getValidColumnIndex(path, table, "ChapterDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);
            this.explainIndex = getValidColumnIndex(path, table, "ChapterDB", "explain");
            indicesMap.put("explain", this.explainIndex);
            this.sentenceIndex = getValidColumnIndex(path, table, "ChapterDB", "sentence");
            indicesMap.put("sentence", this.sentenceIndex);

            // The map's keys are the property names, not the "class_" table name, so name-based
            // lookups through the base class use the Java field names.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor from the generic ColumnInfo; passing info that was built for
     * another table fails here with a ClassCastException.
     */
    private final ChapterDBColumnInfo columnInfo;

    /**
     * Fixed, read-only list of property names, in the same order as the columns that initTable
     * adds.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("bookId");
        fieldNames.add("chapterId");
        fieldNames.add("beginWordId");
        fieldNames.add("chapterName");
        fieldNames.add("endWordId");
        fieldNames.add("sysflag");
        fieldNames.add("explain");
        fieldNames.add("sentence");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a ChapterDBColumnInfo, normally the one returned by validateTable for
     * the realm that owns the row.
     */
    ChapterDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ChapterDBColumnInfo) columnInfo;
    }

    /**
     * The column is stored as a 64-bit integer and narrowed with an int cast, so only the low 32
     * bits come back; values written through setBookId always fit. The other int getters read
     * their columns the same way.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        // Checked before each row access so that reads on an invalid realm fail here rather than
        // touching the row.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.bookIdIndex);
    }

    /**
     * Widening int to long cannot lose data, so any int round-trips through the column unchanged.
     * The other int setters follow the same pattern.
     */
    @Override
    public void setBookId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.bookIdIndex, (long) value);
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
        row.setLong(columnInfo.chapterIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBeginWordId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.beginWordIdIndex);
    }

    @Override
    public void setBeginWordId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.beginWordIdIndex, (long) value);
    }

    /**
     * chapterName is the only nullable scalar column, so this getter can return null while the int
     * getters cannot.
     */
    @Override
    public String getChapterName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.chapterNameIndex);
    }

    @Override
    public void setChapterName(String value) {
        realm.checkIfValid();
        // A Java null is written as a real null cell, not as an empty string, which keeps
        // validateTable's nullable check and this setter in step.
        if (value == null) {
            row.setNull(columnInfo.chapterNameIndex);
            return;
        }
        row.setString(columnInfo.chapterNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getEndWordId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.endWordIdIndex);
    }

    @Override
    public void setEndWordId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.endWordIdIndex, (long) value);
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

    /**
     * Returns a list backed by the row's link view, so adds and clears on the result change the
     * stored links directly.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ExplainDB> getExplain() {
        realm.checkIfValid();
        // use the cached value if available
        if (explainRealmList != null) {
            return explainRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.explainIndex);
            // When there is no link view, a shared static empty list is returned without being
            // cached, so the next call looks at the row again.
            if (linkView == null) {
                return EMPTY_REALM_LIST_EXPLAIN;
            } else {
                explainRealmList = new RealmList<ExplainDB>(ExplainDB.class, linkView, realm);
                return explainRealmList;
            }
        }
    }

    /**
     * Replaces the whole link list: existing links are cleared first, then each element's row
     * index is appended in the list's order. A null value therefore leaves the list empty.
     */
    @SuppressWarnings("cast")
    @Override
    public void setExplain(RealmList<ExplainDB> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.explainIndex);
        // Clearing before the null check is what makes setExplain(null) empty the list instead of
        // leaving it untouched.
        links.clear();
        if (value == null) {
            // Delete all links
            return;
        }
        // Only the element's row index is stored, so each element must already be backed by a row
        // in the ExplainDB table; a duplicate element adds a second link to the same row.
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same caching and empty-list handling as getExplain, for the SentenceDb link column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<SentenceDb> getSentence() {
        realm.checkIfValid();
        // use the cached value if available
        if (sentenceRealmList != null) {
            return sentenceRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.sentenceIndex);
            if (linkView == null) {
                return EMPTY_REALM_LIST_SENTENCE;
            } else {
                sentenceRealmList = new RealmList<SentenceDb>(SentenceDb.class, linkView, realm);
                return sentenceRealmList;
            }
        }
    }

    /**
     * Same replace-all behaviour as setExplain: clear first, then link each element's row index in
     * order.
     */
    @SuppressWarnings("cast")
    @Override
    public void setSentence(RealmList<SentenceDb> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.sentenceIndex);
        links.clear();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Builds the table only when it does not exist yet, adding columns in the same order as
     * FIELD_NAMES. Int columns are created non-nullable and chapterName nullable, which matches
     * the checks in validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChapterDB")) {
            Table table = transaction.getTable("class_ChapterDB");
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "chapterId", false);
            table.addColumn(ColumnType.INTEGER, "beginWordId", false);
            table.addColumn(ColumnType.STRING, "chapterName", true);
            table.addColumn(ColumnType.INTEGER, "endWordId", false);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            // A link column needs its target table to exist first, so the ExplainDB table is
            // created here when absent before the link column is added.
            if (!transaction.hasTable("class_ExplainDB")) {
                ExplainDBRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "explain", transaction.getTable("class_ExplainDB"));
            if (!transaction.hasTable("class_SentenceDb")) {
                SentenceDbRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "sentence", transaction.getTable("class_SentenceDb"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is, without comparing its columns; that comparison
        // is done by validateTable.
        return transaction.getTable("class_ChapterDB");
    }

    /**
     * Checks the stored table against this model and throws RealmMigrationNeededException, naming
     * the realm path, at the first mismatch. The checks run field by field for presence, column
     * type and nullability; for links they check the column type, that the target table exists and
     * that its schema matches. On success it returns the column info the proxies need.
     */
    public static ChapterDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChapterDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ChapterDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ChapterDB");
        // The column count must be exactly 8, so an extra column fails here just like a missing
        // one, before any per-field check runs.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map from the eight columns so each field can be checked by name
        // regardless of its position in the table.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolved before the per-field checks because the nullability and link-target checks
        // below address columns through these indexes.
        final ChapterDBColumnInfo columnInfo = new ChapterDBColumnInfo(transaction.getPath(), table);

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
        if (!columnTypes.containsKey("beginWordId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginWordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginWordId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beginWordId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.beginWordIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginWordId' does support null values in the existing Realm file. Use corresponding boxed type for field 'beginWordId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("chapterName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chapterName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapterName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chapterName' in existing Realm file.");
        }
        // The reverse of the int checks: chapterName must be nullable, because the model's String
        // field accepts null, while the int fields must not be.
        if (!table.isColumnNullable(columnInfo.chapterNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chapterName' is required. Either set @Required to field 'chapterName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("endWordId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endWordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endWordId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'endWordId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.endWordIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endWordId' does support null values in the existing Realm file. Use corresponding boxed type for field 'endWordId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("explain")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'explain'");
        }
        if (columnTypes.get("explain") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ExplainDB' for field 'explain'");
        }
        // Both the column type and the target table's existence are checked before the schema
        // comparison, so the link target that is compared is known to be present.
        if (!transaction.hasTable("class_ExplainDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ExplainDB' for field 'explain'");
        }
        Table explainTable = transaction.getTable("class_ExplainDB");
        // The link column's actual target table must have the same schema as the current
        // class_ExplainDB table; a link to some other table shape is reported with both table
        // names.
        if (!table.getLinkTarget(columnInfo.explainIndex).hasSameSchema(explainTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'explain': '" + table.getLinkTarget(columnInfo.explainIndex).getName() + "' expected - was '" + explainTable.getName() + "'");
        }
        if (!columnTypes.containsKey("sentence")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sentence'");
        }
        if (columnTypes.get("sentence") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'SentenceDb' for field 'sentence'");
        }
        if (!transaction.hasTable("class_SentenceDb")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_SentenceDb' for field 'sentence'");
        }
        Table sentenceTable = transaction.getTable("class_SentenceDb");
        if (!table.getLinkTarget(columnInfo.sentenceIndex).hasSameSchema(sentenceTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'sentence': '" + table.getLinkTarget(columnInfo.sentenceIndex).getName() + "' expected - was '" + sentenceTable.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Must equal the name used in initTable and validateTable, which prefix the model name with
     * "class_".
     */
    public static String getTableName() {
        return "class_ChapterDB";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row first and then copies only the keys that are present, so absent
     * keys keep the values createObject gave them. The update flag is only passed on to the nested
     * ExplainDB and SentenceDb calls.
     */
    @SuppressWarnings("cast")
    public static ChapterDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ChapterDB obj = realm.createObject(ChapterDB.class);
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                // An explicit JSON null for an int field throws, but the row created above is not
                // removed here and keeps whatever was set before this key.
                throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
            } else {
                obj.setBookId((int) json.getInt("bookId"));
            }
        }
        if (json.has("chapterId")) {
            if (json.isNull("chapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
            } else {
                obj.setChapterId((int) json.getInt("chapterId"));
            }
        }
        if (json.has("beginWordId")) {
            if (json.isNull("beginWordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field beginWordId to null.");
            } else {
                obj.setBeginWordId((int) json.getInt("beginWordId"));
            }
        }
        // Only chapterName turns an explicit JSON null into a stored null; a missing key leaves
        // the field unchanged.
        if (json.has("chapterName")) {
            if (json.isNull("chapterName")) {
                obj.setChapterName(null);
            } else {
                obj.setChapterName((String) json.getString("chapterName"));
            }
        }
        if (json.has("endWordId")) {
            if (json.isNull("endWordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field endWordId to null.");
            } else {
                obj.setEndWordId((int) json.getInt("endWordId"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag((int) json.getInt("sysflag"));
            }
        }
        // A null array clears all links; a non-null array first empties the list and then appends
        // one newly created ExplainDB row per element, in array order. For example, [{...},{...}]
        // ends with exactly two links.
        if (json.has("explain")) {
            if (json.isNull("explain")) {
                obj.setExplain(null);
            } else {
                // getExplain returns the same cached, row-backed list on each call, so the clear
                // and the adds in the loop act on one list.
                obj.getExplain().clear();
                JSONArray array = json.getJSONArray("explain");
                for (int i = 0; i < array.length(); i++) {
                    ExplainDB item = ExplainDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getExplain().add(item);
                }
            }
        }
        if (json.has("sentence")) {
            if (json.isNull("sentence")) {
                obj.setSentence(null);
            } else {
                obj.getSentence().clear();
                JSONArray array = json.getJSONArray("sentence");
                for (int i = 0; i < array.length(); i++) {
                    SentenceDb item = SentenceDbRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getSentence().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject: it reads a single JSON object from
     * the reader into a new row, and the reader must be positioned at that object's start. Keys
     * are handled in whatever order they arrive, and a later duplicate key overwrites an earlier
     * one.
     */
    @SuppressWarnings("cast")
    public static ChapterDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ChapterDB obj = realm.createObject(ChapterDB.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("bookId")) {
                // The null token is consumed before throwing, so the reader has moved past the
                // value when the exception leaves this method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
                } else {
                    obj.setBookId((int) reader.nextInt());
                }
            } else if (name.equals("chapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
                } else {
                    obj.setChapterId((int) reader.nextInt());
                }
            } else if (name.equals("beginWordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field beginWordId to null.");
                } else {
                    obj.setBeginWordId((int) reader.nextInt());
                }
            } else if (name.equals("chapterName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChapterName(null);
                } else {
                    obj.setChapterName((String) reader.nextString());
                }
            } else if (name.equals("endWordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field endWordId to null.");
                } else {
                    obj.setEndWordId((int) reader.nextInt());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag((int) reader.nextInt());
                }
            } else if (name.equals("explain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExplain(null);
                } else {
                    // Each nested call must consume exactly one object from the shared reader, so
                    // hasNext and endArray see the array's own tokens. Items are appended to the
                    // links already present.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ExplainDB item = ExplainDBRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getExplain().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sentence")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSentence(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SentenceDb item = SentenceDbRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getSentence().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped with their whole value, including nested objects or
                // arrays, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a realm with the same path is returned as it is, with no new
     * row; anything else, including an object with no realm, is copied.
     */
    public static ChapterDB copyOrUpdate(Realm realm, ChapterDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Realms are compared by file path, so two Realm instances open on the same file count as
        // the same realm here.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row, copies the six scalar properties through the setters, then rebuilds both
     * link lists element by element, resolving each element through the cache or a recursive copy.
     */
    public static ChapterDB copy(Realm realm, ChapterDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        ChapterDB realmObject = realm.createObject(ChapterDB.class);
        // The source object is mapped to its new row before the lists are copied, so the nested
        // copies that share this cache can find it during the recursion.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setBookId(newObject.getBookId());
        realmObject.setChapterId(newObject.getChapterId());
        realmObject.setBeginWordId(newObject.getBeginWordId());
        realmObject.setChapterName(newObject.getChapterName());
        realmObject.setEndWordId(newObject.getEndWordId());
        realmObject.setSysflag(newObject.getSysflag());

        RealmList<ExplainDB> explainList = newObject.getExplain();
        // A null source list is skipped and leaves the new row's list empty.
        if (explainList != null) {
            RealmList<ExplainDB> explainRealmList = realmObject.getExplain();
            for (int i = 0; i < explainList.size(); i++) {
                ExplainDB explainItem = explainList.get(i);
                // An element the cache already maps is linked to its existing copy instead of
                // being copied again, so an element that appears twice points to one row.
                ExplainDB cacheexplain = (ExplainDB) cache.get(explainItem);
                if (cacheexplain != null) {
                    explainRealmList.add(cacheexplain);
                } else {
                    explainRealmList.add(ExplainDBRealmProxy.copyOrUpdate(realm, explainList.get(i), update, cache));
                }
            }
        }

        // Same cache-or-copy handling as the explain list, applied to the sentence links.
        RealmList<SentenceDb> sentenceList = newObject.getSentence();
        if (sentenceList != null) {
            RealmList<SentenceDb> sentenceRealmList = realmObject.getSentence();
            for (int i = 0; i < sentenceList.size(); i++) {
                SentenceDb sentenceItem = sentenceList.get(i);
                SentenceDb cachesentence = (SentenceDb) cache.get(sentenceItem);
                if (cachesentence != null) {
                    sentenceRealmList.add(cachesentence);
                } else {
                    sentenceRealmList.add(SentenceDbRealmProxy.copyOrUpdate(realm, sentenceList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Renders every property inside braces, and link lists as their size only. For example:
     * ChapterDB =
     * [{bookId:1},{chapterId:2},...,{explain:RealmList<ExplainDB>[3]},{sentence:RealmList<SentenceDb>[0]}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChapterDB = [");
        stringBuilder.append("{");
        stringBuilder.append("bookId:");
        stringBuilder.append(getBookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("chapterId:");
        stringBuilder.append(getChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("beginWordId:");
        stringBuilder.append(getBeginWordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("chapterName:");
        // A null name prints as the text "null".
        stringBuilder.append(getChapterName() != null ? getChapterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("endWordId:");
        stringBuilder.append(getEndWordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("explain:");
        stringBuilder.append("RealmList<ExplainDB>[").append(getExplain().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sentence:");
        stringBuilder.append("RealmList<SentenceDb>[").append(getSentence().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity is the realm path, the table name and the row index, combined with the 17/31
     * scheme. Two proxies for the same row in the same file get equal hashes, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: rowIndex 5 gives 5, while rowIndex 4294967297
        // (2^32+1) XORed with its high word 1 gives 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a realm
     * with the same path; property values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a ChapterDB that is not this proxy type is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        ChapterDBRealmProxy aChapterDB = (ChapterDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aChapterDB.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aChapterDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aChapterDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Per-instance cache for the wrapper returned by getExplain; it stays null until the first
     * call that finds a link view.
     */
    @SuppressWarnings("unchecked")
    private RealmList<ExplainDB> explainRealmList;
    @SuppressWarnings("unchecked")
    private RealmList<SentenceDb> sentenceRealmList;
    /**
     * Shared standalone empty lists returned by the getters when the row has no link view; being
     * static, they are the same objects for every proxy.
     */
    private static RealmList<ExplainDB> EMPTY_REALM_LIST_EXPLAIN = new RealmList<ExplainDB>();
    private static RealmList<SentenceDb> EMPTY_REALM_LIST_SENTENCE = new RealmList<SentenceDb>();
}
