/*
 * Part of the stand-in backend (BackendServer): the one in-memory store behind every endpoint. Tables of rows,
 * each row a map of field to value, matched by field equality; every insert gets a fresh numeric "id".
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private int nextId = 1;

    List<Map<String, Object>> where(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : tables.computeIfAbsent(table, t -> new ArrayList<>())) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                match &= String.valueOf(fieldsAndValues[i + 1]).equals(String.valueOf(row.get((String) fieldsAndValues[i])));
            }
            if (match) found.add(row);
        }
        return found;
    }

    Map<String, Object> first(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> found = where(table, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    Map<String, Object> insert(String table, Object... fieldsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId++);
        for (int i = 0; i < fieldsAndValues.length; i += 2) row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return row;
    }

    int delete(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> found = where(table, fieldsAndValues);
        tables.get(table).removeAll(found);
        return found.size();
    }
}
