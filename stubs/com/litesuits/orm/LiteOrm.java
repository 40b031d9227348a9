/*
 * Stand-in for the LiteOrm library (com.litesuits.orm), which no registry serves: keeps objects of
 * a class in one SQLite table (named after the class, a column per field, the @PrimaryKey field as
 * the key); save replaces the row with the same key, delete removes it, query reads rows back into
 * new objects.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> tables = new HashSet<>();

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public synchronized long save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insertWithOnConflict(entity.getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized int delete(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        Field key = primaryKey(entity.getClass());
        try {
            Object value = key.get(entity);
            return db.delete(entity.getClass().getSimpleName(), key.getName() + "=?",
                    new String[]{String.valueOf(value)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        SQLiteDatabase db = table(builder.queryClass);
        String[] args = null;
        if (builder.whereArgs != null) {
            args = new String[builder.whereArgs.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(builder.whereArgs[i]);
            }
        }
        ArrayList<T> result = new ArrayList<>();
        List<Field> fields = fields(builder.queryClass);
        try (Cursor cursor = db.query(builder.queryClass.getSimpleName(), null, builder.where, args, null, null, builder.orderBy)) {
            while (cursor.moveToNext()) {
                T item = builder.queryClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || cursor.isNull(column)) continue;
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) field.set(item, cursor.getInt(column));
                    else if (type == long.class || type == Long.class) field.set(item, cursor.getLong(column));
                    else if (type == boolean.class || type == Boolean.class) field.set(item, cursor.getInt(column) != 0);
                    else if (type == float.class || type == Float.class) field.set(item, cursor.getFloat(column));
                    else if (type == double.class || type == Double.class) field.set(item, cursor.getDouble(column));
                    else if (type == String.class) field.set(item, cursor.getString(column));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName()).append(" (");
            Field key = primaryKey(type);
            List<Field> fields = fields(type);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Class<?> t = field.getType();
                String sqlType = t == String.class ? "TEXT"
                        : (t == float.class || t == double.class || t == Float.class || t == Double.class) ? "REAL" : "INTEGER";
                if (i > 0) sql.append(", ");
                sql.append(field.getName()).append(' ').append(sqlType);
                if (field.equals(key)) sql.append(" PRIMARY KEY");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(type.getName() + " has no @PrimaryKey field");
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }
}
