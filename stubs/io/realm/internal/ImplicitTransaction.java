// Stand-in for Realm's io.realm.internal.ImplicitTransaction: the tables of one Realm file, kept in memory and
// written to that file (Java serialization) on save.
package io.realm.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplicitTransaction {

    private final String path;
    private final HashMap<String, Table> tables;

    /** Opens the file at path, or starts empty when there is none yet. */
    @SuppressWarnings("unchecked")
    public ImplicitTransaction(String path) {
        this.path = path;
        HashMap<String, Table> stored = new HashMap<String, Table>();
        if (new File(path).exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
                stored = (HashMap<String, Table>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
        }
        tables = stored;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The table of that name, created empty when absent. */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    /** A copy of every table's rows, to go back to. */
    public synchronized Map<String, List<Object[]>> copyRows() {
        Map<String, List<Object[]>> copy = new HashMap<String, List<Object[]>>();
        for (Map.Entry<String, Table> table : tables.entrySet()) {
            copy.put(table.getKey(), table.getValue().copyRows());
        }
        return copy;
    }

    /** Puts back the rows of a copy; a table the copy lacks is emptied. */
    public synchronized void restoreRows(Map<String, List<Object[]>> copy) {
        for (Map.Entry<String, Table> table : tables.entrySet()) {
            List<Object[]> rows = copy.get(table.getKey());
            table.getValue().restoreRows(rows == null ? new java.util.ArrayList<Object[]>() : rows);
        }
    }

    /** Writes every table to the file, through a temporary file so a failed write keeps the last one. */
    public synchronized void save() {
        File file = new File(path);
        File tmp = new File(path + ".tmp");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + path);
        }
    }
}
