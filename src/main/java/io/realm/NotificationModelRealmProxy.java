/*
 * Maps NotificationModel onto the Realm table class_NotificationModel, which has one nullable
 * string column, text. The proxy's getter and setter go through the inherited realm and row,
 * indexed by the column info handed to its constructor. Static methods create the table when it is
 * missing, validate an existing one and return its resolved index, and copy NotificationModel
 * objects into a Realm. Equality and hashing are by Realm path, table name and row index, not by
 * the text value.
 */
package io.realm;

import com.belviria.guoxue.notification.model.NotificationModel;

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

public class NotificationModelRealmProxy extends NotificationModel
    implements RealmObjectProxy {

    /**
     * Resolves the text column's index and records it under the name text in the map passed to
     * setIndicesMap.
     */
    static final class NotificationModelColumnInfo extends ColumnInfo {

        public final long textIndex;

        NotificationModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.textIndex = getValidColumnIndex(path, table, "NotificationModel", "text");
            indicesMap.put("text", this.textIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final NotificationModelColumnInfo columnInfo;
    /**
     * Immutable list holding the one persisted field name, shared by every getFieldNames call.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("text");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The given ColumnInfo must really be a NotificationModelColumnInfo; otherwise the cast throws
     * ClassCastException.
     */
    NotificationModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (NotificationModelColumnInfo) columnInfo;
    }

    @Override
    public String getText() {
        // checkIfValid runs before the row is read, so access through a Realm that refuses it
        // throws instead of reading.
        realm.checkIfValid();
        return row.getString(columnInfo.textIndex);
    }

    @Override
    public void setText(String value) {
        realm.checkIfValid();
        // Null is written with setNull rather than setString. The text column is nullable, as
        // initTable creates it and validateTable requires.
        if (value == null) {
            row.setNull(columnInfo.textIndex);
            return;
        }
        row.setString(columnInfo.textIndex, value);
    }

    /**
     * Only a missing table is created and given its column; an existing one is returned without
     * checks.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_NotificationModel")) {
            Table table = transaction.getTable("class_NotificationModel");
            table.addColumn(ColumnType.STRING, "text", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_NotificationModel");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: table missing, column count
     * other than 1, no text column, a type other than STRING, or a column that is not nullable.
     */
    public static NotificationModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_NotificationModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The NotificationModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_NotificationModel");
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Has to exist before the nullability check, which reads the resolved index from it.
        final NotificationModelColumnInfo columnInfo = new NotificationModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'text' is required. Either set @Required to field 'text' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_NotificationModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static NotificationModel copyOrUpdate(Realm realm, NotificationModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Returns the object unchanged when it already belongs to a Realm at the same path.
        // Otherwise it copies the object, which also covers an unmanaged object with a null realm.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static NotificationModel copy(Realm realm, NotificationModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Creates the managed object and caches the source against it, then copies text, null
        // included.
        NotificationModel realmObject = realm.createObject(NotificationModel.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setText(newObject.getText());
        return realmObject;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in the path hash, the table-name hash and the row index with
        // multiplier 31. For row 7, the last step adds (int)(7 ^ 0) = 7.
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
        // Two proxies match only with the same class, Realm path, table name and row index. A null
        // path equals only another null path.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationModelRealmProxy aNotificationModel = (NotificationModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aNotificationModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aNotificationModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aNotificationModel.row.getIndex()) return false;

        return true;
    }

}
