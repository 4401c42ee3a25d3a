/*
 * Maps the PlanConfigsDB model onto a Realm table named class_PlanConfigsDB with 23 columns: 21
 * scalar columns and two link-list columns that point at the ExplainDB and SentenceDb tables.
 * initTable creates that table and validateTable checks an existing one. validateTable returns the
 * PlanConfigsDBColumnInfo whose column indices every accessor uses to read and write the inherited
 * row. The static JSON and copy methods add a new managed row and fill it through those same
 * setters, handing each linked element to ExplainDBRealmProxy or SentenceDbRealmProxy. Every
 * accessor checks the owning Realm first, and equality and hashing use Realm path, table name and
 * row index rather than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.PlanConfigsDB;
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
 * Subclass whose overridden getters and setters go to a database row through the inherited realm
 * and row fields instead of Java fields. Its only constructor is package-private and takes the
 * column-index object for this table.
 */
public class PlanConfigsDBRealmProxy extends PlanConfigsDB
        implements RealmObjectProxy {

    /**
     * Holds the position of each column of class_PlanConfigsDB as found in the actual table.
     * Accessors therefore address columns by looked-up index rather than by the order in which
     * initTable happened to add them.
     */
    static final class PlanConfigsDBColumnInfo extends ColumnInfo {

        /**
         * Each field holds the index of the column with the matching name. All are final and
         * assigned once in the constructor, so the object is read-only once built.
         */
        public final long planReadCountIndex;
        public final long currentReadRoundIndex;
        public final long currentReadCountIndex;
        public final long currentSentenceIndex;
        public final long NumberofdefeatsIndex;
        public final long unlockIndex;
        public final long readingIndex;
        public final long nextRoundIndex;
        public final long bookIdIndex;
        public final long planIdIndex;
        public final long countIndex;
        public final long expIndex;
        public final long fristExpIndex;
        public final long fristMedalIndex;
        public final long medalIndex;
        public final long planChapterdxIndex;
        public final long planChapterdyIndex;
        public final long planNameIndex;
        public final long planTitleIndex;
        public final long planTypeIndex;
        public final long sysflagIndex;
        public final long explainIndex;
        public final long sentenceIndex;

        /**
         * Looks up all 23 columns by name through getValidColumnIndex, passing the file path and
         * the class name. Each result is stored twice: in its own field, for direct use by the
         * accessors, and in a name-to-index map. The map is handed to the base class only after
         * every lookup has succeeded.
         */
        PlanConfigsDBColumnInfo(String path, Table table) {
            // An initial capacity of 23 is rounded up to a 32-bucket table with a threshold of 24
            // at the default 0.75 load factor, so the 23 entries added below fit without a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(23);
            this.planReadCountIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planReadCount");
            indicesMap.put("planReadCount", this.planReadCountIndex);

            this.currentReadRoundIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "currentReadRound");
            indicesMap.put("currentReadRound", this.currentReadRoundIndex);

            this.currentReadCountIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "currentReadCount");
            indicesMap.put("currentReadCount", this.currentReadCountIndex);

            this.currentSentenceIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "currentSentence");
            indicesMap.put("currentSentence", this.currentSentenceIndex);

            this.NumberofdefeatsIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "Numberofdefeats");
            indicesMap.put("Numberofdefeats", this.NumberofdefeatsIndex);

            this.unlockIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "unlock");
            indicesMap.put("unlock", this.unlockIndex);

            this.readingIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "reading");
            indicesMap.put("reading", this.readingIndex);

            this.nextRoundIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "nextRound");
            indicesMap.put("nextRound", this.nextRoundIndex);

            this.bookIdIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);

            this.planIdIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planId");
            indicesMap.put("planId", this.planIdIndex);

            this.countIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "count");
            indicesMap.put("count", this.countIndex);

            this.expIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "exp");
            indicesMap.put("exp", this.expIndex);

            this.fristExpIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "fristExp");
            indicesMap.put("fristExp", this.fristExpIndex);

            this.fristMedalIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "fristMedal");
            indicesMap.put("fristMedal", this.fristMedalIndex);

            this.medalIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "medal");
            indicesMap.put("medal", this.medalIndex);

            this.planChapterdxIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planChapterdx");
            indicesMap.put("planChapterdx", this.planChapterdxIndex);

            this.planChapterdyIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planChapterdy");
            indicesMap.put("planChapterdy", this.planChapterdyIndex);

            this.planNameIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planName");
            indicesMap.put("planName", this.planNameIndex);

            this.planTitleIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planTitle");
            indicesMap.put("planTitle", this.planTitleIndex);

            this.planTypeIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "planType");
            indicesMap.put("planType", this.planTypeIndex);

            this.sysflagIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);

            this.explainIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "explain");
            indicesMap.put("explain", this.explainIndex);

            this.sentenceIndex = getValidColumnIndex(path, table, "PlanConfigsDB", "sentence");
            indicesMap.put("sentence", this.sentenceIndex);

            // Publishes the finished name-to-index map to the ColumnInfo base class. If any lookup
            // above throws, this line is not reached and no partly built instance comes into
            // existence.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * The index set this proxy reads on every column access. It is fixed for the life of the
     * proxy.
     */
    private final PlanConfigsDBColumnInfo columnInfo;
    /**
     * Wrapper around the explain link column, created lazily by getExplain. It stays null until a
     * call finds a link list in the row.
     */
    private RealmList<ExplainDB> explainRealmList;
    /**
     * Lazily created wrapper for the sentence link column, filled in the same way by getSentence.
     */
    private RealmList<SentenceDb> sentenceRealmList;
    /**
     * Shared empty list returned by getExplain when the row gives no link list. Being static, the
     * same instance goes to every proxy in that case, and it is never stored in explainRealmList.
     */
    private static RealmList<ExplainDB> EMPTY_REALM_LIST_EXPLAIN = new RealmList<ExplainDB>();
    /**
     * Shared empty list for the sentence column, used the same way by getSentence.
     */
    private static RealmList<SentenceDb> EMPTY_REALM_LIST_SENTENCE = new RealmList<SentenceDb>();
    /**
     * Names of all 23 persisted fields, in the same order as the ColumnInfo lookups and the
     * columns created by initTable. Anyone adding or removing a field has to keep these three
     * places in step.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("planReadCount");
        fieldNames.add("currentReadRound");
        fieldNames.add("currentReadCount");
        fieldNames.add("currentSentence");
        fieldNames.add("Numberofdefeats");
        fieldNames.add("unlock");
        fieldNames.add("reading");
        fieldNames.add("nextRound");
        fieldNames.add("bookId");
        fieldNames.add("planId");
        fieldNames.add("count");
        fieldNames.add("exp");
        fieldNames.add("fristExp");
        fieldNames.add("fristMedal");
        fieldNames.add("medal");
        fieldNames.add("planChapterdx");
        fieldNames.add("planChapterdy");
        fieldNames.add("planName");
        fieldNames.add("planTitle");
        fieldNames.add("planType");
        fieldNames.add("sysflag");
        fieldNames.add("explain");
        fieldNames.add("sentence");
        // The read-only wrapper lets getFieldNames hand out the single instance without copying.
        // Callers that try to add or remove names get UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The downcast throws ClassCastException if given a ColumnInfo built for another table.
     * Callers must pass the object that validateTable returned for this class.
     */
    PlanConfigsDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PlanConfigsDBColumnInfo) columnInfo;
    }

    /**
     * Reads the 64-bit INTEGER cell and narrows it to int. Values written by setPlanReadCount come
     * back unchanged. A wider value stored by other means keeps only its low 32 bits, so
     * 4294967297 would read back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPlanReadCount() {
        // The Realm check comes before every row access, so use of a closed or wrong-thread Realm
        // is reported before the row is touched.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planReadCountIndex);
    }

    /**
     * Widens the int to long for the INTEGER column. Like every setter here, it writes straight
     * into the row and so must run inside a write transaction on the owning Realm.
     */
    @Override
    public void setPlanReadCount(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planReadCountIndex, (long) value);
    }

    /**
     * Same narrowing from the stored long to int as getPlanReadCount; the column is non-nullable,
     * so there is no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCurrentReadRound() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.currentReadRoundIndex);
    }

    /**
     * Stores the round number directly; there is no range check, so negative values are written as
     * given.
     */
    @Override
    public void setCurrentReadRound(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.currentReadRoundIndex, (long) value);
    }

    /**
     * Returns the stored count narrowed to int; this cell is independent of planReadCount and
     * nothing here keeps the two consistent.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCurrentReadCount() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.currentReadCountIndex);
    }

    /**
     * Overwrites the cell with no comparison against any other column.
     */
    @Override
    public void setCurrentReadCount(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.currentReadCountIndex, (long) value);
    }

    /**
     * Returns null when the cell is null. initTable creates this column as nullable, and
     * validateTable insists that it stays nullable.
     */
    @Override
    public String getCurrentSentence() {
        realm.checkIfValid();
        return row.getString(columnInfo.currentSentenceIndex);
    }

    /**
     * Null and non-null strings take different row calls, which lets callers clear the field by
     * passing null.
     */
    @Override
    public void setCurrentSentence(String value) {
        realm.checkIfValid();
        // Null is routed to setNull with an early return, so setString only ever receives a
        // non-null value.
        if (value == null) {
            row.setNull(columnInfo.currentSentenceIndex);
            return;
        }
        row.setString(columnInfo.currentSentenceIndex, value);
    }

    /**
     * The column is STRING, so the value comes back as text, or null for a null cell. Any numeric
     * use needs its own parsing and null check.
     */
    @Override
    public String getNumberofdefeats() {
        realm.checkIfValid();
        return row.getString(columnInfo.NumberofdefeatsIndex);
    }

    /**
     * Follows the same null-to-setNull routing as setCurrentSentence. The text is stored without
     * any format check.
     */
    @Override
    public void setNumberofdefeats(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.NumberofdefeatsIndex);
            return;
        }
        row.setString(columnInfo.NumberofdefeatsIndex, value);
    }

    /**
     * Reads a non-nullable BOOLEAN column, so the result is always true or false and never null.
     */
    @Override
    public boolean isUnlock() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.unlockIndex);
    }

    /**
     * Writes the flag straight to the row.
     */
    @Override
    public void setUnlock(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.unlockIndex, value);
    }

    /**
     * Another non-nullable BOOLEAN column. It is read independently of unlock, and nothing here
     * enforces a relation between the two.
     */
    @Override
    public boolean isReading() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.readingIndex);
    }

    /**
     * Writes the flag directly. The JSON loaders reject a null for this field before this setter
     * is reached.
     */
    @Override
    public void setReading(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.readingIndex, value);
    }

    /**
     * Int narrowing of the stored long, as in the other integer getters.
     */
    @Override
    @SuppressWarnings("cast")
    public int getNextRound() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.nextRoundIndex);
    }

    /**
     * Stores the value as given, without any link to currentReadRound.
     */
    @Override
    public void setNextRound(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.nextRoundIndex, (long) value);
    }

    /**
     * Reads the INTEGER cell as int. Neither copy nor the JSON loaders look up existing rows by
     * bookId or planId; they always add a new row.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.bookIdIndex);
    }

    /**
     * Writes the id without any uniqueness check against other rows.
     */
    @Override
    public void setBookId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.bookIdIndex, (long) value);
    }

    /**
     * Returns the stored id narrowed to int. Two rows may hold the same planId, because every
     * creation path here calls createObject.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPlanId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planIdIndex);
    }

    /**
     * Plain overwrite of the id cell.
     */
    @Override
    public void setPlanId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planIdIndex, (long) value);
    }

    /**
     * Narrowed INTEGER read; it is unrelated to the sizes of the explain or sentence lists.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.countIndex);
    }

    /**
     * Stores the count as given.
     */
    @Override
    public void setCount(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.countIndex, (long) value);
    }

    /**
     * Int read of a non-nullable column.
     */
    @Override
    @SuppressWarnings("cast")
    public int getExp() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.expIndex);
    }

    /**
     * Direct write; nothing relates it to fristExp.
     */
    @Override
    public void setExp(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.expIndex, (long) value);
    }

    /**
     * Reads its own INTEGER column, separate from exp.
     */
    @Override
    @SuppressWarnings("cast")
    public int getFristExp() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.fristExpIndex);
    }

    /**
     * Direct write of the column.
     */
    @Override
    public void setFristExp(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.fristExpIndex, (long) value);
    }

    /**
     * Reads its own INTEGER column, independent of medal.
     */
    @Override
    @SuppressWarnings("cast")
    public int getFristMedal() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.fristMedalIndex);
    }

    /**
     * Direct write; validateTable requires this column to be non-nullable, which matches the
     * primitive parameter.
     */
    @Override
    public void setFristMedal(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.fristMedalIndex, (long) value);
    }

    /**
     * Int read of the medal column.
     */
    @Override
    @SuppressWarnings("cast")
    public int getMedal() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.medalIndex);
    }

    /**
     * Direct write of the medal column.
     */
    @Override
    public void setMedal(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.medalIndex, (long) value);
    }

    /**
     * Int read of the planChapterdx column.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPlanChapterdx() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planChapterdxIndex);
    }

    /**
     * Direct write; there is no bounds check.
     */
    @Override
    public void setPlanChapterdx(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planChapterdxIndex, (long) value);
    }

    /**
     * Int read of the planChapterdy column, which is independent of planChapterdx.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPlanChapterdy() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planChapterdyIndex);
    }

    /**
     * Direct write; there is no bounds check.
     */
    @Override
    public void setPlanChapterdy(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planChapterdyIndex, (long) value);
    }

    /**
     * Returns null for a null cell, because the column is nullable.
     */
    @Override
    public String getPlanName() {
        realm.checkIfValid();
        return row.getString(columnInfo.planNameIndex);
    }

    /**
     * Null clears the cell through setNull, and other values are stored as text.
     */
    @Override
    public void setPlanName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.planNameIndex);
            return;
        }
        row.setString(columnInfo.planNameIndex, value);
    }

    /**
     * Nullable text read; a null cell comes back as null.
     */
    @Override
    public String getPlanTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.planTitleIndex);
    }

    /**
     * Same null routing as setPlanName.
     */
    @Override
    public void setPlanTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.planTitleIndex);
            return;
        }
        row.setString(columnInfo.planTitleIndex, value);
    }

    /**
     * planType is kept as free text; this class neither validates nor parses it.
     */
    @Override
    public String getPlanType() {
        realm.checkIfValid();
        return row.getString(columnInfo.planTypeIndex);
    }

    /**
     * Null goes to setNull, and any other string is stored as given.
     */
    @Override
    public void setPlanType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.planTypeIndex);
            return;
        }
        row.setString(columnInfo.planTypeIndex, value);
    }

    /**
     * Int read of a non-nullable INTEGER column.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    /**
     * Direct write of the flag value.
     */
    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, (long) value);
    }

    /**
     * Returns the same RealmList instance on every call once it has been created. Code that holds
     * the result and code that calls getExplain again therefore share one wrapper.
     */
    @Override
    public RealmList<ExplainDB> getExplain() {
        realm.checkIfValid();
        // use the cached value if available
        if (explainRealmList != null) {
            return explainRealmList;
        } else {
            // getLinkList gives a LinkView over this row's explain column. Wrapping it ties later
            // reads and writes on the list to the row itself.
            LinkView linkView = row.getLinkList(columnInfo.explainIndex);
            if (linkView == null) {
                // no link list in the row: hand out the shared empty list without caching it
                return EMPTY_REALM_LIST_EXPLAIN;
            }
            // Caching the wrapper means repeated calls, such as the per-element getExplain().add
            // calls in the JSON loaders, reuse one object instead of building a new one each time.
            explainRealmList = new RealmList<ExplainDB>(ExplainDB.class, linkView, realm);
            return explainRealmList;
        }
    }

    /**
     * Replaces the whole link list. Existing links are cleared, then each element's row index is
     * appended in iteration order, so a list [a, b] leaves the column linking exactly a then b.
     * Only row indices are stored, so each element must already be a row of the ExplainDB table in
     * this Realm.
     */
    @Override
    public void setExplain(RealmList<ExplainDB> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.explainIndex);
        // Clearing happens before the null check, so setExplain(null) empties the list rather than
        // leaving it unchanged.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Lazily wraps and caches the sentence link list, using the same caching and empty-list rules
     * as getExplain.
     */
    @Override
    public RealmList<SentenceDb> getSentence() {
        realm.checkIfValid();
        // use the cached value if available
        if (sentenceRealmList != null) {
            return sentenceRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.sentenceIndex);
            if (linkView == null) {
                // no link list in the row: hand out the shared empty list without caching it
                return EMPTY_REALM_LIST_SENTENCE;
            }
            sentenceRealmList = new RealmList<SentenceDb>(SentenceDb.class, linkView, realm);
            return sentenceRealmList;
        }
    }

    /**
     * Replaces the sentence links with the row indices of the given elements, in order. A null
     * argument leaves the list empty because clear runs first.
     */
    @Override
    public void setSentence(RealmList<SentenceDb> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.sentenceIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_PlanConfigsDB if the transaction lacks it and returns the new table. The third
     * addColumn argument, nullability, is true only for the five String columns, matching the
     * nullability rules validateTable later enforces. The linked tables are made first, because
     * addColumnLink needs their Table objects.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlanConfigsDB")) {
            Table table = transaction.getTable("class_PlanConfigsDB");
            table.addColumn(ColumnType.INTEGER, "planReadCount", false);
            table.addColumn(ColumnType.INTEGER, "currentReadRound", false);
            table.addColumn(ColumnType.INTEGER, "currentReadCount", false);
            table.addColumn(ColumnType.STRING, "currentSentence", true);
            table.addColumn(ColumnType.STRING, "Numberofdefeats", true);
            table.addColumn(ColumnType.BOOLEAN, "unlock", false);
            table.addColumn(ColumnType.BOOLEAN, "reading", false);
            table.addColumn(ColumnType.INTEGER, "nextRound", false);
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "planId", false);
            table.addColumn(ColumnType.INTEGER, "count", false);
            table.addColumn(ColumnType.INTEGER, "exp", false);
            table.addColumn(ColumnType.INTEGER, "fristExp", false);
            table.addColumn(ColumnType.INTEGER, "fristMedal", false);
            table.addColumn(ColumnType.INTEGER, "medal", false);
            table.addColumn(ColumnType.INTEGER, "planChapterdx", false);
            table.addColumn(ColumnType.INTEGER, "planChapterdy", false);
            table.addColumn(ColumnType.STRING, "planName", true);
            table.addColumn(ColumnType.STRING, "planTitle", true);
            table.addColumn(ColumnType.STRING, "planType", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            // The ExplainDB table is set up only when it is missing. A table already created, for
            // example while initialising another class, is reused.
            if (!transaction.hasTable("class_ExplainDB")) {
                ExplainDBRealmProxy.initTable(transaction);
            }
            // The target Table is fetched after its initTable call, so the link column always
            // points at an existing table.
            table.addColumnLink(ColumnType.LINK_LIST, "explain", transaction.getTable("class_ExplainDB"));
            if (!transaction.hasTable("class_SentenceDb")) {
                SentenceDbRealmProxy.initTable(transaction);
            }
            // Adds the sentence link column once the SentenceDb table is known to exist.
            table.addColumnLink(ColumnType.LINK_LIST, "sentence", transaction.getTable("class_SentenceDb"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is. Its layout is checked only by validateTable, not
        // here.
        return transaction.getTable("class_PlanConfigsDB");
    }

    /**
     * Checks, in order: that the table exists, that it has exactly 23 columns, then each field's
     * presence, type and nullability, and finally that both link targets exist and match. The
     * first failed check throws RealmMigrationNeededException carrying the file path. The
     * column-index object is returned only when every check passes.
     */
    public static PlanConfigsDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PlanConfigsDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PlanConfigsDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PlanConfigsDB");
        // The count check runs before any name checks. A table with 24 columns fails here with the
        // message "expected 23 but was 24".
        if (table.getColumnCount() != 23) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 23 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map from column positions 0 to 22. The count check above
        // guarantees that these are all the columns.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 23; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need the column
        // indices it looks up.
        final PlanConfigsDBColumnInfo columnInfo = new PlanConfigsDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("planReadCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planReadCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planReadCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planReadCount' in existing Realm file.");
        }
        // Integer and boolean fields are primitives in the model, so a nullable column is
        // rejected. A null cell could not be returned as an int or boolean.
        if (table.isColumnNullable(columnInfo.planReadCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planReadCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'planReadCount' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("currentReadRound")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentReadRound' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentReadRound") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'currentReadRound' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.currentReadRoundIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentReadRound' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentReadRound' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("currentReadCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentReadCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentReadCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'currentReadCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.currentReadCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentReadCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentReadCount' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("currentSentence")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentSentence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentSentence") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentSentence' in existing Realm file.");
        }
        // String columns have the opposite rule: they must be nullable, matching the setNull path
        // in the string setters and the null handling in the JSON loaders.
        if (!table.isColumnNullable(columnInfo.currentSentenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentSentence' is required. Either set @Required to field 'currentSentence' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("Numberofdefeats")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Numberofdefeats' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Numberofdefeats") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Numberofdefeats' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.NumberofdefeatsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Numberofdefeats' is required. Either set @Required to field 'Numberofdefeats' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Booleans follow the same rules as the integers: the column must exist, be of type
        // BOOLEAN, and be non-nullable.
        if (!columnTypes.containsKey("unlock")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unlock' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unlock") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'unlock' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.unlockIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'unlock' does support null values in the existing Realm file. Use corresponding boxed type for field 'unlock' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("reading")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reading") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'reading' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.readingIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reading' does support null values in the existing Realm file. Use corresponding boxed type for field 'reading' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("nextRound")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nextRound' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nextRound") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'nextRound' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.nextRoundIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nextRound' does support null values in the existing Realm file. Use corresponding boxed type for field 'nextRound' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("planId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.planIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planId' does support null values in the existing Realm file. Use corresponding boxed type for field 'planId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("count") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'count' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.countIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'count' does support null values in the existing Realm file. Use corresponding boxed type for field 'count' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("exp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exp") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'exp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.expIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'exp' does support null values in the existing Realm file. Use corresponding boxed type for field 'exp' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("fristExp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fristExp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fristExp") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'fristExp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.fristExpIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fristExp' does support null values in the existing Realm file. Use corresponding boxed type for field 'fristExp' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("fristMedal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fristMedal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fristMedal") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'fristMedal' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.fristMedalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fristMedal' does support null values in the existing Realm file. Use corresponding boxed type for field 'fristMedal' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("medal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'medal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("medal") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'medal' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.medalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'medal' does support null values in the existing Realm file. Use corresponding boxed type for field 'medal' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("planChapterdx")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planChapterdx' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planChapterdx") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planChapterdx' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.planChapterdxIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planChapterdx' does support null values in the existing Realm file. Use corresponding boxed type for field 'planChapterdx' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("planChapterdy")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planChapterdy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planChapterdy") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planChapterdy' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.planChapterdyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planChapterdy' does support null values in the existing Realm file. Use corresponding boxed type for field 'planChapterdy' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // planName, planTitle and planType each repeat the String checks: the column must exist,
        // be of type STRING, and be nullable.
        if (!columnTypes.containsKey("planName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.planNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planName' is required. Either set @Required to field 'planName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("planTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.planTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planTitle' is required. Either set @Required to field 'planTitle' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("planType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.planTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planType' is required. Either set @Required to field 'planType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // Link columns are checked differently. The column must be of type LINK_LIST, the
        // ExplainDB table must exist, and the link's actual target must have the same schema as
        // that table.
        if (!columnTypes.containsKey("explain")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'explain'");
        }
        if (columnTypes.get("explain") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ExplainDB' for field 'explain'");
        }
        if (!transaction.hasTable("class_ExplainDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ExplainDB' for field 'explain'");
        }
        Table table_11 = transaction.getTable("class_ExplainDB");
        // hasSameSchema compares the table the explain column really links to with
        // class_ExplainDB. A link column aimed at some other table fails here, and the message
        // gives both table names.
        if (!table.getLinkTarget(columnInfo.explainIndex).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'explain': '" + table.getLinkTarget(columnInfo.explainIndex).getName() + "' expected - was '" + table_11.getName() + "'");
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
        Table table_12 = transaction.getTable("class_SentenceDb");
        // Applies the same target-schema comparison to the sentence column against
        // class_SentenceDb.
        if (!table.getLinkTarget(columnInfo.sentenceIndex).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'sentence': '" + table.getLinkTarget(columnInfo.sentenceIndex).getName() + "' expected - was '" + table_12.getName() + "'");
        }
        // This is the object the proxy constructor expects; passing it there gives the accessors
        // correct indices for this file.
        return columnInfo;
    }

    /**
     * The same literal table name appears in initTable and validateTable, so all three must be
     * changed together.
     */
    public static String getTableName() {
        return "class_PlanConfigsDB";
    }

    /**
     * Returns the single unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always adds a fresh row through createObject and then copies only the keys present in json.
     * Absent keys leave the values the new row started with. The update flag is only passed on to
     * the nested ExplainDB and SentenceDb creation. The call needs an open write transaction.
     */
    public static PlanConfigsDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PlanConfigsDB obj = realm.createObject(PlanConfigsDB.class);
        if (json.has("planReadCount")) {
            // A JSON null for a primitive field throws IllegalArgumentException. By then the new
            // row and any keys before this one are already written, and they are not undone here.
            if (json.isNull("planReadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planReadCount to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as an int, for example
                // the string "abc".
                obj.setPlanReadCount(json.getInt("planReadCount"));
            }
        }
        if (json.has("currentReadRound")) {
            if (json.isNull("currentReadRound")) {
                throw new IllegalArgumentException("Trying to set non-nullable field currentReadRound to null.");
            } else {
                obj.setCurrentReadRound(json.getInt("currentReadRound"));
            }
        }
        if (json.has("currentReadCount")) {
            if (json.isNull("currentReadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field currentReadCount to null.");
            } else {
                obj.setCurrentReadCount(json.getInt("currentReadCount"));
            }
        }
        // String fields accept an explicit JSON null and store a null cell, unlike the integer and
        // boolean fields.
        if (json.has("currentSentence")) {
            if (json.isNull("currentSentence")) {
                obj.setCurrentSentence(null);
            } else {
                obj.setCurrentSentence(json.getString("currentSentence"));
            }
        }
        if (json.has("Numberofdefeats")) {
            if (json.isNull("Numberofdefeats")) {
                obj.setNumberofdefeats(null);
            } else {
                obj.setNumberofdefeats(json.getString("Numberofdefeats"));
            }
        }
        // Boolean keys use getBoolean, which throws JSONException for values it cannot read as a
        // boolean; a null throws IllegalArgumentException before that.
        if (json.has("unlock")) {
            if (json.isNull("unlock")) {
                throw new IllegalArgumentException("Trying to set non-nullable field unlock to null.");
            } else {
                obj.setUnlock(json.getBoolean("unlock"));
            }
        }
        if (json.has("reading")) {
            if (json.isNull("reading")) {
                throw new IllegalArgumentException("Trying to set non-nullable field reading to null.");
            } else {
                obj.setReading(json.getBoolean("reading"));
            }
        }
        if (json.has("nextRound")) {
            if (json.isNull("nextRound")) {
                throw new IllegalArgumentException("Trying to set non-nullable field nextRound to null.");
            } else {
                obj.setNextRound(json.getInt("nextRound"));
            }
        }
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
            } else {
                obj.setBookId(json.getInt("bookId"));
            }
        }
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
            } else {
                obj.setPlanId(json.getInt("planId"));
            }
        }
        if (json.has("count")) {
            if (json.isNull("count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field count to null.");
            } else {
                obj.setCount(json.getInt("count"));
            }
        }
        if (json.has("exp")) {
            if (json.isNull("exp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field exp to null.");
            } else {
                obj.setExp(json.getInt("exp"));
            }
        }
        if (json.has("fristExp")) {
            if (json.isNull("fristExp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field fristExp to null.");
            } else {
                obj.setFristExp(json.getInt("fristExp"));
            }
        }
        if (json.has("fristMedal")) {
            if (json.isNull("fristMedal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field fristMedal to null.");
            } else {
                obj.setFristMedal(json.getInt("fristMedal"));
            }
        }
        if (json.has("medal")) {
            if (json.isNull("medal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field medal to null.");
            } else {
                obj.setMedal(json.getInt("medal"));
            }
        }
        if (json.has("planChapterdx")) {
            if (json.isNull("planChapterdx")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planChapterdx to null.");
            } else {
                obj.setPlanChapterdx(json.getInt("planChapterdx"));
            }
        }
        if (json.has("planChapterdy")) {
            if (json.isNull("planChapterdy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planChapterdy to null.");
            } else {
                obj.setPlanChapterdy(json.getInt("planChapterdy"));
            }
        }
        if (json.has("planName")) {
            if (json.isNull("planName")) {
                obj.setPlanName(null);
            } else {
                obj.setPlanName(json.getString("planName"));
            }
        }
        if (json.has("planTitle")) {
            if (json.isNull("planTitle")) {
                obj.setPlanTitle(null);
            } else {
                obj.setPlanTitle(json.getString("planTitle"));
            }
        }
        if (json.has("planType")) {
            if (json.isNull("planType")) {
                obj.setPlanType(null);
            } else {
                obj.setPlanType(json.getString("planType"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag(json.getInt("sysflag"));
            }
        }
        // An explicit null clears the explain links through setExplain(null). A missing key leaves
        // them untouched.
        if (json.has("explain")) {
            if (json.isNull("explain")) {
                obj.setExplain(null);
            } else {
                // Clearing first makes the JSON array the whole content of the list. An array of
                // two objects yields exactly two new ExplainDB rows, linked in array order.
                obj.getExplain().clear();
                JSONArray array = json.getJSONArray("explain");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes its own row through the ExplainDB proxy, using
                    // the same Realm and update flag. An element that is not an object makes
                    // getJSONObject throw JSONException.
                    ExplainDB item = ExplainDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getExplain().add(item);
                }
            }
        }
        if (json.has("sentence")) {
            if (json.isNull("sentence")) {
                obj.setSentence(null);
            } else {
                // The sentence array is handled the same way as explain: the list is cleared, then
                // one new SentenceDb row is linked per element, in order.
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
     * Reads one JSON object token by token, so keys may come in any order. A key that appears
     * twice is set twice, and the later value wins. Unlike the JSONObject version there is no
     * update flag, and list elements are always created through the nested stream readers.
     */
    public static PlanConfigsDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PlanConfigsDB obj = realm.createObject(PlanConfigsDB.class);
        // beginObject requires the reader to sit at the start of an object. The matching endObject
        // leaves the reader just past it, which is what lets the array loops below call the nested
        // reader once per element.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("planReadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader has
                    // moved past the value when the caller catches the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planReadCount to null.");
                } else {
                    obj.setPlanReadCount(reader.nextInt());
                }
            } else if (name.equals("currentReadRound")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field currentReadRound to null.");
                } else {
                    obj.setCurrentReadRound(reader.nextInt());
                }
            } else if (name.equals("currentReadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field currentReadCount to null.");
                } else {
                    obj.setCurrentReadCount(reader.nextInt());
                }
            } else if (name.equals("currentSentence")) {
                // For nullable strings the null token is skipped and the cell is set to null; any
                // other token is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCurrentSentence(null);
                } else {
                    obj.setCurrentSentence(reader.nextString());
                }
            } else if (name.equals("Numberofdefeats")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumberofdefeats(null);
                } else {
                    obj.setNumberofdefeats(reader.nextString());
                }
            } else if (name.equals("unlock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field unlock to null.");
                } else {
                    obj.setUnlock(reader.nextBoolean());
                }
            } else if (name.equals("reading")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field reading to null.");
                } else {
                    obj.setReading(reader.nextBoolean());
                }
            } else if (name.equals("nextRound")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field nextRound to null.");
                } else {
                    obj.setNextRound(reader.nextInt());
                }
            } else if (name.equals("bookId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
                } else {
                    obj.setBookId(reader.nextInt());
                }
            } else if (name.equals("planId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
                } else {
                    obj.setPlanId(reader.nextInt());
                }
            } else if (name.equals("count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field count to null.");
                } else {
                    obj.setCount(reader.nextInt());
                }
            } else if (name.equals("exp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field exp to null.");
                } else {
                    obj.setExp(reader.nextInt());
                }
            } else if (name.equals("fristExp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field fristExp to null.");
                } else {
                    obj.setFristExp(reader.nextInt());
                }
            } else if (name.equals("fristMedal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field fristMedal to null.");
                } else {
                    obj.setFristMedal(reader.nextInt());
                }
            } else if (name.equals("medal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field medal to null.");
                } else {
                    obj.setMedal(reader.nextInt());
                }
            } else if (name.equals("planChapterdx")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planChapterdx to null.");
                } else {
                    obj.setPlanChapterdx(reader.nextInt());
                }
            } else if (name.equals("planChapterdy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planChapterdy to null.");
                } else {
                    obj.setPlanChapterdy(reader.nextInt());
                }
            } else if (name.equals("planName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanName(null);
                } else {
                    obj.setPlanName(reader.nextString());
                }
            } else if (name.equals("planTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanTitle(null);
                } else {
                    obj.setPlanTitle(reader.nextString());
                }
            } else if (name.equals("planType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanType(null);
                } else {
                    obj.setPlanType(reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag(reader.nextInt());
                }
            } else if (name.equals("explain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExplain(null);
                } else {
                    // Elements are appended in stream order. Each nested call consumes one whole
                    // object, and hasNext turns false at the closing bracket, which endArray then
                    // consumes.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        obj.getExplain().add(ExplainDBRealmProxy.createUsingJsonStream(realm, reader));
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
                        obj.getSentence().add(SentenceDbRealmProxy.createUsingJsonStream(realm, reader));
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are ignored. skipValue discards the whole value, including any
                // nested objects or arrays, so extra fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm with the same path as the
     * target. An object with no Realm, or from another file, is copied into a new row. The update
     * flag only reaches the copies of linked elements.
     */
    public static PlanConfigsDB copyOrUpdate(Realm realm, PlanConfigsDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row, copies every scalar field through the getters and setters, then rebuilds
     * both link lists. The cache maps each source object to its copy, so objects reached again
     * during this copy can reuse it.
     */
    public static PlanConfigsDB copy(Realm realm, PlanConfigsDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        PlanConfigsDB realmObject = realm.createObject(PlanConfigsDB.class);
        // The new row is registered before any links are followed, so a linked element that leads
        // back to newObject finds this copy instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPlanReadCount(newObject.getPlanReadCount());
        realmObject.setCurrentReadRound(newObject.getCurrentReadRound());
        realmObject.setCurrentReadCount(newObject.getCurrentReadCount());
        realmObject.setCurrentSentence(newObject.getCurrentSentence());
        realmObject.setNumberofdefeats(newObject.getNumberofdefeats());
        realmObject.setUnlock(newObject.isUnlock());
        realmObject.setReading(newObject.isReading());
        realmObject.setNextRound(newObject.getNextRound());
        realmObject.setBookId(newObject.getBookId());
        realmObject.setPlanId(newObject.getPlanId());
        realmObject.setCount(newObject.getCount());
        realmObject.setExp(newObject.getExp());
        realmObject.setFristExp(newObject.getFristExp());
        realmObject.setFristMedal(newObject.getFristMedal());
        realmObject.setMedal(newObject.getMedal());
        realmObject.setPlanChapterdx(newObject.getPlanChapterdx());
        realmObject.setPlanChapterdy(newObject.getPlanChapterdy());
        realmObject.setPlanName(newObject.getPlanName());
        realmObject.setPlanTitle(newObject.getPlanTitle());
        realmObject.setPlanType(newObject.getPlanType());
        realmObject.setSysflag(newObject.getSysflag());

        // A null source list leaves the new row's explain links empty. Otherwise the elements are
        // appended in their original order.
        RealmList<ExplainDB> explainList = newObject.getExplain();
        if (explainList != null) {
            RealmList<ExplainDB> explainRealmList = realmObject.getExplain();
            for (int i = 0; i < explainList.size(); i++) {
                ExplainDB explainItem = explainList.get(i);
                // Elements already copied in this run are taken from the cache. An element listed
                // twice is linked twice to the same copy rather than copied again.
                ExplainDB cacheexplain = (ExplainDB) cache.get(explainItem);
                if (cacheexplain != null) {
                    explainRealmList.add(cacheexplain);
                } else {
                    // Uncached elements go through the ExplainDB proxy's copyOrUpdate with the
                    // same Realm, update flag and shared cache.
                    explainRealmList.add(ExplainDBRealmProxy.copyOrUpdate(realm, explainList.get(i), update, cache));
                }
            }
        }

        // The sentence list is rebuilt the same way: cached copies are reused, and other elements
        // go through the SentenceDb proxy's copyOrUpdate.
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
     * A row that is no longer valid prints as "Invalid object" and no field is read. Otherwise the
     * result looks like "PlanConfigsDB =
     * [{planReadCount:3},{currentReadRound:1},...,{explain:RealmList<ExplainDB>[2]},{sentence:RealmList<SentenceDb>[0]}]",
     * with each link list shown only by its size.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PlanConfigsDB = [");
        stringBuilder.append("{planReadCount:");
        stringBuilder.append(getPlanReadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentReadRound:");
        stringBuilder.append(getCurrentReadRound());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentReadCount:");
        stringBuilder.append(getCurrentReadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentSentence:");
        // Nullable strings are printed as the word null when the cell is null.
        stringBuilder.append(getCurrentSentence() != null ? getCurrentSentence() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Numberofdefeats:");
        stringBuilder.append(getNumberofdefeats() != null ? getNumberofdefeats() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unlock:");
        stringBuilder.append(isUnlock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reading:");
        stringBuilder.append(isReading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextRound:");
        stringBuilder.append(getNextRound());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookId:");
        stringBuilder.append(getBookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planId:");
        stringBuilder.append(getPlanId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exp:");
        stringBuilder.append(getExp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fristExp:");
        stringBuilder.append(getFristExp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fristMedal:");
        stringBuilder.append(getFristMedal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medal:");
        stringBuilder.append(getMedal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planChapterdx:");
        stringBuilder.append(getPlanChapterdx());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planChapterdy:");
        stringBuilder.append(getPlanChapterdy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planName:");
        stringBuilder.append(getPlanName() != null ? getPlanName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planTitle:");
        stringBuilder.append(getPlanTitle() != null ? getPlanTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planType:");
        stringBuilder.append(getPlanType() != null ? getPlanType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{explain:");
        // Only the size is printed, so the linked ExplainDB rows themselves are not read.
        stringBuilder.append("RealmList<ExplainDB>[").append(getExplain().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sentence:");
        stringBuilder.append("RealmList<SentenceDb>[").append(getSentence().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and row index as 17, then multiply by 31 and add for each
     * part. Two proxies for the same row of the same file hash alike, consistent with equals,
     * while field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR-ing its halves. Index 5 gives 5, and index
        // 4294967299 gives 4294967299 ^ 1 = 4294967298, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means "same row", not "same contents". Two rows with identical fields are unequal,
     * and an object of another class is unequal even at the same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlanConfigsDBRealmProxy aPlanConfigsDB = (PlanConfigsDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPlanConfigsDB.realm.getPath();
        // The path comparison treats two null paths as equal and a single null as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPlanConfigsDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name already agree.
        if (row.getIndex() != aPlanConfigsDB.row.getIndex()) return false;

        return true;
    }

}
