/*
 * Binds the PlanDB model to a Realm table named class_PlanDB. Each getter and setter reads or
 * writes one column of the row this proxy wraps, using column indexes that PlanDBColumnInfo
 * resolves once. initTable creates the twelve-column table when it is absent, and validateTable
 * checks an existing file's column count, names, types and nullability, then returns the column
 * info that the constructor takes. The two JSON readers and copy each create a fresh managed row
 * through Realm.createObject and fill it through the same setters, so they must run inside a write
 * transaction. equals and hashCode identify an object by Realm path, table name and row index,
 * never by its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.belviria.guoxue.db.PlanDB;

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
 * Proxy over one stored row. The realm and row fields it uses come from the base class, and
 * columnInfo says which column holds each property.
 */
public class PlanDBRealmProxy extends PlanDB
        implements RealmObjectProxy {
    /**
     * Property names in the same order as the columns that initTable adds, shared by every caller
     * of getFieldNames.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("planId");
        fieldNames.add("count");
        fieldNames.add("exp");
        fieldNames.add("firstExp");
        fieldNames.add("firstMedal");
        fieldNames.add("medal");
        fieldNames.add("planChapterdx");
        fieldNames.add("planChapterdy");
        fieldNames.add("planName");
        fieldNames.add("planTitle");
        fieldNames.add("planType");
        fieldNames.add("sysflag");
        // Wrapped as unmodifiable, so a caller that tries to change the shared list gets
        // UnsupportedOperationException instead of altering it for everyone.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this table, fixed at construction; every accessor addresses its cell
     * through these rather than looking a column up by name on each call.
     */
    private final PlanDBColumnInfo columnInfo;

    /**
     * The argument is cast to PlanDBColumnInfo, so passing column info built for another table
     * throws ClassCastException here rather than misreading columns later.
     */
    PlanDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PlanDBColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getPlanId() {
        // Each accessor calls checkIfValid before it touches the row, so a Realm that can no
        // longer be used fails at this point and no cell is read or written.
        realm.checkIfValid();
        // The integer column stores a long, and the cast keeps its low 32 bits. A value written
        // through setPlanId, such as 7 stored as 7L, therefore reads back as 7.
        return (int) row.getLong(columnInfo.planIdIndex);
    }

    @Override
    public void setPlanId(int value) {
        realm.checkIfValid();
        // The int widens to long without loss; the getter's cast reverses it exactly for any value
        // that came in through this setter.
        row.setLong(columnInfo.planIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        realm.checkIfValid();
        // Same long-to-int path as getPlanId, applied to the count column.
        return (int) row.getLong(columnInfo.countIndex);
    }

    @Override
    public void setCount(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.countIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getExp() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.expIndex);
    }

    @Override
    public void setExp(int value) {
        realm.checkIfValid();
        // Writes go straight to the managed row, so the change is visible to every other proxy on
        // the same row at once.
        row.setLong(columnInfo.expIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getFirstExp() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.firstExpIndex);
    }

    @Override
    public void setFirstExp(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.firstExpIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getFirstMedal() {
        realm.checkIfValid();
        // Reads use the index resolved for firstMedal, not the position of the name in
        // FIELD_NAMES, so a file whose columns are in another order still reads correctly.
        return (int) row.getLong(columnInfo.firstMedalIndex);
    }

    @Override
    public void setFirstMedal(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.firstMedalIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getMedal() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.medalIndex);
    }

    @Override
    public void setMedal(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.medalIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPlanChapterdx() {
        realm.checkIfValid();
        // planChapterdx and planChapterdy are separate int columns, read the same way as the other
        // integer properties.
        return (int) row.getLong(columnInfo.planChapterdxIndex);
    }

    @Override
    public void setPlanChapterdx(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planChapterdxIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPlanChapterdy() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.planChapterdyIndex);
    }

    @Override
    public void setPlanChapterdy(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.planChapterdyIndex, value);
    }

    @Override
    public String getPlanName() {
        realm.checkIfValid();
        // planName is created as a nullable column, so a null written by setPlanName can be what
        // comes back here.
        return row.getString(columnInfo.planNameIndex);
    }

    @Override
    public void setPlanName(String value) {
        realm.checkIfValid();
        // A null cannot go through setString, so it is stored with setNull and the method returns
        // before the string write.
        if (value == null) {
            row.setNull(columnInfo.planNameIndex);
            return;
        }
        row.setString(columnInfo.planNameIndex, (String) value);
    }

    @Override
    public String getPlanTitle() {
        realm.checkIfValid();
        // Same nullable string read as getPlanName, applied to the planTitle column.
        return row.getString(columnInfo.planTitleIndex);
    }

    @Override
    public void setPlanTitle(String value) {
        realm.checkIfValid();
        // Null takes the setNull branch, which keeps the column's nullable contract that
        // validateTable checks for.
        if (value == null) {
            row.setNull(columnInfo.planTitleIndex);
            return;
        }
        row.setString(columnInfo.planTitleIndex, (String) value);
    }

    @Override
    public String getPlanType() {
        realm.checkIfValid();
        return row.getString(columnInfo.planTypeIndex);
    }

    @Override
    public void setPlanType(String value) {
        realm.checkIfValid();
        // Same null handling as the other two string setters; an empty string is stored as an
        // empty string, not as null.
        if (value == null) {
            row.setNull(columnInfo.planTypeIndex);
            return;
        }
        row.setString(columnInfo.planTypeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSysflag() {
        realm.checkIfValid();
        // sysflag is the last integer column and follows the same long-to-int read as the others.
        return (int) row.getLong(columnInfo.sysflagIndex);
    }

    @Override
    public void setSysflag(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.sysflagIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // A new table is built only when none exists. An existing table is handed back as it is,
        // and its shape is checked by validateTable, not here.
        if (!transaction.hasTable("class_PlanDB")) {
            // Inside this branch the table does not exist yet, and the code adds columns to
            // whatever getTable returns.
            Table table = transaction.getTable("class_PlanDB");
            // The third argument is the nullable flag: false for every int column and true for
            // every string column. validateTable expects exactly this pattern.
            table.addColumn(ColumnType.INTEGER, "planId", false);
            table.addColumn(ColumnType.INTEGER, "count", false);
            table.addColumn(ColumnType.INTEGER, "exp", false);
            table.addColumn(ColumnType.INTEGER, "firstExp", false);
            table.addColumn(ColumnType.INTEGER, "firstMedal", false);
            table.addColumn(ColumnType.INTEGER, "medal", false);
            table.addColumn(ColumnType.INTEGER, "planChapterdx", false);
            table.addColumn(ColumnType.INTEGER, "planChapterdy", false);
            table.addColumn(ColumnType.STRING, "planName", true);
            table.addColumn(ColumnType.STRING, "planTitle", true);
            table.addColumn(ColumnType.STRING, "planType", true);
            table.addColumn(ColumnType.INTEGER, "sysflag", false);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without any change to its columns.
        return transaction.getTable("class_PlanDB");
    }

    public static PlanDBColumnInfo validateTable(ImplicitTransaction transaction) {
        // A file without the table at all is reported as needing migration, and the file path is
        // included in the exception.
        if (!transaction.hasTable("class_PlanDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PlanDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PlanDB");
        // Exactly twelve columns are required, so extra columns fail just as missing ones do. A
        // table with 13 columns produces "expected 12 but was 13".
        if (table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        // Maps each column name to its stored type. Looping to 12 is in range because the count
        // check above has just ensured there are exactly twelve columns.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indexes are resolved before the per-field checks, because the nullability checks
        // below read their indexes from this object.
        final PlanDBColumnInfo columnInfo = new PlanDBColumnInfo(transaction.getPath(), table);

        // Each property gets three checks in this order: the column exists, it has the expected
        // type, and its nullability matches. The first failure throws, and no later property is
        // examined.
        if (!columnTypes.containsKey("planId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A column with the right name but another type, such as STRING for planId, is rejected
        // here.
        if (columnTypes.get("planId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'planId' in existing Realm file.");
        }
        // int properties cannot hold null, so a nullable column in the file is rejected.
        if (table.isColumnNullable(columnInfo.planIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planId' does support null values in the existing Realm file. Use corresponding boxed type for field 'planId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Same three checks for count; the order of properties here matches FIELD_NAMES.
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
        if (!columnTypes.containsKey("firstExp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstExp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstExp") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'firstExp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.firstExpIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'firstExp' does support null values in the existing Realm file. Use corresponding boxed type for field 'firstExp' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("firstMedal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstMedal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstMedal") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'firstMedal' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.firstMedalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'firstMedal' does support null values in the existing Realm file. Use corresponding boxed type for field 'firstMedal' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Same three checks for medal, which follows the same pattern as every other int column.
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
        // String properties come next, and their nullability rule is the reverse of the int
        // columns.
        if (!columnTypes.containsKey("planName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'planName' in existing Realm file.");
        }
        // String columns must be nullable, so a non-nullable planName column in the file is
        // rejected. This matches the true flag that initTable sets.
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
        // sysflag is the only int column after the strings, and it still must be non-nullable.
        if (!columnTypes.containsKey("sysflag")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sysflag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysflag") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sysflag' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sysflagIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sysflag' does support null values in the existing Realm file. Use corresponding boxed type for field 'sysflag' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // Reached only when all twelve properties pass their checks. The returned object is the
        // column info that the proxy constructor casts and keeps.
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_PlanDB";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one new row and then sets only the keys present in json. Absent keys leave the new
     * row's initial values in place. The row exists before any key is read, so a throw partway
     * through leaves it holding only the values set so far.
     */
    @SuppressWarnings("cast")
    public static PlanDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        PlanDB obj = realm.createObject(PlanDB.class);
        // has is also true for a key whose value is JSON null, so isNull decides between rejecting
        // the value and setting it.
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                // A null for a non-nullable int is rejected with IllegalArgumentException, not
                // with JSONException.
                throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number, and that
                // exception propagates from this method.
                obj.setPlanId((int) json.getInt("planId"));
            }
        }
        if (json.has("count")) {
            if (json.isNull("count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field count to null.");
            } else {
                // Same present, null and value handling for count, and likewise for every int key
                // that follows.
                obj.setCount((int) json.getInt("count"));
            }
        }
        if (json.has("exp")) {
            if (json.isNull("exp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field exp to null.");
            } else {
                obj.setExp((int) json.getInt("exp"));
            }
        }
        if (json.has("firstExp")) {
            if (json.isNull("firstExp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field firstExp to null.");
            } else {
                obj.setFirstExp((int) json.getInt("firstExp"));
            }
        }
        if (json.has("firstMedal")) {
            if (json.isNull("firstMedal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field firstMedal to null.");
            } else {
                obj.setFirstMedal((int) json.getInt("firstMedal"));
            }
        }
        if (json.has("medal")) {
            if (json.isNull("medal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field medal to null.");
            } else {
                obj.setMedal((int) json.getInt("medal"));
            }
        }
        if (json.has("planChapterdx")) {
            if (json.isNull("planChapterdx")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planChapterdx to null.");
            } else {
                obj.setPlanChapterdx((int) json.getInt("planChapterdx"));
            }
        }
        if (json.has("planChapterdy")) {
            if (json.isNull("planChapterdy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field planChapterdy to null.");
            } else {
                obj.setPlanChapterdy((int) json.getInt("planChapterdy"));
            }
        }
        if (json.has("planName")) {
            if (json.isNull("planName")) {
                // For string properties an explicit JSON null is accepted and stored as null
                // through the setter's setNull branch.
                obj.setPlanName(null);
            } else {
                // getString renders a non-string value, such as a number, as text before it is
                // stored.
                obj.setPlanName((String) json.getString("planName"));
            }
        }
        if (json.has("planTitle")) {
            if (json.isNull("planTitle")) {
                obj.setPlanTitle(null);
            } else {
                obj.setPlanTitle((String) json.getString("planTitle"));
            }
        }
        if (json.has("planType")) {
            if (json.isNull("planType")) {
                obj.setPlanType(null);
            } else {
                obj.setPlanType((String) json.getString("planType"));
            }
        }
        if (json.has("sysflag")) {
            if (json.isNull("sysflag")) {
                // sysflag follows the int rule: a null value throws, and a missing key leaves the
                // initial value.
                throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
            } else {
                obj.setSysflag((int) json.getInt("sysflag"));
            }
        }
        return obj;
    }

    /**
     * Streaming form of the JSON import. It creates one row, then reads each name and value pair
     * in input order and sets the matching property. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    public static PlanDB createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        PlanDB obj = realm.createObject(PlanDB.class);
        // The input must start with a JSON object; JsonReader throws if the next token is anything
        // else.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("planId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader has moved past
                    // the value when the exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planId to null.");
                } else {
                    // nextInt throws when the token cannot be read as an int, and the partly
                    // filled row stays as it is.
                    obj.setPlanId((int) reader.nextInt());
                }
            } else if (name.equals("count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field count to null.");
                } else {
                    obj.setCount((int) reader.nextInt());
                }
            } else if (name.equals("exp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field exp to null.");
                } else {
                    obj.setExp((int) reader.nextInt());
                }
            } else if (name.equals("firstExp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field firstExp to null.");
                } else {
                    obj.setFirstExp((int) reader.nextInt());
                }
            } else if (name.equals("firstMedal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field firstMedal to null.");
                } else {
                    obj.setFirstMedal((int) reader.nextInt());
                }
            } else if (name.equals("medal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field medal to null.");
                } else {
                    obj.setMedal((int) reader.nextInt());
                }
            } else if (name.equals("planChapterdx")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planChapterdx to null.");
                } else {
                    obj.setPlanChapterdx((int) reader.nextInt());
                }
            } else if (name.equals("planChapterdy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field planChapterdy to null.");
                } else {
                    obj.setPlanChapterdy((int) reader.nextInt());
                }
            } else if (name.equals("planName")) {
                if (reader.peek() == JsonToken.NULL) {
                    // nextString does not accept a null token, so the null is consumed with
                    // skipValue and null is stored separately.
                    reader.skipValue();
                    obj.setPlanName(null);
                } else {
                    // The string value is read and stored; a JSON null never reaches this branch
                    // because the peek above catches it.
                    obj.setPlanName((String) reader.nextString());
                }
            } else if (name.equals("planTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanTitle(null);
                } else {
                    obj.setPlanTitle((String) reader.nextString());
                }
            } else if (name.equals("planType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlanType(null);
                } else {
                    obj.setPlanType((String) reader.nextString());
                }
            } else if (name.equals("sysflag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sysflag to null.");
                } else {
                    obj.setSysflag((int) reader.nextInt());
                }
            } else {
                // Names that match no property are skipped together with their whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is left after this object when the row is
        // returned.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm at the same file path.
     * Otherwise it copies the values into a new row here. An object whose realm field is null
     * always takes the copy branch.
     */
    public static PlanDB copyOrUpdate(Realm realm, PlanDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return (object.realm != null && object.realm.getPath().equals(realm.getPath()))
                ? object : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row in realm and copies all twelve values from the source through its getters,
     * then returns the new managed object.
     */
    public static PlanDB copy(Realm realm, PlanDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        PlanDB realmObject = realm.createObject(PlanDB.class);
        // Records the source-to-copy pairing in the caller's map before any value is copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Values are copied in the same order as FIELD_NAMES, and each goes through the managed
        // setter.
        realmObject.setPlanId(newObject.getPlanId());
        realmObject.setCount(newObject.getCount());
        realmObject.setExp(newObject.getExp());
        realmObject.setFirstExp(newObject.getFirstExp());
        realmObject.setFirstMedal(newObject.getFirstMedal());
        realmObject.setMedal(newObject.getMedal());
        realmObject.setPlanChapterdx(newObject.getPlanChapterdx());
        realmObject.setPlanChapterdy(newObject.getPlanChapterdy());
        // A null source string reaches setPlanName and is stored through its setNull branch.
        realmObject.setPlanName(newObject.getPlanName());
        realmObject.setPlanTitle(newObject.getPlanTitle());
        realmObject.setPlanType(newObject.getPlanType());
        realmObject.setSysflag(newObject.getSysflag());
        return realmObject;
    }

    @Override
    public String toString() {
        // When the object is no longer valid, fixed text is returned and no getter is called,
        // since each getter would fail its validity check.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text such as PlanDB = [{planId:3},{count:0},...,{sysflag:1}], with one brace
        // group per property in FIELD_NAMES order.
        StringBuilder stringBuilder = new StringBuilder("PlanDB = [");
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
        stringBuilder.append("{firstExp:");
        stringBuilder.append(getFirstExp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstMedal:");
        stringBuilder.append(getFirstMedal());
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
        // A null string prints as the word null, so it looks the same as a stored string whose
        // text is null.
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
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so two proxies that
        // are equal get the same hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // 17 and 31 are the usual seed and multiplier for combining several hashes into one int.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half. Index
        // 5 gives 5 ^ 0 = 5, and index 4294967297 gives 4294967297 ^ 1 = 4294967296, whose low 32
        // bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a PlanDB that is not this proxy never equals one, even if
        // it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        PlanDBRealmProxy aPlanDB = (PlanDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPlanDB.realm.getPath();
        // Compares paths in a null-safe way: two null paths count as equal, and a null path
        // against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPlanDB.row.getTable().getName();
        // Table names are compared the same null-safe way as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index completes the identity. Two separate proxy instances on the same row of
        // the same file are equal, whatever their field values.
        if (row.getIndex() != aPlanDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds the resolved column index of each PlanDB property for one table. The index fields are
     * final, so they stay fixed once the constructor has run.
     */
    static final class PlanDBColumnInfo extends ColumnInfo {
        public final long planIdIndex;
        public final long countIndex;
        public final long expIndex;
        public final long firstExpIndex;
        public final long firstMedalIndex;
        public final long medalIndex;
        public final long planChapterdxIndex;
        public final long planChapterdyIndex;
        public final long planNameIndex;
        public final long planTitleIndex;
        public final long planTypeIndex;
        public final long sysflagIndex;

        PlanDBColumnInfo(String path, Table table) {
            // Sized for the twelve properties, each of which adds one entry.
            Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            // Each index is looked up by column name in the given table, stored in its field, and
            // recorded under the property name for the map below.
            this.planIdIndex = getValidColumnIndex(path, table, "PlanDB", "planId");
            indicesMap.put("planId", this.planIdIndex);

            // The lookups follow FIELD_NAMES order, but each index comes from the table itself, so
            // the stored column order does not have to match.
            this.countIndex = getValidColumnIndex(path, table, "PlanDB", "count");
            indicesMap.put("count", this.countIndex);

            this.expIndex = getValidColumnIndex(path, table, "PlanDB", "exp");
            indicesMap.put("exp", this.expIndex);

            this.firstExpIndex = getValidColumnIndex(path, table, "PlanDB", "firstExp");
            indicesMap.put("firstExp", this.firstExpIndex);

            this.firstMedalIndex = getValidColumnIndex(path, table, "PlanDB", "firstMedal");
            indicesMap.put("firstMedal", this.firstMedalIndex);

            this.medalIndex = getValidColumnIndex(path, table, "PlanDB", "medal");
            indicesMap.put("medal", this.medalIndex);

            this.planChapterdxIndex = getValidColumnIndex(path, table, "PlanDB", "planChapterdx");
            indicesMap.put("planChapterdx", this.planChapterdxIndex);

            this.planChapterdyIndex = getValidColumnIndex(path, table, "PlanDB", "planChapterdy");
            indicesMap.put("planChapterdy", this.planChapterdyIndex);

            // The string columns are resolved the same way as the int columns; nullability is
            // checked separately in validateTable.
            this.planNameIndex = getValidColumnIndex(path, table, "PlanDB", "planName");
            indicesMap.put("planName", this.planNameIndex);

            this.planTitleIndex = getValidColumnIndex(path, table, "PlanDB", "planTitle");
            indicesMap.put("planTitle", this.planTitleIndex);

            this.planTypeIndex = getValidColumnIndex(path, table, "PlanDB", "planType");
            indicesMap.put("planType", this.planTypeIndex);

            // sysflag is the twelfth and last entry, which makes the map complete.
            this.sysflagIndex = getValidColumnIndex(path, table, "PlanDB", "sysflag");
            indicesMap.put("sysflag", this.sysflagIndex);

            // Passes the full property-to-index map to the base class once every lookup has been
            // made.
            setIndicesMap(indicesMap);
        }
    }
}
