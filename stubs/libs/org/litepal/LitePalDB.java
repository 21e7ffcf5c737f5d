// Stand-in for LitePal (org.litepal), which no registry here serves: the SQLite file, table creation and row mapping (internal).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalDB {

    private static SQLiteDatabase db;
    private static Context dbContext;
    private static final Set<String> tables = new HashSet<>();

    private LitePalDB() {
    }

    /** Inserts the model's fields as one row; true when a row id came back. */
    public static synchronized boolean insert(Object model) throws IllegalAccessException {
        List<Field> fields = fieldsOf(model.getClass());
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            Object value = field.get(model);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        // The new row id is not written back to the model here, and query sets none either, while
        // LitePal's save assigns it to the object.
        return open(model.getClass(), fields).insert(tableOf(model.getClass()), null, values) != -1;
    }

    static synchronized <T> List<T> query(Class<T> modelClass, int limit, int offset) throws Exception {
        List<Field> fields = fieldsOf(modelClass);
        Cursor cursor = open(modelClass, fields).rawQuery("SELECT * FROM " + tableOf(modelClass) + " LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)});
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    Object value;
                    if (type == int.class || type == Integer.class) {
                        value = cursor.getInt(index);
                    } else if (type == long.class || type == Long.class) {
                        value = cursor.getLong(index);
                    } else if (type == boolean.class || type == Boolean.class) {
                        value = cursor.getInt(index) != 0;
                    } else if (type == float.class || type == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (type == double.class || type == Double.class) {
                        value = cursor.getDouble(index);
                    } else {
                        value = cursor.getString(index);
                    }
                    field.set(model, value);
                }
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static SQLiteDatabase open(Class<?> modelClass, List<Field> fields) {
        if (dbContext != LitePal.context) {
            db = LitePal.context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbContext = LitePal.context;
            tables.clear();
        }
        String table = tableOf(modelClass);
        // An existing table is never altered, so a field added to a model later has no column and
        // insert then returns false; LitePal instead upgrades tables when the litepal.xml version
        // rises.
        if (!tables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                Class<?> type = field.getType();
                String column = type == String.class ? "TEXT"
                        : type == float.class || type == Float.class || type == double.class || type == Double.class
                        ? "REAL" : "INTEGER";
                // A model field named id clashes with the id column added above and the CREATE
                // fails, whereas LitePal takes such a field as the row id.
                sql.append(", ").append(field.getName()).append(' ').append(column);
            }
            db.execSQL(sql.append(')').toString());
            tables.add(table);
        }
        return db;
    }

    private static String tableOf(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fieldsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                // Only these types and their boxed forms are stored; a Date, short, char, byte or
                // byte[] field is skipped here, while LitePal maps those to columns too.
                if (type.isPrimitive() ? type == int.class || type == long.class || type == boolean.class
                        || type == float.class || type == double.class
                        : type == String.class || type == Integer.class || type == Long.class || type == Boolean.class
                        || type == Float.class || type == Double.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
