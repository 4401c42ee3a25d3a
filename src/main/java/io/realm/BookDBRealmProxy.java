/*
 * Binds the BookDB model to rows of the Realm table class_BookDB. Every getter and setter of a
 * proxy instance reads or writes one column of the inherited row, using column indices resolved
 * once into BookDBColumnInfo. Static helpers create the table schema (initTable) or check an
 * existing file against it (validateTable). Others import objects from a JSONObject, from a
 * streaming JsonReader, or from another BookDB (copyOrUpdate, copy, update), handing the nested
 * ChapterDB and PlanConfigsDB data to those proxy classes with the same Realm and, for copies, the
 * same source-to-managed cache map. Column order, FIELD_NAMES and the count 27 must stay aligned
 * across all these parts.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.PlanConfigsDB;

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
 * A proxy can only be used once the inherited realm and row fields are set, as
 * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction. Until then every
 * accessor dereferences a null realm in its first call.
 */
public class BookDBRealmProxy extends BookDB
    implements RealmObjectProxy {

    /**
     * Holds the column position of every BookDB field in a given table, looked up by name once at
     * construction. Accessors can then index columns by number instead of searching by name on
     * each read or write. validateTable builds one from the file's table, and proxies receive one
     * through realm.getColumnInfo(BookDB.class).
     */
    static final class BookDBColumnInfo extends ColumnInfo {

        /**
         * Each index is the position of the named column in class_BookDB. For a table built by
         * initTable, bookIdIndex is 0 and sizeIndex is 26, following the addColumn order there.
         * For a table from an older file the numbers are whatever that file holds, which is why
         * they are looked up rather than fixed.
         */
        public final long bookIdIndex;
        public final long beginChapterIdIndex;
        public final long beginPlanIdIndex;
        public final long bookNameIndex;
        public final long endChapterIdIndex;
        public final long endPlanIdIndex;
        public final long picXIndex;
        public final long picYIndex;
        public final long planPicIndex;
        public final long readPicIndex;
        public final long picTileIndex;
        public final long picIconIndex;
        public final long readerIndex;
        public final long sysflagIndex;
        public final long writerIndex;
        /**
         * chaptersIndex and planConfigsIndex point at link-list columns, not value columns. Their
         * cells are reached with getLinkList rather than getLong or getString.
         */
        public final long chaptersIndex;
        public final long planConfigsIndex;
        public final long fileKeyIndex;
        public final long fileKey2Index;
        public final long keyAndTypeIndex;
        public final long picXnaIndex;
        public final long picYnaIndex;
        public final long planPicnaIndex;
        public final long readPicnaIndex;
        public final long picTilenaIndex;
        public final long picIconnaIndex;
        public final long sizeIndex;

        /**
         * The path and the class name "BookDB" are passed to getValidColumnIndex together with
         * each field name, which resolves that field's column in table.
         */
        BookDBColumnInfo(String path, Table table) {
            // Sized for the 27 fields. Each resolved index is kept twice: in its final field for
            // the typed accessors, and in this map keyed by field name.
            Map<String, Long> indicesMap = new HashMap<String, Long>(27);
            this.bookIdIndex = getValidColumnIndex(path, table, "BookDB", "bookId");
            indicesMap.put("bookId", this.bookIdIndex);
            this.beginChapterIdIndex = getValidColumnIndex(path, table, "BookDB", "beginChapterId");
            indicesMap.put("beginChapterId", this.beginChapterIdIndex);
            this.beginPlanIdIndex = getValidColumnIndex(path, table, "BookDB", "beginPlanId");
            indicesMap.put("beginPlanId", this.beginPlanIdIndex);
            this.bookNameIndex = getValidColumnIndex(path, table, "BookDB", "bookName");
            indicesMap.put("bookName", this.bookNameIndex);
            this.endChapterIdIndex = getValidColumnIndex(path, table, "BookDB", "endChapterId");
            indicesMap.put("endChapterId", this.endChapterIdIndex);
            this.endPlanIdIndex = getValidColumnIndex(path, table, "BookDB", "endPlanId");
            indicesMap.put("endPlanId", this.endPlanIdIndex);
            this.picXIndex = getValidColumnIndex(path, table, "BookDB", "picX");
            indicesMap.put("picX", this.picXIndex);
            this.picYIndex = getValidColumnIndex(path, table, "BookDB", "picY");
            indicesMap.put("picY", this.picYIndex);
            this.planPicIndex = getValidColumnIndex(path, table, "BookDB", "planPic");
            indicesMap.put("planPic", this.planPicIndex);
            this.readPicIndex = getValidColumnIndex(path, table, "BookDB", "readPic");
            indicesMap.put("readPic", this.readPicIndex);
            this.picTileIndex = getValidColumnIndex(path, table, "BookDB", "picTile");
            indicesMap.put("picTile", this.picTileIndex);
            this.picIconIndex = getValidColumnIndex(path, table, "BookDB", "picIcon");
            indicesMap.put("picIcon", this.picIconIndex);
            this.readerIndex = getValidColumnIndex(path, table, "BookDB", "reader");
            indicesMap.put("reader", this.readerIndex);
            this.sysflagIndex = getValidColumnIndex(path, table, "BookDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);
            this.writerIndex = getValidColumnIndex(path, table, "BookDB", "writer");
            indicesMap.put("writer", this.writerIndex);
            this.chaptersIndex = getValidColumnIndex(path, table, "BookDB", "chapters");
            indicesMap.put("chapters", this.chaptersIndex);
            this.planConfigsIndex = getValidColumnIndex(path, table, "BookDB", "planConfigs");
            indicesMap.put("planConfigs", this.planConfigsIndex);
            this.fileKeyIndex = getValidColumnIndex(path, table, "BookDB", "fileKey");
            indicesMap.put("fileKey", this.fileKeyIndex);
            this.fileKey2Index = getValidColumnIndex(path, table, "BookDB", "fileKey2");
            indicesMap.put("fileKey2", this.fileKey2Index);
            this.keyAndTypeIndex = getValidColumnIndex(path, table, "BookDB", "keyAndType");
            indicesMap.put("keyAndType", this.keyAndTypeIndex);
            this.picXnaIndex = getValidColumnIndex(path, table, "BookDB", "picXna");
            indicesMap.put("picXna", this.picXnaIndex);
            this.picYnaIndex = getValidColumnIndex(path, table, "BookDB", "picYna");
            indicesMap.put("picYna", this.picYnaIndex);
            this.planPicnaIndex = getValidColumnIndex(path, table, "BookDB", "planPicna");
            indicesMap.put("planPicna", this.planPicnaIndex);
            this.readPicnaIndex = getValidColumnIndex(path, table, "BookDB", "readPicna");
            indicesMap.put("readPicna", this.readPicnaIndex);
            this.picTilenaIndex = getValidColumnIndex(path, table, "BookDB", "picTilena");
            indicesMap.put("picTilena", this.picTilenaIndex);
            this.picIconnaIndex = getValidColumnIndex(path, table, "BookDB", "picIconna");
            indicesMap.put("picIconna", this.picIconnaIndex);
            this.sizeIndex = getValidColumnIndex(path, table, "BookDB", "size");
            indicesMap.put("size", this.sizeIndex);

            // Hands the finished name-to-index map to the ColumnInfo base class. It runs only
            // after all 27 entries have been added, so the map it receives is complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices used by this proxy's accessors. The constructor casts the ColumnInfo it is
     * given, so passing any other ColumnInfo subclass fails with ClassCastException at
     * construction.
     */
    private final BookDBColumnInfo columnInfo;
    /**
     * Field names in exactly the order initTable adds its columns. getFieldNames hands out this
     * list; because it is wrapped unmodifiable, add or remove calls on it throw
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("bookId");
        fieldNames.add("beginChapterId");
        fieldNames.add("beginPlanId");
        fieldNames.add("bookName");
        fieldNames.add("endChapterId");
        fieldNames.add("endPlanId");
        fieldNames.add("picX");
        fieldNames.add("picY");
        fieldNames.add("planPic");
        fieldNames.add("readPic");
        fieldNames.add("picTile");
        fieldNames.add("picIcon");
        fieldNames.add("reader");
        fieldNames.add("sysflag");
        fieldNames.add("writer");
        fieldNames.add("chapters");
        fieldNames.add("planConfigs");
        fieldNames.add("fileKey");
        fieldNames.add("fileKey2");
        fieldNames.add("keyAndType");
        fieldNames.add("picXna");
        fieldNames.add("picYna");
        fieldNames.add("planPicna");
        fieldNames.add("readPicna");
        fieldNames.add("picTilena");
        fieldNames.add("picIconna");
        fieldNames.add("size");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stores only the column info. realm and row stay unset until the caller assigns them, as in
     * createOrUpdateUsingJsonObject and copyOrUpdate.
     */
    BookDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (BookDBColumnInfo) columnInfo;
    }

    /**
     * Integer columns hold a long, and the cast keeps only the low 32 bits: a stored 4294967297
     * (2^32 + 1) would read back as 1. Values written through setBookId always fit, because the
     * int parameter is widened to long on the way in.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBookId() {
        // Every accessor starts with this check on the owning Realm, so a proxy whose Realm can no
        // longer be used fails before it touches the row.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.bookIdIndex);
    }

    @Override
    public void setBookId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.bookIdIndex, value);
    }

    /**
     * beginChapterId, beginPlanId, endChapterId, endPlanId and sysflag follow the bookId pattern:
     * a non-nullable integer column read through an int cast and written by widening. None of them
     * ever reads as null.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBeginChapterId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.beginChapterIdIndex);
    }

    @Override
    public void setBeginChapterId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.beginChapterIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getBeginPlanId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.beginPlanIdIndex);
    }

    @Override
    public void setBeginPlanId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.beginPlanIdIndex, value);
    }

    /**
     * String columns are created nullable, so this getter can return null whenever the cell holds
     * null.
     */
    @Override
    public String getBookName() {
        realm.checkIfValid();
        return row.getString(columnInfo.bookNameIndex);
    }

    /**
     * Setters for string fields write null as an explicit null cell instead of passing it to
     * setString. This relies on the column being nullable, which validateTable requires of every
     * string field.
     */
    @Override
    public void setBookName(String value) {
        realm.checkIfValid();
        // The early return matters: without it, null would fall through to setString on the next
        // line.
        if (value == null) {
            row.setNull(columnInfo.bookNameIndex);
            return;
        }
        row.setString(columnInfo.bookNameIndex, value);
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
    @SuppressWarnings("cast")
    public int getEndPlanId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.endPlanIdIndex);
    }

    @Override
    public void setEndPlanId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.endPlanIdIndex, value);
    }

    /**
     * picX, picY, planPic, readPic, picTile, picIcon, reader and writer repeat the bookName
     * pattern, each over its own nullable string column.
     */
    @Override
    public String getPicX() {
        realm.checkIfValid();
        return row.getString(columnInfo.picXIndex);
    }

    @Override
    public void setPicX(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picXIndex);
            return;
        }
        row.setString(columnInfo.picXIndex, value);
    }

    @Override
    public String getPicY() {
        realm.checkIfValid();
        return row.getString(columnInfo.picYIndex);
    }

    @Override
    public void setPicY(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picYIndex);
            return;
        }
        row.setString(columnInfo.picYIndex, value);
    }

    @Override
    public String getPlanPic() {
        realm.checkIfValid();
        return row.getString(columnInfo.planPicIndex);
    }

    @Override
    public void setPlanPic(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.planPicIndex);
            return;
        }
        row.setString(columnInfo.planPicIndex, value);
    }

    @Override
    public String getReadPic() {
        realm.checkIfValid();
        return row.getString(columnInfo.readPicIndex);
    }

    @Override
    public void setReadPic(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.readPicIndex);
            return;
        }
        row.setString(columnInfo.readPicIndex, value);
    }

    @Override
    public String getPicTile() {
        realm.checkIfValid();
        return row.getString(columnInfo.picTileIndex);
    }

    @Override
    public void setPicTile(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picTileIndex);
            return;
        }
        row.setString(columnInfo.picTileIndex, value);
    }

    @Override
    public String getPicIcon() {
        realm.checkIfValid();
        return row.getString(columnInfo.picIconIndex);
    }

    @Override
    public void setPicIcon(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picIconIndex);
            return;
        }
        row.setString(columnInfo.picIconIndex, value);
    }

    @Override
    public String getReader() {
        realm.checkIfValid();
        return row.getString(columnInfo.readerIndex);
    }

    @Override
    public void setReader(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.readerIndex);
            return;
        }
        row.setString(columnInfo.readerIndex, value);
    }

    /**
     * sysflag is stored like the id fields, so a value written from another long-valued source
     * would be truncated on read by the int cast below.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, value);
    }

    /**
     * writer shares the nullable string handling of reader and bookName, even though it comes
     * after the integer column sysflag in the column order.
     */
    @Override
    public String getWriter() {
        realm.checkIfValid();
        return row.getString(columnInfo.writerIndex);
    }

    @Override
    public void setWriter(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.writerIndex);
            return;
        }
        row.setString(columnInfo.writerIndex, value);
    }

    /**
     * The first call wraps the row's LinkView in a RealmList and keeps it in chaptersRealmList.
     * Later calls return that same wrapper, so all callers share one list over the link column.
     * Adding or removing through it edits the stored links directly.
     */
    @Override
    public RealmList<ChapterDB> getChapters() {
        realm.checkIfValid();
        if (chaptersRealmList != null) {
            return chaptersRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.chaptersIndex);
            // When the row gives no LinkView, the shared static empty list is returned and nothing
            // is cached, so the next call asks the row again.
            if (linkView == null) {
                return EMPTY_REALM_LIST_CHAPTERS;
            } else {
                chaptersRealmList = new RealmList<ChapterDB>(ChapterDB.class, linkView, realm);
                return chaptersRealmList;
            }
        }
    }

    /**
     * Replaces the whole link list. Existing links are cleared first, so passing null leaves the
     * book with no chapters rather than keeping the old ones.
     */
    @Override
    public void setChapters(RealmList<ChapterDB> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.chaptersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Only each element's row index is stored as a link, so every element must already be a
        // managed ChapterDB row of the linked table. A value that appears twice in value is linked
        // twice, once per occurrence.
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Uses the same caching and empty-list fallback as getChapters, applied to the planConfigs
     * link column and the PlanConfigsDB table.
     */
    @Override
    public RealmList<PlanConfigsDB> getPlanConfigs() {
        realm.checkIfValid();
        if (planConfigsRealmList != null) {
            return planConfigsRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.planConfigsIndex);
            if (linkView == null) {
                return EMPTY_REALM_LIST_PLANCONFIGS;
            } else {
                planConfigsRealmList = new RealmList<PlanConfigsDB>(PlanConfigsDB.class, linkView, realm);
                return planConfigsRealmList;
            }
        }
    }

    /**
     * Follows the same clear-then-relink steps as setChapters. Elements must already be managed
     * PlanConfigsDB rows, and null leaves the list empty.
     */
    @Override
    public void setPlanConfigs(RealmList<PlanConfigsDB> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.planConfigsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * fileKey, fileKey2, keyAndType and the six fields ending in na are nullable string columns
     * with the same null handling as bookName.
     */
    @Override
    public String getFileKey() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileKeyIndex);
    }

    @Override
    public void setFileKey(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileKeyIndex);
            return;
        }
        row.setString(columnInfo.fileKeyIndex, value);
    }

    @Override
    public String getFileKey2() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileKey2Index);
    }

    @Override
    public void setFileKey2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileKey2Index);
            return;
        }
        row.setString(columnInfo.fileKey2Index, value);
    }

    @Override
    public String getKeyAndType() {
        realm.checkIfValid();
        return row.getString(columnInfo.keyAndTypeIndex);
    }

    @Override
    public void setKeyAndType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.keyAndTypeIndex);
            return;
        }
        row.setString(columnInfo.keyAndTypeIndex, value);
    }

    @Override
    public String getPicXna() {
        realm.checkIfValid();
        return row.getString(columnInfo.picXnaIndex);
    }

    @Override
    public void setPicXna(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picXnaIndex);
            return;
        }
        row.setString(columnInfo.picXnaIndex, value);
    }

    @Override
    public String getPicYna() {
        realm.checkIfValid();
        return row.getString(columnInfo.picYnaIndex);
    }

    @Override
    public void setPicYna(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picYnaIndex);
            return;
        }
        row.setString(columnInfo.picYnaIndex, value);
    }

    @Override
    public String getPlanPicna() {
        realm.checkIfValid();
        return row.getString(columnInfo.planPicnaIndex);
    }

    @Override
    public void setPlanPicna(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.planPicnaIndex);
            return;
        }
        row.setString(columnInfo.planPicnaIndex, value);
    }

    @Override
    public String getReadPicna() {
        realm.checkIfValid();
        return row.getString(columnInfo.readPicnaIndex);
    }

    @Override
    public void setReadPicna(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.readPicnaIndex);
            return;
        }
        row.setString(columnInfo.readPicnaIndex, value);
    }

    @Override
    public String getPicTilena() {
        realm.checkIfValid();
        return row.getString(columnInfo.picTilenaIndex);
    }

    @Override
    public void setPicTilena(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picTilenaIndex);
            return;
        }
        row.setString(columnInfo.picTilenaIndex, value);
    }

    @Override
    public String getPicIconna() {
        realm.checkIfValid();
        return row.getString(columnInfo.picIconnaIndex);
    }

    @Override
    public void setPicIconna(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picIconnaIndex);
            return;
        }
        row.setString(columnInfo.picIconnaIndex, value);
    }

    /**
     * size is the only long field, so it is read and written without an int cast and keeps the
     * full 64-bit range.
     */
    @Override
    public long getSize() {
        realm.checkIfValid();
        return row.getLong(columnInfo.sizeIndex);
    }

    @Override
    public void setSize(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sizeIndex, value);
    }

    /**
     * Creates class_BookDB with all 27 columns only when the table is absent. If it already
     * exists, it is returned without any check of its columns; validateTable does that work. The
     * addColumn order fixes each column's index, so it must match FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_BookDB")) {
            Table table = transaction.getTable("class_BookDB");
            // The third argument is nullability: false for every integer column and true for every
            // string column. This is the same split that validateTable enforces.
            table.addColumn(ColumnType.INTEGER, "bookId", false);
            table.addColumn(ColumnType.INTEGER, "beginChapterId", false);
            table.addColumn(ColumnType.INTEGER, "beginPlanId", false);
            table.addColumn(ColumnType.STRING, "bookName", true);
            table.addColumn(ColumnType.INTEGER, "endChapterId", false);
            table.addColumn(ColumnType.INTEGER, "endPlanId", false);
            table.addColumn(ColumnType.STRING, "picX", true);
            table.addColumn(ColumnType.STRING, "picY", true);
            table.addColumn(ColumnType.STRING, "planPic", true);
            table.addColumn(ColumnType.STRING, "readPic", true);
            table.addColumn(ColumnType.STRING, "picTile", true);
            table.addColumn(ColumnType.STRING, "picIcon", true);
            table.addColumn(ColumnType.STRING, "reader", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.addColumn(ColumnType.STRING, "writer", true);
            // A link column needs its target table to exist first. ChapterDB's table is therefore
            // created here when missing, before the chapters link is added.
            if (!transaction.hasTable("class_ChapterDB")) {
                ChapterDBRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "chapters", transaction.getTable("class_ChapterDB"));
            // The same ordering rule applies to the planConfigs link and its PlanConfigsDB target
            // table.
            if (!transaction.hasTable("class_PlanConfigsDB")) {
                PlanConfigsDBRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "planConfigs", transaction.getTable("class_PlanConfigsDB"));
            table.addColumn(ColumnType.STRING, "fileKey", true);
            table.addColumn(ColumnType.STRING, "fileKey2", true);
            table.addColumn(ColumnType.STRING, "keyAndType", true);
            table.addColumn(ColumnType.STRING, "picXna", true);
            table.addColumn(ColumnType.STRING, "picYna", true);
            table.addColumn(ColumnType.STRING, "planPicna", true);
            table.addColumn(ColumnType.STRING, "readPicna", true);
            table.addColumn(ColumnType.STRING, "picTilena", true);
            table.addColumn(ColumnType.STRING, "picIconna", true);
            table.addColumn(ColumnType.INTEGER, "size", false);
            // bookId gets a search index and becomes the primary key. copyOrUpdate and
            // createOrUpdateUsingJsonObject rely on this key when they look for existing rows with
            // findFirstLong.
            table.addSearchIndex(table.getColumnIndex("bookId"));
            table.setPrimaryKey("bookId");
            return table;
        }
        // This return path leaves the existing table untouched, so a table with a different layout
        // is passed back as is.
        return transaction.getTable("class_BookDB");
    }

    /**
     * Checks an existing file's class_BookDB table against this model and returns the resolved
     * column info. Each mismatch throws RealmMigrationNeededException carrying the file path, and
     * the first failing check ends the method, so only one problem is reported per call.
     */
    public static BookDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_BookDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The BookDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_BookDB");
        // An exact count is required, so an extra column fails here just as a missing one would.
        // Once 27 is confirmed, the loop below can safely read names and types for indices 0
        // through 26.
        if (table.getColumnCount() != 27) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 27 but was " + table.getColumnCount());
        }
        // Maps each actual column name to its type, so the checks below work by field name
        // regardless of the column order in the file.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 27; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability, primary-key and link-target
        // checks need resolved column indices.
        final BookDBColumnInfo columnInfo = new BookDBColumnInfo(transaction.getPath(), table);

        // Every primitive field goes through three checks in turn: the column exists, it is
        // INTEGER, and it is not nullable, because an int or long field cannot hold null.
        if (!columnTypes.containsKey("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bookId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bookIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bookId' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // bookId additionally has to be the table's primary key and carry a search index, matching
        // what initTable sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("bookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'bookId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("bookId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'bookId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
        if (!columnTypes.containsKey("beginPlanId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beginPlanId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beginPlanId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beginPlanId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.beginPlanIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'beginPlanId' does support null values in the existing Realm file. Use corresponding boxed type for field 'beginPlanId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bookName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bookName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bookName' in existing Realm file.");
        }
        // String fields are checked the other way round: the column must be nullable, because the
        // Java field may hold null.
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
        if (!columnTypes.containsKey("endPlanId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endPlanId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endPlanId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'endPlanId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.endPlanIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endPlanId' does support null values in the existing Realm file. Use corresponding boxed type for field 'endPlanId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("picX")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picX' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picX") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picX' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picXIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picX' is required. Either set @Required to field 'picX' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picY")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picY") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picY' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picYIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picY' is required. Either set @Required to field 'picY' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("planPic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planPic' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planPic") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planPic' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.planPicIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planPic' is required. Either set @Required to field 'planPic' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("readPic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'readPic' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("readPic") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'readPic' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.readPicIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'readPic' is required. Either set @Required to field 'readPic' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picTile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picTile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picTile") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picTile' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picTileIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picTile' is required. Either set @Required to field 'picTile' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picIcon")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picIcon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picIcon") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picIcon' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picIconIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picIcon' is required. Either set @Required to field 'picIcon' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("reader")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reader' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reader") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reader' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.readerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reader' is required. Either set @Required to field 'reader' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("writer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'writer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("writer") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'writer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.writerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'writer' is required. Either set @Required to field 'writer' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Link-list fields are checked for presence, LINK_LIST type, the existence of the target
        // class table, and a matching schema between the column's actual link target and that
        // table.
        if (!columnTypes.containsKey("chapters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chapters'");
        }
        if (columnTypes.get("chapters") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ChapterDB' for field 'chapters'");
        }
        if (!transaction.hasTable("class_ChapterDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ChapterDB' for field 'chapters'");
        }
        Table table_2 = transaction.getTable("class_ChapterDB");
        // getLinkTarget returns the table the file's column actually links to. Comparing schemas
        // rather than names catches a link column aimed at a table with different columns.
        if (!table.getLinkTarget(columnInfo.chaptersIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'chapters': '" + table.getLinkTarget(columnInfo.chaptersIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("planConfigs")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planConfigs'");
        }
        if (columnTypes.get("planConfigs") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PlanConfigsDB' for field 'planConfigs'");
        }
        if (!transaction.hasTable("class_PlanConfigsDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PlanConfigsDB' for field 'planConfigs'");
        }
        // planConfigs gets the same four link checks, against class_PlanConfigsDB.
        Table table_3 = transaction.getTable("class_PlanConfigsDB");
        if (!table.getLinkTarget(columnInfo.planConfigsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'planConfigs': '" + table.getLinkTarget(columnInfo.planConfigsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("fileKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileKey") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileKey' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileKeyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fileKey' is required. Either set @Required to field 'fileKey' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fileKey2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileKey2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileKey2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileKey2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileKey2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fileKey2' is required. Either set @Required to field 'fileKey2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("keyAndType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'keyAndType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("keyAndType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'keyAndType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.keyAndTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'keyAndType' is required. Either set @Required to field 'keyAndType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picXna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picXna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picXna") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picXna' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picXnaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picXna' is required. Either set @Required to field 'picXna' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picYna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picYna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picYna") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picYna' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picYnaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picYna' is required. Either set @Required to field 'picYna' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("planPicna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planPicna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planPicna") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planPicna' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.planPicnaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planPicna' is required. Either set @Required to field 'planPicna' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("readPicna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'readPicna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("readPicna") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'readPicna' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.readPicnaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'readPicna' is required. Either set @Required to field 'readPicna' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picTilena")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picTilena' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picTilena") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picTilena' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picTilenaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picTilena' is required. Either set @Required to field 'picTilena' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picIconna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picIconna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picIconna") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picIconna' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picIconnaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picIconna' is required. Either set @Required to field 'picIconna' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // size is checked like the int fields: INTEGER and not nullable. The message says 'long'
        // because the Java field is a long.
        if (!columnTypes.containsKey("size")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("size") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'size' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'size' does support null values in the existing Realm file. Use corresponding boxed type for field 'size' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reached only when all 27 fields have passed. The returned object carries the indices the
        // proxies of this table will use.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_BookDB";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes one JSON object into a BookDB row and returns the managed object. With update true
     * and a bookId matching an existing row, that row is edited in place; otherwise a new row is
     * created. Only keys present in json are written, so absent keys keep the row's current
     * values. Example: update true, {"bookId":7,"size":12} and an existing row 7 changes only
     * size.
     */
    public static BookDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        BookDB obj = null;
        if (update) {
            Table table = realm.getTable(BookDB.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json's isNull is true for a missing key as well as an explicit null, so either
            // skips the lookup. rowIndex then stays at -1, the same value findFirstLong uses for
            // no match.
            if (!json.isNull("bookId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("bookId"));
            }
            if (rowIndex != -1L) {
                // The proxy for a found row is wired by hand: column info from the Realm first,
                // then the realm field, then the unchecked row at rowIndex.
                final BookDBRealmProxy cache = new BookDBRealmProxy(realm.getColumnInfo(BookDB.class));
                cache.realm = realm;
                cache.row = table.getUncheckedRow(rowIndex);
                obj = cache;
            }
        }
        if (obj == null) {
            // New rows come from createObject without a key argument. bookId is then written by
            // the setBookId call below whenever json contains it.
            obj = realm.createObject(BookDB.class);
        }
        // For non-nullable int fields, an explicit JSON null throws IllegalArgumentException.
        // Fields written earlier in this method stay written on the object when that happens.
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
            } else {
                // getInt also accepts numeric strings such as "7", but throws JSONException for
                // values it cannot convert to a number.
                obj.setBookId(json.getInt("bookId"));
            }
        }
        if (json.has("beginChapterId")) {
            if (json.isNull("beginChapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field beginChapterId to null.");
            } else {
                obj.setBeginChapterId(json.getInt("beginChapterId"));
            }
        }
        if (json.has("beginPlanId")) {
            if (json.isNull("beginPlanId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field beginPlanId to null.");
            } else {
                obj.setBeginPlanId(json.getInt("beginPlanId"));
            }
        }
        // For nullable string fields, a JSON null clears the column instead of failing.
        if (json.has("bookName")) {
            if (json.isNull("bookName")) {
                obj.setBookName(null);
            } else {
                obj.setBookName(json.getString("bookName"));
            }
        }
        if (json.has("endChapterId")) {
            if (json.isNull("endChapterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field endChapterId to null.");
            } else {
                obj.setEndChapterId(json.getInt("endChapterId"));
            }
        }
        if (json.has("endPlanId")) {
            if (json.isNull("endPlanId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field endPlanId to null.");
            } else {
                obj.setEndPlanId(json.getInt("endPlanId"));
            }
        }
        if (json.has("picX")) {
            if (json.isNull("picX")) {
                obj.setPicX(null);
            } else {
                obj.setPicX(json.getString("picX"));
            }
        }
        if (json.has("picY")) {
            if (json.isNull("picY")) {
                obj.setPicY(null);
            } else {
                obj.setPicY(json.getString("picY"));
            }
        }
        if (json.has("planPic")) {
            if (json.isNull("planPic")) {
                obj.setPlanPic(null);
            } else {
                obj.setPlanPic(json.getString("planPic"));
            }
        }
        if (json.has("readPic")) {
            if (json.isNull("readPic")) {
                obj.setReadPic(null);
            } else {
                obj.setReadPic(json.getString("readPic"));
            }
        }
        if (json.has("picTile")) {
            if (json.isNull("picTile")) {
                obj.setPicTile(null);
            } else {
                obj.setPicTile(json.getString("picTile"));
            }
        }
        if (json.has("picIcon")) {
            if (json.isNull("picIcon")) {
                obj.setPicIcon(null);
            } else {
                obj.setPicIcon(json.getString("picIcon"));
            }
        }
        if (json.has("reader")) {
            if (json.isNull("reader")) {
                obj.setReader(null);
            } else {
                obj.setReader(json.getString("reader"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag(json.getInt("sysflag"));
            }
        }
        if (json.has("writer")) {
            if (json.isNull("writer")) {
                obj.setWriter(null);
            } else {
                obj.setWriter(json.getString("writer"));
            }
        }
        // A JSON null for chapters empties the link list via setChapters(null). An array replaces
        // the list: it is cleared, then each element is built through ChapterDBRealmProxy with the
        // same update flag and appended in array order.
        if (json.has("chapters")) {
            if (json.isNull("chapters")) {
                obj.setChapters(null);
            } else {
                obj.getChapters().clear();
                JSONArray array = json.getJSONArray("chapters");
                for (int i = 0; i < array.length(); i++) {
                    ChapterDB item = ChapterDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getChapters().add(item);
                }
            }
        }
        // planConfigs is handled like chapters: null empties the list, and an array replaces it
        // element by element through PlanConfigsDBRealmProxy.
        if (json.has("planConfigs")) {
            if (json.isNull("planConfigs")) {
                obj.setPlanConfigs(null);
            } else {
                obj.getPlanConfigs().clear();
                JSONArray array = json.getJSONArray("planConfigs");
                for (int i = 0; i < array.length(); i++) {
                    PlanConfigsDB item = PlanConfigsDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getPlanConfigs().add(item);
                }
            }
        }
        if (json.has("fileKey")) {
            if (json.isNull("fileKey")) {
                obj.setFileKey(null);
            } else {
                obj.setFileKey(json.getString("fileKey"));
            }
        }
        if (json.has("fileKey2")) {
            if (json.isNull("fileKey2")) {
                obj.setFileKey2(null);
            } else {
                obj.setFileKey2(json.getString("fileKey2"));
            }
        }
        if (json.has("keyAndType")) {
            if (json.isNull("keyAndType")) {
                obj.setKeyAndType(null);
            } else {
                obj.setKeyAndType(json.getString("keyAndType"));
            }
        }
        if (json.has("picXna")) {
            if (json.isNull("picXna")) {
                obj.setPicXna(null);
            } else {
                obj.setPicXna(json.getString("picXna"));
            }
        }
        if (json.has("picYna")) {
            if (json.isNull("picYna")) {
                obj.setPicYna(null);
            } else {
                obj.setPicYna(json.getString("picYna"));
            }
        }
        if (json.has("planPicna")) {
            if (json.isNull("planPicna")) {
                obj.setPlanPicna(null);
            } else {
                obj.setPlanPicna(json.getString("planPicna"));
            }
        }
        if (json.has("readPicna")) {
            if (json.isNull("readPicna")) {
                obj.setReadPicna(null);
            } else {
                obj.setReadPicna(json.getString("readPicna"));
            }
        }
        if (json.has("picTilena")) {
            if (json.isNull("picTilena")) {
                obj.setPicTilena(null);
            } else {
                obj.setPicTilena(json.getString("picTilena"));
            }
        }
        if (json.has("picIconna")) {
            if (json.isNull("picIconna")) {
                obj.setPicIconna(null);
            } else {
                obj.setPicIconna(json.getString("picIconna"));
            }
        }
        if (json.has("size")) {
            if (json.isNull("size")) {
                throw new IllegalArgumentException("Trying to set non-nullable field size to null.");
            } else {
                // Read with getLong, so values beyond the int range are kept, unlike the int
                // fields above.
                obj.setSize(json.getLong("size"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from reader into a newly created row. Unlike the JSONObject variant,
     * it never looks up an existing row. On return the reader has consumed the object's closing
     * brace.
     */
    public static BookDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        BookDB obj = realm.createObject(BookDB.class);
        // The reader must be positioned at the start of an object; beginObject consumes its
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are handled in the order the stream presents them. For a scalar key that
            // appears twice, the later value overwrites the earlier one; a repeated list key
            // appends further elements.
            if (name.equals("bookId")) {
                // peek spots a null before reading, and skipValue consumes it, since nextInt on a
                // NULL token would fail instead of producing a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bookId to null.");
                } else {
                    obj.setBookId(reader.nextInt());
                }
            } else if (name.equals("beginChapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field beginChapterId to null.");
                } else {
                    obj.setBeginChapterId(reader.nextInt());
                }
            } else if (name.equals("beginPlanId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field beginPlanId to null.");
                } else {
                    obj.setBeginPlanId(reader.nextInt());
                }
            } else if (name.equals("bookName")) {
                // For nullable fields the consumed null is stored as null and parsing continues
                // with the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBookName(null);
                } else {
                    obj.setBookName(reader.nextString());
                }
            } else if (name.equals("endChapterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field endChapterId to null.");
                } else {
                    obj.setEndChapterId(reader.nextInt());
                }
            } else if (name.equals("endPlanId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field endPlanId to null.");
                } else {
                    obj.setEndPlanId(reader.nextInt());
                }
            } else if (name.equals("picX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicX(null);
                } else {
                    obj.setPicX(reader.nextString());
                }
            } else if (name.equals("picY")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicY(null);
                } else {
                    obj.setPicY(reader.nextString());
                }
            } else if (name.equals("planPic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanPic(null);
                } else {
                    obj.setPlanPic(reader.nextString());
                }
            } else if (name.equals("readPic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReadPic(null);
                } else {
                    obj.setReadPic(reader.nextString());
                }
            } else if (name.equals("picTile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicTile(null);
                } else {
                    obj.setPicTile(reader.nextString());
                }
            } else if (name.equals("picIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicIcon(null);
                } else {
                    obj.setPicIcon(reader.nextString());
                }
            } else if (name.equals("reader")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReader(null);
                } else {
                    obj.setReader(reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag(reader.nextInt());
                }
            } else if (name.equals("writer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWriter(null);
                } else {
                    obj.setWriter(reader.nextString());
                }
            } else if (name.equals("chapters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChapters(null);
                } else {
                    // The list of a new row starts empty and is only appended to. Each element is
                    // read by ChapterDBRealmProxy.createUsingJsonStream, and the loop expects each
                    // call to consume exactly one element so hasNext can stop at the closing
                    // bracket.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChapterDB item = ChapterDBRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getChapters().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("planConfigs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanConfigs(null);
                } else {
                    // Reads planConfigs elements one by one through PlanConfigsDBRealmProxy,
                    // appending them in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PlanConfigsDB item = PlanConfigsDBRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getPlanConfigs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("fileKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFileKey(null);
                } else {
                    obj.setFileKey(reader.nextString());
                }
            } else if (name.equals("fileKey2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFileKey2(null);
                } else {
                    obj.setFileKey2(reader.nextString());
                }
            } else if (name.equals("keyAndType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKeyAndType(null);
                } else {
                    obj.setKeyAndType(reader.nextString());
                }
            } else if (name.equals("picXna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicXna(null);
                } else {
                    obj.setPicXna(reader.nextString());
                }
            } else if (name.equals("picYna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicYna(null);
                } else {
                    obj.setPicYna(reader.nextString());
                }
            } else if (name.equals("planPicna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanPicna(null);
                } else {
                    obj.setPlanPicna(reader.nextString());
                }
            } else if (name.equals("readPicna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReadPicna(null);
                } else {
                    obj.setReadPicna(reader.nextString());
                }
            } else if (name.equals("picTilena")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicTilena(null);
                } else {
                    obj.setPicTilena(reader.nextString());
                }
            } else if (name.equals("picIconna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicIconna(null);
                } else {
                    obj.setPicIconna(reader.nextString());
                }
            } else if (name.equals("size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field size to null.");
                } else {
                    // nextLong reads the full 64-bit value for size, where the int fields use
                    // nextInt.
                    obj.setSize(reader.nextLong());
                }
            } else {
                // The whole value of an unknown key is skipped, including nested objects or
                // arrays, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed BookDB in realm for object. If object is already managed by a Realm with
     * the same path, it is returned untouched. Otherwise, with update true, a row whose bookId
     * matches is overwritten through update; if no row matches, or update is false, copy inserts a
     * new row.
     */
    public static BookDB copyOrUpdate(Realm realm, BookDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The check compares file paths, so a managed object from another Realm instance opened on
        // the same file also counts as already present.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            BookDB realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(BookDB.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up object's bookId in the primary-key column. A result of -1 means no row
                // has that key, which turns the update into a copy below.
                long rowIndex = table.findFirstLong(pkColumnIndex, object.getBookId());
                if (rowIndex != -1L) {
                    final BookDBRealmProxy cache1 = new BookDBRealmProxy(realm.getColumnInfo(BookDB.class));
                    cache1.realm = realm;
                    cache1.row = table.getUncheckedRow(rowIndex);
                    // Registers the source-to-managed pair before update runs. Any later reference
                    // to the same source object during this operation then resolves to this row.
                    cache.put(object, cache1);
                    realmObject = cache1;
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Inserts a new row keyed by newObject's bookId and copies every field into it, including both
     * link lists, recursing into the nested proxies.
     */
    public static BookDB copy(Realm realm, BookDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Passes the key to createObject so the row is created with its primary key already set.
        // The setBookId that follows writes the same value again.
        BookDB realmObject = realm.createObject(BookDB.class, newObject.getBookId());
        // The cache entry is added before the link lists are walked. A reference back to newObject
        // met during the recursion then resolves to this row rather than creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setBookId(newObject.getBookId());
        realmObject.setBeginChapterId(newObject.getBeginChapterId());
        realmObject.setBeginPlanId(newObject.getBeginPlanId());
        realmObject.setBookName(newObject.getBookName());
        realmObject.setEndChapterId(newObject.getEndChapterId());
        realmObject.setEndPlanId(newObject.getEndPlanId());
        realmObject.setPicX(newObject.getPicX());
        realmObject.setPicY(newObject.getPicY());
        realmObject.setPlanPic(newObject.getPlanPic());
        realmObject.setReadPic(newObject.getReadPic());
        realmObject.setPicTile(newObject.getPicTile());
        realmObject.setPicIcon(newObject.getPicIcon());
        realmObject.setReader(newObject.getReader());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setWriter(newObject.getWriter());
        // Each chapter is looked up in the cache first, so an object already copied in this
        // operation is linked again rather than duplicated. Otherwise it goes through
        // ChapterDBRealmProxy.copyOrUpdate with the same update flag, and chapters are added in
        // source order.
        RealmList<ChapterDB> chaptersList = newObject.getChapters();
        if (chaptersList != null) {
            RealmList<ChapterDB> chaptersRealmList = realmObject.getChapters();
            for (int i = 0; i < chaptersList.size(); i++) {
                ChapterDB chaptersItem = chaptersList.get(i);
                ChapterDB cachechapters = (ChapterDB) cache.get(chaptersItem);
                if (cachechapters != null) {
                    chaptersRealmList.add(cachechapters);
                } else {
                    chaptersRealmList.add(ChapterDBRealmProxy.copyOrUpdate(realm, chaptersList.get(i), update, cache));
                }
            }
        }
        // Copies planConfigs the same way as chapters: cache lookup first, then
        // PlanConfigsDBRealmProxy.copyOrUpdate for objects not seen yet.
        RealmList<PlanConfigsDB> planConfigsList = newObject.getPlanConfigs();
        if (planConfigsList != null) {
            RealmList<PlanConfigsDB> planConfigsRealmList = realmObject.getPlanConfigs();
            for (int i = 0; i < planConfigsList.size(); i++) {
                PlanConfigsDB planConfigsItem = planConfigsList.get(i);
                PlanConfigsDB cacheplanConfigs = (PlanConfigsDB) cache.get(planConfigsItem);
                if (cacheplanConfigs != null) {
                    planConfigsRealmList.add(cacheplanConfigs);
                } else {
                    planConfigsRealmList.add(PlanConfigsDBRealmProxy.copyOrUpdate(realm, planConfigsList.get(i), update, cache));
                }
            }
        }
        realmObject.setFileKey(newObject.getFileKey());
        realmObject.setFileKey2(newObject.getFileKey2());
        realmObject.setKeyAndType(newObject.getKeyAndType());
        realmObject.setPicXna(newObject.getPicXna());
        realmObject.setPicYna(newObject.getPicYna());
        realmObject.setPlanPicna(newObject.getPlanPicna());
        realmObject.setReadPicna(newObject.getReadPicna());
        realmObject.setPicTilena(newObject.getPicTilena());
        realmObject.setPicIconna(newObject.getPicIconna());
        realmObject.setSize(newObject.getSize());
        return realmObject;
    }

    /**
     * Overwrites an existing row with newObject's values but leaves bookId alone, since the row
     * was found by that key. Both link lists are cleared and rebuilt from newObject, so afterwards
     * they hold exactly newObject's chapters and plan configs.
     */
    static BookDB update(Realm realm, BookDB realmObject, BookDB newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setBeginChapterId(newObject.getBeginChapterId());
        realmObject.setBeginPlanId(newObject.getBeginPlanId());
        realmObject.setBookName(newObject.getBookName());
        realmObject.setEndChapterId(newObject.getEndChapterId());
        realmObject.setEndPlanId(newObject.getEndPlanId());
        realmObject.setPicX(newObject.getPicX());
        realmObject.setPicY(newObject.getPicY());
        realmObject.setPlanPic(newObject.getPlanPic());
        realmObject.setReadPic(newObject.getReadPic());
        realmObject.setPicTile(newObject.getPicTile());
        realmObject.setPicIcon(newObject.getPicIcon());
        realmObject.setReader(newObject.getReader());
        realmObject.setSysflag(newObject.getSysflag());
        realmObject.setWriter(newObject.getWriter());
        RealmList<ChapterDB> chaptersList = newObject.getChapters();
        RealmList<ChapterDB> chaptersRealmList = realmObject.getChapters();
        // The list is cleared even when newObject's list is null, so a null source list leaves the
        // book with no chapters.
        chaptersRealmList.clear();
        if (chaptersList != null) {
            for (int i = 0; i < chaptersList.size(); i++) {
                ChapterDB chaptersItem = chaptersList.get(i);
                ChapterDB cachechapters = (ChapterDB) cache.get(chaptersItem);
                if (cachechapters != null) {
                    chaptersRealmList.add(cachechapters);
                } else {
                    // Nested chapters are always passed update true here, whatever flag reached
                    // copyOrUpdate.
                    chaptersRealmList.add(ChapterDBRealmProxy.copyOrUpdate(realm, chaptersList.get(i), true, cache));
                }
            }
        }
        RealmList<PlanConfigsDB> planConfigsList = newObject.getPlanConfigs();
        RealmList<PlanConfigsDB> planConfigsRealmList = realmObject.getPlanConfigs();
        // Clears and rebuilds planConfigs the same way, again passing update true for nested
        // objects that are not yet in the cache.
        planConfigsRealmList.clear();
        if (planConfigsList != null) {
            for (int i = 0; i < planConfigsList.size(); i++) {
                PlanConfigsDB planConfigsItem = planConfigsList.get(i);
                PlanConfigsDB cacheplanConfigs = (PlanConfigsDB) cache.get(planConfigsItem);
                if (cacheplanConfigs != null) {
                    planConfigsRealmList.add(cacheplanConfigs);
                } else {
                    planConfigsRealmList.add(PlanConfigsDBRealmProxy.copyOrUpdate(realm, planConfigsList.get(i), true, cache));
                }
            }
        }
        realmObject.setFileKey(newObject.getFileKey());
        realmObject.setFileKey2(newObject.getFileKey2());
        realmObject.setKeyAndType(newObject.getKeyAndType());
        realmObject.setPicXna(newObject.getPicXna());
        realmObject.setPicYna(newObject.getPicYna());
        realmObject.setPlanPicna(newObject.getPlanPicna());
        realmObject.setReadPicna(newObject.getReadPicna());
        realmObject.setPicTilena(newObject.getPicTilena());
        realmObject.setPicIconna(newObject.getPicIconna());
        realmObject.setSize(newObject.getSize());
        return realmObject;
    }

    /**
     * Builds a one-line dump such as BookDB = [{bookId:7},{beginChapterId:1},...,{size:12}]. Null
     * strings are written as the text null, and each link list shows only its size, for example
     * {chapters:RealmList<ChapterDB>[3]}.
     */
    @Override
    public String toString() {
        // A proxy whose object is no longer valid prints this fixed text instead of reading its
        // columns.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BookDB = [");
        stringBuilder.append("{bookId:");
        stringBuilder.append(getBookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginChapterId:");
        stringBuilder.append(getBeginChapterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beginPlanId:");
        stringBuilder.append(getBeginPlanId());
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
        stringBuilder.append("{endPlanId:");
        stringBuilder.append(getEndPlanId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picX:");
        stringBuilder.append(getPicX() != null ? getPicX() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picY:");
        stringBuilder.append(getPicY() != null ? getPicY() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planPic:");
        stringBuilder.append(getPlanPic() != null ? getPlanPic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readPic:");
        stringBuilder.append(getReadPic() != null ? getReadPic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picTile:");
        stringBuilder.append(getPicTile() != null ? getPicTile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picIcon:");
        stringBuilder.append(getPicIcon() != null ? getPicIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reader:");
        stringBuilder.append(getReader() != null ? getReader() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sysflag:");
        stringBuilder.append(getSysflag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{writer:");
        stringBuilder.append(getWriter() != null ? getWriter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chapters:");
        stringBuilder.append("RealmList<ChapterDB>[").append(getChapters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planConfigs:");
        stringBuilder.append("RealmList<PlanConfigsDB>[").append(getPlanConfigs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileKey:");
        stringBuilder.append(getFileKey() != null ? getFileKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileKey2:");
        stringBuilder.append(getFileKey2() != null ? getFileKey2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyAndType:");
        stringBuilder.append(getKeyAndType() != null ? getKeyAndType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picXna:");
        stringBuilder.append(getPicXna() != null ? getPicXna() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picYna:");
        stringBuilder.append(getPicYna() != null ? getPicYna() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planPicna:");
        stringBuilder.append(getPlanPicna() != null ? getPlanPicna() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readPicna:");
        stringBuilder.append(getReadPicna() != null ? getReadPicna() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picTilena:");
        stringBuilder.append(getPicTilena() != null ? getPicTilena() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picIconna:");
        stringBuilder.append(getPicIconna() != null ? getPicIconna() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(getSize());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the object's location, not its field values: Realm path, table name and row index,
     * combined with the 17/31 scheme. Two proxies on the same row therefore hash alike even when
     * built separately, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Row 5 adds 5; for row 4294967299 (2^32 + 3),
        // the high word 1 is XORed into the low word 3, giving 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same-named table in a
     * Realm with the same path; field values are not compared. An object that is not a
     * BookDBRealmProxy never equals one, because getClass must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookDBRealmProxy aBookDB = (BookDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aBookDB.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aBookDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index alone would not be enough, since rows in other tables or files can share
        // the same index; that is why path and table name are compared first.
        if (row.getIndex() != aBookDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Returned by getChapters for every proxy whose row gives no link view. It is a standalone
     * RealmList with no Realm or LinkView behind it.
     */
    private static RealmList<ChapterDB> EMPTY_REALM_LIST_CHAPTERS = new RealmList<ChapterDB>();

    /**
     * Per-proxy cache of the wrapper built by getChapters. It stays null until the first call that
     * finds a LinkView.
     */
    private RealmList<ChapterDB> chaptersRealmList;

    /**
     * Serves as the fallback result of getPlanConfigs, just as the chapters list above does for
     * getChapters.
     */
    private static RealmList<PlanConfigsDB> EMPTY_REALM_LIST_PLANCONFIGS = new RealmList<PlanConfigsDB>();

    /**
     * Per-proxy cache of the planConfigs wrapper, filled on the first getPlanConfigs call that
     * finds a LinkView.
     */
    private RealmList<PlanConfigsDB> planConfigsRealmList;

}
