/* Stand-in for xUtils 3 (org.xutils.db.table.DbModel): one row of a grouped query, written from this project's calls. */
package org.xutils.db.table;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class DbModel {
    private final Map<String, String> values = new HashMap<>();

    /** Reads the cursor's current row. */
    public DbModel(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            values.put(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
        }
    }

    public String getString(String columnName) {
        return values.get(columnName);
    }
}
