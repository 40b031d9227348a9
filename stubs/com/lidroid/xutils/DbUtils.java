/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: a small
 * SQLite object store. Each entity class has one table (class name with '.' as '_') whose columns
 * are the entity's plain fields (numbers, booleans, strings); the schema version is kept in
 * PRAGMA user_version and a higher version calls the upgrade listener.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    private final SQLiteDatabase database;

    private DbUtils(DaoConfig config) {
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        if (oldVersion != config.dbVersion) {
            if (oldVersion != 0 && oldVersion < config.dbVersion && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            database.setVersion(config.dbVersion);
        }
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                Class<?> t = f.getType();
                if (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private boolean tableExists(Class<?> type) {
        try (Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{tableName(type)})) {
            return c.moveToFirst();
        }
    }

    private void createTableIfNotExist(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) sql.append(", ");
            sql.append('"').append(fields.get(i).getName()).append('"');
        }
        database.execSQL(sql.append(")").toString());
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) selector.getEntityType();
        WhereBuilder where = selector.getWhere();
        return where == null ? findAll(type) : query(type, " WHERE " + where.getClause(), where.getArgs());
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = findAll(selector);
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return query(type, "", null);
    }

    private <T> List<T> query(Class<T> type, String where, String[] args) throws DbException {
        List<T> result = new ArrayList<>();
        if (!tableExists(type)) return result;
        List<Field> fields = columns(type);
        try (Cursor cursor = database.rawQuery("SELECT * FROM \"" + tableName(type) + "\"" + where, args)) {
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(entity, cursor.getString(index));
                    else if (t == int.class || t == Integer.class) f.set(entity, cursor.getInt(index));
                    else if (t == long.class || t == Long.class) f.set(entity, cursor.getLong(index));
                    else if (t == boolean.class || t == Boolean.class) f.set(entity, cursor.getInt(index) != 0);
                    else if (t == float.class || t == Float.class) f.set(entity, cursor.getFloat(index));
                    else if (t == double.class || t == Double.class) f.set(entity, cursor.getDouble(index));
                    else if (t == short.class || t == Short.class) f.set(entity, cursor.getShort(index));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        Class<?> type = entities.get(0).getClass();
        createTableIfNotExist(type);
        List<Field> fields = columns(type);
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                database.insert("\"" + tableName(type) + "\"", null, values(entity, fields));
            }
            database.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
    }

    private static ContentValues values(Object entity, List<Field> fields) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields) {
            Object v = f.get(entity);
            if (v == null) values.putNull(f.getName());
            else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
            else values.put(f.getName(), v.toString());
        }
        return values;
    }

    private static Field idField(List<Field> fields) {
        for (Field f : fields) if (f.getName().equals("id")) return f;
        return null;
    }

    /** Writes the row of the entity's id; returns the rows changed (none without an id column). */
    private int updateById(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        if (!tableExists(type)) return 0;
        List<Field> fields = columns(type);
        Field id = idField(fields);
        if (id == null) return 0;
        try {
            return database.update("\"" + tableName(type) + "\"", values(entity, fields), "\"id\" = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity) throws DbException {
        updateById(entity);
    }

    /** Updates the row of the entity's id, else inserts it; a new row's id is its row number. */
    public void saveOrUpdate(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        List<Field> fields = columns(type);
        Field id = idField(fields);
        try {
            boolean hasId = id != null && ((Number) id.get(entity)).longValue() != 0;
            if (hasId && updateById(entity) > 0) return;
            long row = database.insert("\"" + tableName(type) + "\"", null, values(entity, fields));
            if (id != null && !hasId) {
                if (id.getType() == int.class || id.getType() == Integer.class) id.set(entity, (int) row);
                else id.set(entity, row);
                database.update("\"" + tableName(type) + "\"", values(entity, fields), "rowid = ?",
                        new String[]{String.valueOf(row)});
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        if (tableExists(type)) database.delete("\"" + tableName(type) + "\"", null, null);
    }

    public void dropTable(Class<?> type) throws DbException {
        database.execSQL("DROP TABLE IF EXISTS \"" + tableName(type) + "\"");
    }
}
