/* Stand-in for xUtils 3 (org.xutils.DbManager): stores @Table/@Column entities in SQLite, written from this project's calls. */
package org.xutils;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a class here; in xUtils 3, DbManager is an interface implemented by its own manager
 * class.
 */
public class DbManager {
    private final DaoConfig config;
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();

    /** Opens the config's database file in the app's databases dir (see x.getDb). */
    DbManager(DaoConfig config) {
        this.config = config;
        File file = x.app().getDatabasePath(config.dbName);
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        int oldVersion = database.getVersion();
        if (oldVersion != config.dbVersion) {
            // If there is an older version and no upgrade listener, this only stamps the new
            // version and keeps the existing tables; xUtils drops the database's tables in that
            // case.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            database.setVersion(config.dbVersion);
        }
        if (config.dbOpenListener != null) {
            config.dbOpenListener.onDbOpened(this);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The entity's table, created on first use. */
    @SuppressWarnings("unchecked")
    private synchronized <T> TableEntity<T> table(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) tables.get(entityType);
        if (table == null) {
            table = new TableEntity<>(entityType);
            boolean exists;
            try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table.getName()})) {
                exists = cursor.moveToFirst();
            }
            // Here, a missing table is created on any first use, including finds and deletes.
            // xUtils creates it only when saving, and its finds on a table that does not exist yet
            // return null instead of an empty list.
            if (!exists) {
                try {
                    database.execSQL(table.createTableSql());
                } catch (SQLException e) {
                    throw new DbException(e);
                }
                if (config.tableCreateListener != null) {
                    config.tableCreateListener.onTableCreated(this, table);
                }
            }
            tables.put(entityType, table);
        }
        return table;
    }

    private static List<?> items(Object entity) {
        return entity instanceof List ? (List<?>) entity : Collections.singletonList(entity);
    }

    /** Inserts the entity (or each one of a List); a generated id is set back on it. */
    public void save(Object entity) throws DbException {
        write(entity, false);
    }

    /** Inserts, or replaces the row with the same id (for a List: each element). */
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    private void write(Object entity, boolean replace) throws DbException {
        List<?> items = items(entity);
        if (items.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object item : items) {
                TableEntity<?> table = table(item.getClass());
                boolean newId = table.hasId() && table.needsAutoId(item);
                int conflict = replace && table.hasId() && !newId ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_ABORT;
                long rowId = database.insertWithOnConflict(table.getName(), null, table.toValues(item, !newId), conflict);
                if (rowId == -1) {
                    throw new DbException("insert into " + table.getName() + " failed");
                }
                if (newId) {
                    table.setAutoId(item, rowId);
                }
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
    }

    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    /** Deletes the rows the builder matches (all rows when it is empty). */
    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableEntity<?> table = table(entityType);
        try {
            // Nothing is returned here; xUtils returns the number of rows deleted.
            database.delete(table.getName(), where == null || where.getWhereItemSize() == 0 ? null : where.toString(), null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** All rows of the entity's table (an empty list when there are none). */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(database, table(entityType));
    }

    public void close() {
        database.close();
    }

    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;
        private DbUpgradeListener dbUpgradeListener;
        private TableCreateListener tableCreateListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }
    }

    public interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    public interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }
}
