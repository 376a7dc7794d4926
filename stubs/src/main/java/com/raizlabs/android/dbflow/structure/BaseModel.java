package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's model base (JitPack only): save() stores the model's fields as a new row of
 * a real SQLite table named after the model class (created on first use).
 */
public class BaseModel {

    public boolean save() {
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        List<Field> fields = new ArrayList<>();
        // Every non-static, non-transient field of the subclasses becomes a column, whereas DBFlow
        // maps fields through its @Table and @Column annotations, which are not read here.
        for (Class<?> c = getClass(); c != BaseModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        StringBuilder columns = new StringBuilder("`_rowid` INTEGER PRIMARY KEY AUTOINCREMENT");
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                boolean integer = type == int.class || type == long.class || type == boolean.class
                        || type == Integer.class || type == Long.class || type == Boolean.class;
                boolean real = type == float.class || type == double.class || type == Float.class || type == Double.class;
                columns.append(", `").append(field.getName()).append("` ").append(integer ? "INTEGER" : real ? "REAL" : "TEXT");
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (integer) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else if (real) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = getClass().getSimpleName();
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (" + columns + ")");
        // Always inserts a new row, whereas DBFlow's save updates the row with the same primary
        // key when that row already exists.
        return db.insert("`" + table + "`", null, values) != -1;
    }
}
