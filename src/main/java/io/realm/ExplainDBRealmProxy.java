/*
 * Maps the ExplainDB model onto a Realm table named class_ExplainDB. The table holds four integer
 * ids, a nullable string, three link lists to Phoneticizes, StoryDB and Words rows, four more
 * integer story ids, an integer flag and two more nullable strings. initTable creates that table,
 * along with any missing link target tables, and validateTable checks an existing file against the
 * same fifteen columns. validateTable returns the ExplainDBColumnInfo whose column indexes every
 * accessor later uses. Each proxy wraps one row: its getters and setters first check that the
 * realm is still valid, then read or write the row at those indexes, while the static JSON and
 * copy methods create a fresh row and fill it through these setters.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.Phoneticizes;
import com.belviria.guoxue.db.StoryDB;
import com.belviria.guoxue.db.Words;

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
 * Overrides every ExplainDB accessor so that values are read from and written to the backing row
 * rather than superclass fields, and bases toString, hashCode and equals on that row.
 */
public class ExplainDBRealmProxy extends ExplainDB
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the fifteen fields for one table, looked up once by field
     * name when the schema is validated.
     */
    static final class ExplainDBColumnInfo extends ColumnInfo {

        /**
         * Each index is resolved by name, not by position, so the accessors stay correct whatever
         * order the columns have in the file; they must belong to the same table as the proxied
         * row.
         */
        public final long chapterIdIndex;
        public final long bookIdIndex;
        public final long explainIdIndex;
        public final long planIdIndex;
        public final long phoneticizeIndex;
        public final long phoneticizesIndex;
        public final long storysIndex;
        public final long wordsIndex;
        public final long storyId1Index;
        public final long storyId2Index;
        public final long storyId3Index;
        public final long storyId4Index;
        public final long sysflagIndex;
        public final long wordIndex;
        public final long wordExplainIndex;

        ExplainDBColumnInfo(String path, Table table) {
            // Sized for the fifteen fields; the same indexes are collected here keyed by field
            // name and handed to the base class through setIndicesMap at the end.
            Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            // Each lookup passes the file path, the table, the class name and the field name; the
            // field name is also the map key below, so the two must be kept identical.
            this.chapterIdIndex = getValidColumnIndex(path, table, "ExplainDB", "chapterId");
            indicesMap.put("chapterId", this.chapterIdIndex);

            this.bookIdIndex = getValidColumnIndex(path, table, "ExplainDB", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.explainIdIndex = getValidColumnIndex(path, table, "ExplainDB", "explainId");
            indicesMap.put("explainId", this.explainIdIndex);

            this.planIdIndex = getValidColumnIndex(path, table, "ExplainDB", "planId");
            indicesMap.put("planId", this.planIdIndex);

            this.phoneticizeIndex = getValidColumnIndex(path, table, "ExplainDB", "phoneticize");
            indicesMap.put("phoneticize", this.phoneticizeIndex);

            this.phoneticizesIndex = getValidColumnIndex(path, table, "ExplainDB", "phoneticizes");
            indicesMap.put("phoneticizes", this.phoneticizesIndex);

            this.storysIndex = getValidColumnIndex(path, table, "ExplainDB", "storys");
            indicesMap.put("storys", this.storysIndex);

            this.wordsIndex = getValidColumnIndex(path, table, "ExplainDB", "words");
            indicesMap.put("words", this.wordsIndex);

            this.storyId1Index = getValidColumnIndex(path, table, "ExplainDB", "storyId1");
            indicesMap.put("storyId1", this.storyId1Index);

            this.storyId2Index = getValidColumnIndex(path, table, "ExplainDB", "storyId2");
            indicesMap.put("storyId2", this.storyId2Index);

            this.storyId3Index = getValidColumnIndex(path, table, "ExplainDB", "storyId3");
            indicesMap.put("storyId3", this.storyId3Index);

            this.storyId4Index = getValidColumnIndex(path, table, "ExplainDB", "storyId4");
            indicesMap.put("storyId4", this.storyId4Index);

            this.sysflagIndex = getValidColumnIndex(path, table, "ExplainDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);

            this.wordIndex = getValidColumnIndex(path, table, "ExplainDB", "word");
            indicesMap.put("word", this.wordIndex);

            this.wordExplainIndex = getValidColumnIndex(path, table, "ExplainDB", "wordExplain");
            indicesMap.put("wordExplain", this.wordExplainIndex);

            // Called only after all fifteen entries are in the map, so the base class receives the
            // complete name-to-index mapping.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Index lookup supplied at construction; every getter and setter takes its column index from
     * here instead of searching the table by name.
     */
    private final ExplainDBColumnInfo columnInfo;
    /**
     * Lazily built wrappers over the row's link lists; each stays null until its getter first gets
     * a LinkView from the row, and is then returned on every later call.
     */
    private RealmList<Phoneticizes> phoneticizesRealmList;
    private RealmList<StoryDB> storysRealmList;
    private RealmList<Words> wordsRealmList;

    /**
     * The cast requires an ExplainDBColumnInfo; passing any other ColumnInfo subtype fails here
     * with a ClassCastException rather than later inside an accessor.
     */
    ExplainDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ExplainDBColumnInfo)columnInfo;
    }

    /**
     * Reads the chapterId column of the wrapped row; realm and row are inherited, not declared in
     * this class.
     */
    @Override
    @SuppressWarnings("cast")
    public int getChapterId() {
        // Every accessor runs this validity check before touching row, so a proxy used after its
        // realm becomes unusable is rejected before any read or write.
        realm.checkIfValid();
        // The column stores a 64-bit integer and the cast keeps only the low 32 bits; values
        // written through setChapterId always fit, since they start as int.
        return (int) row.getLong(columnInfo.chapterIdIndex);
    }

    @Override
    public void setChapterId(int value) {
        realm.checkIfValid();
        // Widening int to long is lossless, so a later getChapterId returns exactly this value,
        // e.g. -7 is stored as -7L and read back as -7.
        row.setLong(columnInfo.chapterIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        realm.checkIfValid();
        // Same long-to-int narrowing as getChapterId, over the bookId column.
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
        // explainId is an ordinary integer column here; nothing in this class treats it as a key
        // or checks it for uniqueness.
        return (int) row.getLong(columnInfo.explainIdIndex);
    }

    @Override
    public void setExplainId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.explainIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPlanId() {
        realm.checkIfValid();
        // planId follows the same non-nullable int round trip as the other id columns.
        return (int) row.getLong(columnInfo.planIdIndex);
    }

    @Override
    public void setPlanId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planIdIndex, (long) value);
    }

    @Override
    public String getPhoneticize() {
        realm.checkIfValid();
        // Reads the nullable phoneticize column, which setPhoneticize fills with either a string
        // or an explicit null cell.
        return row.getString(columnInfo.phoneticizeIndex);
    }

    @Override
    public void setPhoneticize(String value) {
        realm.checkIfValid();
        // A null argument is written with setNull, which the column allows because initTable
        // created it nullable; an empty string is not null and is stored through setString.
        if (value == null) {
            row.setNull(columnInfo.phoneticizeIndex);
            return;
        }
        row.setString(columnInfo.phoneticizeIndex, (String) value);
    }

    @Override
    public RealmList<Phoneticizes> getPhoneticizes() {
        // Checked before the cache is used, so even a cached list is not returned from an invalid
        // realm.
        realm.checkIfValid();
        // use the cached value if available
        if (phoneticizesRealmList != null) {
            return phoneticizesRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.phoneticizesIndex);
            // When the row yields no LinkView the shared static empty list is returned and nothing
            // is cached, so the next call asks the row again.
            if (linkView == null) return EMPTY_REALM_LIST_PHONETICIZES;
            // The wrapper is bound to this row's LinkView and this realm, so adds, removes and
            // clears made through it act on the stored links.
            phoneticizesRealmList = new RealmList<Phoneticizes>(Phoneticizes.class, linkView, realm);
            return phoneticizesRealmList;
        }
    }
    /**
     * One static instance, returned by getPhoneticizes for every proxy whose row gives no link
     * list.
     */
    private static RealmList<Phoneticizes> EMPTY_REALM_LIST_PHONETICIZES = new RealmList<Phoneticizes>();

    @Override
    public void setPhoneticizes(RealmList<Phoneticizes> value) {
        realm.checkIfValid();
        // The links are cleared before the null check, so passing null empties the stored list
        // rather than leaving it unchanged.
        LinkView links = row.getLinkList(columnInfo.phoneticizesIndex);
        links.clear();
        if (value == null) return;
        for (RealmObject linkedObject : value) {
            // Only each element's row index is stored, so every element must already be a row of
            // the linked table in this realm; order and duplicates are kept, e.g. [a, b, a] stores
            // three links with a's index twice.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<StoryDB> getStorys() {
        // Same caching and empty-list rules as getPhoneticizes, applied to the storys column and
        // its own cache field.
        realm.checkIfValid();
        // use the cached value if available
        if (storysRealmList != null) {
            return storysRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.storysIndex);
            // No LinkView means the shared empty StoryDB list is returned and storysRealmList
            // stays null.
            if (linkView == null) return EMPTY_REALM_LIST_STORYS;
            storysRealmList = new RealmList<StoryDB>(StoryDB.class, linkView, realm);
            return storysRealmList;
        }
    }
    /**
     * Shared empty list for every proxy whose storys column yields no LinkView.
     */
    private static RealmList<StoryDB> EMPTY_REALM_LIST_STORYS = new RealmList<StoryDB>();

    @Override
    public void setStorys(RealmList<StoryDB> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.storysIndex);
        // Cleared first, so null or an empty list both leave the row with no linked stories.
        links.clear();
        if (value == null) return;
        for (RealmObject linkedObject : value) {
            // Links by row index, so each StoryDB passed in must already be backed by a row in
            // this realm.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<Words> getWords() {
        // Same caching and empty-list rules as getPhoneticizes, over the words column.
        realm.checkIfValid();
        // use the cached value if available
        if (wordsRealmList != null) {
            return wordsRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.wordsIndex);
            if (linkView == null) return EMPTY_REALM_LIST_WORDS;
            wordsRealmList = new RealmList<Words>(Words.class, linkView, realm);
            return wordsRealmList;
        }
    }
    /**
     * Shared empty list for every proxy whose words column yields no LinkView.
     */
    private static RealmList<Words> EMPTY_REALM_LIST_WORDS = new RealmList<Words>();

    @Override
    public void setWords(RealmList<Words> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.wordsIndex);
        // As with the other list setters, clearing precedes the null check, so setWords(null)
        // removes all links.
        links.clear();
        if (value == null) return;
        for (RealmObject linkedObject : value) {
            // Links by row index; the Words elements must already be rows of this realm, and a
            // repeated element is linked once per occurrence.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getStoryId1() {
        realm.checkIfValid();
        // The four story ids are independent integer columns; no code here ties them to the storys
        // link list or checks that they match it.
        return (int) row.getLong(columnInfo.storyId1Index);
    }

    @Override
    public void setStoryId1(int value) {
        realm.checkIfValid();
        // Widened from int, so the stored value always fits back into an int on read.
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
        // sysflag is read like the other int fields, narrowed from the stored long.
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        // Any int value is accepted; this setter enforces no range on the flag.
        row.setLong(columnInfo.sysflagIndex, (long) value);
    }

    @Override
    public String getWord() {
        realm.checkIfValid();
        // Reads the nullable word column written by setWord.
        return row.getString(columnInfo.wordIndex);
    }

    @Override
    public void setWord(String value) {
        realm.checkIfValid();
        // Null goes through setNull for the same reason as setPhoneticize; the word column was
        // created nullable.
        if (value == null) {
            row.setNull(columnInfo.wordIndex);
            return;
        }
        row.setString(columnInfo.wordIndex, (String) value);
    }

    @Override
    public String getWordExplain() {
        realm.checkIfValid();
        // Reads the nullable wordExplain column written by setWordExplain.
        return row.getString(columnInfo.wordExplainIndex);
    }

    @Override
    public void setWordExplain(String value) {
        realm.checkIfValid();
        // Null is written as a null cell; any string, including an empty one, is stored as given.
        if (value == null) {
            row.setNull(columnInfo.wordExplainIndex);
            return;
        }
        row.setString(columnInfo.wordExplainIndex, (String) value);
    }

    /**
     * Creates the class_ExplainDB table with its fifteen columns when it is absent; when it
     * already exists it is returned as found, with no column check, which is left to
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ExplainDB")) {
            // The table is fetched under the same name that hasTable just reported missing and is
            // then filled column by column, in the same order as FIELD_NAMES and the
            // ExplainDBColumnInfo constructor.
            Table table = transaction.getTable("class_ExplainDB");
            // The trailing false makes the integer columns non-nullable, matching the primitive
            // int fields; the string columns below pass true.
            table.addColumn(ColumnType.INTEGER, "chapterId", false);
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "explainId", false);
            table.addColumn(ColumnType.INTEGER, "planId", false);
            // Nullable, which validateTable later insists on for every string field.
            table.addColumn(ColumnType.STRING, "phoneticize", true);
            // A link column needs its target table to exist, so any missing target is created
            // first through the linked class's own initTable before addColumnLink refers to it.
            if (!transaction.hasTable("class_Phoneticizes")) {
                PhoneticizesRealmProxy.initTable(transaction);
            }
            // transaction.getTable is called again here so the link points at the target table
            // whether it already existed or was just created above.
            table.addColumnLink(ColumnType.LINK_LIST, "phoneticizes", transaction.getTable("class_Phoneticizes"));
            if (!transaction.hasTable("class_StoryDB")) {
                StoryDBRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "storys", transaction.getTable("class_StoryDB"));
            if (!transaction.hasTable("class_Words")) {
                WordsRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "words", transaction.getTable("class_Words"));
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
        // An existing table is returned untouched, even if its columns differ from those above.
        return transaction.getTable("class_ExplainDB");
    }

    /**
     * Checks an existing file against this class's fifteen fields and returns their column
     * indexes; every mismatch throws RealmMigrationNeededException carrying the file path, so
     * nothing is returned for a file that needs migrating.
     */
    public static ExplainDBColumnInfo validateTable(ImplicitTransaction transaction) {
        // The table must already exist; validateTable never creates it, unlike initTable.
        if (!transaction.hasTable("class_ExplainDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ExplainDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ExplainDB");
        // Exactly fifteen columns are required, so an extra column fails as well as a missing one;
        // e.g. a table with 16 columns reports "expected 15 but was 16". The count also guarantees
        // the loop below reads every column.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map over all fifteen columns so the checks below work by name,
        // independent of column position.
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // The index lookup is built before the per-field checks, and those checks use its indexes
        // for the nullability and link target tests.
        final ExplainDBColumnInfo columnInfo = new ExplainDBColumnInfo(transaction.getPath(), table);

        // Each scalar field gets three checks in this order: the column exists, it has the
        // expected type, and its nullability matches the Java field.
        if (!columnTypes.containsKey("chapterId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'chapterId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapterId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'chapterId' in existing Realm file.");
        }
        // Int fields need a non-nullable column, because a null cell has no primitive int value to
        // return.
        if (table.isColumnNullable(columnInfo.chapterIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chapterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'chapterId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'bookId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bookId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("explainId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'explainId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("explainId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'explainId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.explainIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'explainId' does support null values in the existing Realm file. Use corresponding boxed type for field 'explainId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("planId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'planId\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.planIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planId' does support null values in the existing Realm file. Use corresponding boxed type for field 'planId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("phoneticize")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'phoneticize\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phoneticize") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phoneticize' in existing Realm file.");
        }
        // The reverse rule for strings: the column must allow null, since setPhoneticize writes
        // null cells for a null argument.
        if (!table.isColumnNullable(columnInfo.phoneticizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'phoneticize' is required. Either set @Required to field 'phoneticize' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Link list fields get a different triple: the column exists, it is a LINK_LIST, and its
        // target table exists with a matching schema.
        if (!columnTypes.containsKey("phoneticizes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phoneticizes'");
        }
        if (columnTypes.get("phoneticizes") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Phoneticizes' for field 'phoneticizes'");
        }
        // The target class table must exist by name before its schema can be compared.
        if (!transaction.hasTable("class_Phoneticizes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Phoneticizes' for field 'phoneticizes'");
        }
        Table table_3 = transaction.getTable("class_Phoneticizes");
        // hasSameSchema compares the column's actual link target with the class_Phoneticizes
        // table, so a link to a table with different columns fails even when the column type is
        // right.
        if (!table.getLinkTarget(columnInfo.phoneticizesIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'phoneticizes': '" + table.getLinkTarget(columnInfo.phoneticizesIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("storys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storys'");
        }
        if (columnTypes.get("storys") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoryDB' for field 'storys'");
        }
        if (!transaction.hasTable("class_StoryDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoryDB' for field 'storys'");
        }
        Table table_4 = transaction.getTable("class_StoryDB");
        // Same target schema check for storys against class_StoryDB.
        if (!table.getLinkTarget(columnInfo.storysIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'storys': '" + table.getLinkTarget(columnInfo.storysIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("words")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'words'");
        }
        if (columnTypes.get("words") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Words' for field 'words'");
        }
        if (!transaction.hasTable("class_Words")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Words' for field 'words'");
        }
        Table table_5 = transaction.getTable("class_Words");
        // Same target schema check for words against class_Words.
        if (!table.getLinkTarget(columnInfo.wordsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'words': '" + table.getLinkTarget(columnInfo.wordsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("storyId1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'storyId1\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId1") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId1' in existing Realm file.");
        }
        // The four story id columns and sysflag follow the same non-nullable int rule as the ids
        // above.
        if (table.isColumnNullable(columnInfo.storyId1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId1' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId1' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("storyId2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'storyId2\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId2") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId2' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId2' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("storyId3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'storyId3\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId3") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId3' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId3' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("storyId4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'storyId4\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storyId4") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'storyId4' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.storyId4Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'storyId4' does support null values in the existing Realm file. Use corresponding boxed type for field 'storyId4' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("sysflag")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'sysflag\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysflag") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sysflag' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sysflagIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sysflag' does support null values in the existing Realm file. Use corresponding boxed type for field 'sysflag' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("word")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'word\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("word") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'word' in existing Realm file.");
        }
        // word and wordExplain must both be nullable, like phoneticize.
        if (!table.isColumnNullable(columnInfo.wordIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'word' is required. Either set @Required to field 'word' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("wordExplain")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field \'wordExplain\' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wordExplain") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wordExplain' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.wordExplainIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'wordExplain' is required. Either set @Required to field 'wordExplain' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when all fifteen fields pass every check; these are the indexes the
        // accessors then rely on.
        return columnInfo;
    }

    /**
     * Must stay identical to the table name used in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_ExplainDB";
    }

    /**
     * Field names in column order, built once and exposed read-only; callers cannot add or remove
     * entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("chapterId");
        fieldNames.add("bookId");
        fieldNames.add("explainId");
        fieldNames.add("planId");
        fieldNames.add("phoneticize");
        fieldNames.add("phoneticizes");
        fieldNames.add("storys");
        fieldNames.add("words");
        fieldNames.add("storyId1");
        fieldNames.add("storyId2");
        fieldNames.add("storyId3");
        fieldNames.add("storyId4");
        fieldNames.add("sysflag");
        fieldNames.add("word");
        fieldNames.add("wordExplain");
        // Wrapping the list makes any attempt to change it through getFieldNames throw
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row, then copies only the keys present in json; keys that are absent
     * leave the new row's defaults in place. The update flag is handed on to the nested
     * Phoneticizes, StoryDB and Words creations.
     */
    @SuppressWarnings("cast")
    public static ExplainDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ExplainDB obj = realm.createObject(ExplainDB.class);
        if (json.has("chapterId")) {
            // A JSON null for an int field is rejected with IllegalArgumentException instead of
            // being stored as 0.
            if (json.isNull("chapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as an int, e.g. a
                // non-numeric string such as "abc".
                obj.setChapterId((int) json.getInt("chapterId"));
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
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
            } else {
                obj.setPlanId((int) json.getInt("planId"));
            }
        }
        if (json.has("phoneticize")) {
            if (json.isNull("phoneticize")) {
                // A JSON null for a string field is accepted and stored as a null cell.
                obj.setPhoneticize(null);
            } else {
                obj.setPhoneticize((String) json.getString("phoneticize"));
            }
        }
        if (json.has("phoneticizes")) {
            if (json.isNull("phoneticizes")) {
                // A null array empties the link list through the setter, which clears before its
                // own null check.
                obj.setPhoneticizes(null);
            } else {
                // Clearing first makes the JSON array replace the list contents rather than append
                // to them; getPhoneticizes is called again for each add but returns the cached
                // wrapper.
                obj.getPhoneticizes().clear();
                JSONArray array = json.getJSONArray("phoneticizes");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes a new row through the linked class's proxy in the
                    // same realm; an element that is not a JSON object makes getJSONObject throw.
                    Phoneticizes item = PhoneticizesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getPhoneticizes().add(item);
                }
            }
        }
        if (json.has("storys")) {
            if (json.isNull("storys")) {
                obj.setStorys(null);
            } else {
                // Same replace-not-append handling as phoneticizes, with each element built by
                // StoryDBRealmProxy.
                obj.getStorys().clear();
                JSONArray array = json.getJSONArray("storys");
                for (int i = 0; i < array.length(); i++) {
                    StoryDB item = StoryDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getStorys().add(item);
                }
            }
        }
        if (json.has("words")) {
            if (json.isNull("words")) {
                obj.setWords(null);
            } else {
                // Same replace-not-append handling, with each element built by WordsRealmProxy.
                obj.getWords().clear();
                JSONArray array = json.getJSONArray("words");
                for (int i = 0; i < array.length(); i++) {
                    Words item = WordsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getWords().add(item);
                }
            }
        }
        if (json.has("storyId1")) {
            if (json.isNull("storyId1")) {
                // Nulls for storyId1 to storyId4 and sysflag are rejected exactly like the leading
                // id fields.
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
                // A null word is stored as a null cell; a missing word key leaves the column as
                // the new row has it.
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
        // The returned object is the one realm.createObject produced, so it is already managed by
        // realm.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row. Unlike the JSONObject
     * version it takes no update flag and appends array items without clearing first, so a key
     * repeated inside the same object appends its second array after the first, while a repeated
     * scalar key keeps its last value.
     */
    @SuppressWarnings("cast")
    public static ExplainDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ExplainDB obj = realm.createObject(ExplainDB.class);
        // The reader must be positioned at the start of an object; on normal return it sits just
        // past the matching end.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is already past
                    // this value when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field chapterId to null.");
                } else {
                    // nextInt fails when the token cannot be read as an int, e.g. 3.5.
                    obj.setChapterId((int) reader.nextInt());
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
            } else if (name.equals("planId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
                } else {
                    obj.setPlanId((int) reader.nextInt());
                }
            } else if (name.equals("phoneticize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A JSON null for a string field is consumed and stored as a null cell.
                    obj.setPhoneticize(null);
                } else {
                    obj.setPhoneticize((String) reader.nextString());
                }
            } else if (name.equals("phoneticizes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null array empties the link list through setPhoneticizes.
                    obj.setPhoneticizes(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested proxy reads exactly one object per element from the same
                        // reader, leaving it at the next element or at the array end that endArray
                        // expects.
                        Phoneticizes item = PhoneticizesRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getPhoneticizes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("storys")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStorys(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Same per-element reading as phoneticizes, with StoryDBRealmProxy
                        // consuming each object.
                        StoryDB item = StoryDBRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getStorys().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("words")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWords(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Same per-element reading, with WordsRealmProxy consuming each object.
                        Words item = WordsRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getWords().add(item);
                    }
                    reader.endArray();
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
                // Unknown keys are skipped whole, including any nested object or array, so extra
                // JSON data is ignored instead of causing an error.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller can go on reading the next value from the same
        // reader.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already managed by a realm at the same path;
     * anything else, including an unmanaged object whose realm is null or one from another file,
     * is copied as a new row.
     */
    public static ExplainDB copyOrUpdate(Realm realm, ExplainDB object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies every field of newObject into it, recursing through
     * copyOrUpdate for list elements; cache maps source objects to their copies for the whole copy
     * run.
     */
    public static ExplainDB copy(Realm realm, ExplainDB newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        ExplainDB realmObject = realm.createObject(ExplainDB.class);
        // The source is recorded before its lists are copied, so any nested copy that meets this
        // same source through the cache links to the new row instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setChapterId(newObject.getChapterId());
        realmObject.setBookId(newObject.getBookId());
        realmObject.setExplainId(newObject.getExplainId());
        realmObject.setPlanId(newObject.getPlanId());
        realmObject.setPhoneticize(newObject.getPhoneticize());
        RealmList<Phoneticizes> phoneticizesList = newObject.getPhoneticizes();
        // A null list, which an unmanaged source may hold, leaves the new row's list empty.
        if (phoneticizesList != null) {
            RealmList<Phoneticizes> phoneticizesRealmList = realmObject.getPhoneticizes();
            for (int i = 0; i < phoneticizesList.size(); i++) {
                Phoneticizes phoneticizesItem = phoneticizesList.get(i);
                // The cache is consulted per element: for a source list [p, p], the second p
                // reuses the first copy if the nested copy put itself in the cache, so both links
                // point to one row.
                Phoneticizes cachephoneticizes = (Phoneticizes) cache.get(phoneticizesItem);
                if (cachephoneticizes != null) {
                    phoneticizesRealmList.add(cachephoneticizes);
                } else {
                    // Elements not yet in the cache go through the linked proxy's copyOrUpdate, so
                    // an element already managed by this realm is linked as is, not duplicated.
                    phoneticizesRealmList.add(PhoneticizesRealmProxy.copyOrUpdate(realm, phoneticizesList.get(i), update, cache));
                }
            }
        }
        RealmList<StoryDB> storysList = newObject.getStorys();
        if (storysList != null) {
            RealmList<StoryDB> storysRealmList = realmObject.getStorys();
            for (int i = 0; i < storysList.size(); i++) {
                StoryDB storysItem = storysList.get(i);
                // Same cache lookup for StoryDB elements, so a story shared between several
                // sources in one run can map to one copy.
                StoryDB cachestorys = (StoryDB) cache.get(storysItem);
                if (cachestorys != null) {
                    storysRealmList.add(cachestorys);
                } else {
                    storysRealmList.add(StoryDBRealmProxy.copyOrUpdate(realm, storysList.get(i), update, cache));
                }
            }
        }
        RealmList<Words> wordsList = newObject.getWords();
        if (wordsList != null) {
            RealmList<Words> wordsRealmList = realmObject.getWords();
            for (int i = 0; i < wordsList.size(); i++) {
                Words wordsItem = wordsList.get(i);
                // Same cache lookup for Words elements.
                Words cachewords = (Words) cache.get(wordsItem);
                if (cachewords != null) {
                    wordsRealmList.add(cachewords);
                } else {
                    wordsRealmList.add(WordsRealmProxy.copyOrUpdate(realm, wordsList.get(i), update, cache));
                }
            }
        }
        // The scalar fields after the lists are copied straight through their getters and setters;
        // their order relative to the lists has no effect on the result.
        realmObject.setStoryId1(newObject.getStoryId1());
        realmObject.setStoryId2(newObject.getStoryId2());
        realmObject.setStoryId3(newObject.getStoryId3());
        realmObject.setStoryId4(newObject.getStoryId4());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setWord(newObject.getWord());
        realmObject.setWordExplain(newObject.getWordExplain());
        // The result is a new managed row; newObject itself is not modified.
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed marker instead of touching the row, since the getters
        // below would fail their validity check.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("ExplainDB = [");
        stringBuilder.append("{chapterId:");
        stringBuilder.append(getChapterId());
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
        stringBuilder.append("{planId:");
        stringBuilder.append(getPlanId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneticize:");
        // Null strings print as the word null, matching the fallback used for word and
        // wordExplain.
        stringBuilder.append(getPhoneticize() != null ? getPhoneticize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneticizes:");
        // Lists are shown by size only, e.g. a row with three linked stories prints
        // {storys:RealmList<StoryDB>[3]}, and each getter call here goes through the list caching
        // rules.
        stringBuilder.append("RealmList<Phoneticizes>[").append(getPhoneticizes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storys:");
        stringBuilder.append("RealmList<StoryDB>[").append(getStorys().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{words:");
        stringBuilder.append("RealmList<Words>[").append(getWords().size()).append("]");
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

    @Override
    public int hashCode() {
        // Hash starts at 17 and mixes in three values with the usual multiplier 31.
        int result = 17;

        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the file path, table name and row index, the same three values equals compares, so
        // proxies that are equal always hash alike.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its two halves; e.g. index 5 gives 5 ^
        // 0 = 5, while indexes differing only above bit 31 still give different hashes.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the same runtime class, so a plain ExplainDB is never equal to a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        ExplainDBRealmProxy aExplainDB = (ExplainDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aExplainDB.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aExplainDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared, so two proxies of the same row are equal and two rows
        // holding identical data are not.
        if (row.getIndex() != aExplainDB.row.getIndex()) return false;

        return true;
    }

}
