/* Stand-in for xUtils 3 (org.xutils.db.Selector): a query on one entity table, written from this project's calls. */
package org.xutils.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public class Selector<T> {
    private final SQLiteDatabase database;
    private final TableEntity<T> table;
    private WhereBuilder where;
    private String orderBy;

    public Selector(SQLiteDatabase database, TableEntity<T> table) {
        this.database = database;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        this.where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        // Each call replaces the previous ordering here; xUtils keeps every orderBy call and sorts
        // by all of them in turn.
        this.orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : "");
        return this;
    }

    /** Rows grouped by the column; each DbModel holds that column. */
    public DbModelSelector groupBy(String columnName) {
        return new DbModelSelector(database, table.getName(), whereSql(), columnName);
    }

    String whereSql() {
        return where == null || where.getWhereItemSize() == 0 ? "" : " WHERE " + where;
    }

    public List<T> findAll() throws DbException {
        return query("");
    }

    public T findFirst() throws DbException {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> query(String limit) throws DbException {
        String sql = "SELECT * FROM \"" + table.getName() + "\"" + whereSql() + (orderBy == null ? "" : " ORDER BY " + orderBy) + limit;
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                list.add(table.fromCursor(cursor));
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
