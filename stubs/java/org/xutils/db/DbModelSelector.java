/* Stand-in for xUtils 3 (org.xutils.db.DbModelSelector): a grouped query returning DbModel rows, written from this project's calls. */
package org.xutils.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public class DbModelSelector {
    private final SQLiteDatabase database;
    private final String sql;

    DbModelSelector(SQLiteDatabase database, String tableName, String whereSql, String groupBy) {
        this.database = database;
        // Only the group-by column is selected; xUtils' own selector can also choose columns and
        // add HAVING, ORDER BY and LIMIT.
        this.sql = "SELECT \"" + groupBy + "\" FROM \"" + tableName + "\"" + whereSql + " GROUP BY \"" + groupBy + "\"";
    }

    public List<DbModel> findAll() throws DbException {
        List<DbModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                list.add(new DbModel(cursor));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
