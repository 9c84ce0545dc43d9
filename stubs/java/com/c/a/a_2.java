// Stands for the small ORM (DbUtils) under the obfuscated name the code uses. It stores entities in
// SQLite for real: one table per entity class (named after the class) with two columns, the id as
// text and the entity as fastjson JSON. Entities are therefore JavaBeans (no-arg constructor,
// getters and setters for what is kept), as fastjson needs.
//
// The entity id rule (no annotation needed): the id is the entity's instance field named "id";
// without one, it is the first instance field the entity class itself declares (declaration order).
// Its value is keyed by its text (String.valueOf), so a long 7 and the id argument 7L or "7" meet.
//
// a(Context, dbName, version, listener) opens the database (the listener hears an upgrade from an
// earlier non-zero version); a(Class, id) finds by id (null when absent); a(Object) updates the row
// of the entity's id; b(Object) saves a new row (an existing id fails); b(g) finds all entities of
// the selector's class that meet its "=" conditions, sorted by its order keys (values are read in
// Java from the parsed entities, through the getter or else the field); c(Object) deletes the row of
// the entity's id (null does nothing). Failures are thrown as the checked com.c.a.b.b.
package com.c.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.c.a.a.c.g;
import com.c.a.b.b;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class a_2 {
    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<String>();

    private a_2(SQLiteDatabase db) {
        this.db = db;
    }

    public static a_2 a(Context context, String dbName, int version, d listener) {
        SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        a_2 utils = new a_2(db);
        int oldVersion = db.getVersion();
        if (oldVersion != version) {
            if (oldVersion != 0 && listener != null) {
                listener.a(utils, oldVersion, version);
            }
            db.setVersion(version);
        }
        return utils;
    }

    public <T> T a(Class<T> entityType, Object id) throws b {
        if (id == null) {
            return null;
        }
        String table = table(entityType);
        Cursor cursor = query("SELECT json FROM " + table + " WHERE id = ?",
                new String[] {String.valueOf(id)});
        try {
            return cursor.moveToFirst() ? parse(cursor.getString(0), entityType) : null;
        } finally {
            cursor.close();
        }
    }

    /** Update: rewrites the row of the entity's id (no row, nothing changes). */
    public void a(Object entity) throws b {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        values.put("json", JSON.toJSONString(entity));
        try {
            db.update(table, values, "id = ?", new String[] {idOf(entity)});
        } catch (SQLException e) {
            throw new b("update failed in " + table, e);
        }
    }

    /** Save: inserts a new row; an id that is already stored fails. */
    public void b(Object entity) throws b {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        values.put("id", idOf(entity));
        values.put("json", JSON.toJSONString(entity));
        try {
            db.insertOrThrow(table, null, values);
        } catch (SQLException e) {
            throw new b("save failed in " + table, e);
        }
    }

    /** Find all: the selector's entities that meet its conditions, in its order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> b(g selector) throws b {
        Class<T> entityType = (Class<T>) selector.getEntityType();
        String table = table(entityType);
        List<T> result = new ArrayList<T>();
        Cursor cursor = query("SELECT json FROM " + table, null);
        try {
            while (cursor.moveToNext()) {
                T entity = parse(cursor.getString(0), entityType);
                if (meets(entity, selector.getConditions())) {
                    result.add(entity);
                }
            }
        } finally {
            cursor.close();
        }
        sort(result, selector.getOrders());
        return result;
    }

    /** Delete: removes the row of the entity's id. */
    public void c(Object entity) throws b {
        if (entity == null) {
            return;
        }
        String table = table(entity.getClass());
        try {
            db.delete(table, "id = ?", new String[] {idOf(entity)});
        } catch (SQLException e) {
            throw new b("delete failed in " + table, e);
        }
    }

    private String table(Class<?> entityType) throws b {
        String table = "\"" + entityType.getName().replaceAll("[^A-Za-z0-9_]", "_") + "\"";
        if (!tables.contains(table)) {
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                        + " (id TEXT PRIMARY KEY, json TEXT NOT NULL)");
            } catch (SQLException e) {
                throw new b("cannot create " + table, e);
            }
            tables.add(table);
        }
        return table;
    }

    private Cursor query(String sql, String[] args) throws b {
        try {
            return db.rawQuery(sql, args);
        } catch (SQLException e) {
            throw new b("query failed: " + sql, e);
        }
    }

    private static <T> T parse(String json, Class<T> entityType) throws b {
        try {
            return JSON.parseObject(json, entityType);
        } catch (RuntimeException e) {
            throw new b("cannot read a " + entityType.getName(), e);
        }
    }

    private static String idOf(Object entity) throws b {
        Field idField = idField(entity.getClass());
        Object id;
        try {
            id = idField.get(entity);
        } catch (IllegalAccessException e) {
            throw new b("cannot read the id of " + entity.getClass().getName(), e);
        }
        if (id == null) {
            throw new b("the id " + idField.getName() + " of "
                    + entity.getClass().getName() + " is null");
        }
        return String.valueOf(id);
    }

    /** The instance field named "id", else the first instance field the class declares. */
    private static Field idField(Class<?> entityType) throws b {
        Field first = null;
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                if (field.getName().equals("id")) {
                    field.setAccessible(true);
                    return field;
                }
                if (first == null && c == entityType) {
                    first = field;
                }
            }
        }
        if (first == null) {
            throw new b(entityType.getName() + " declares no id field");
        }
        first.setAccessible(true);
        return first;
    }

    private static boolean meets(Object entity, List<Object[]> conditions) throws b {
        for (Object[] condition : conditions) {
            Object actual = property(entity, (String) condition[0]);
            Object wanted = condition[1];
            boolean equal = actual == null ? wanted == null
                    : wanted != null && String.valueOf(actual).equals(String.valueOf(wanted));
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    private static <T> void sort(List<T> entities, final List<Object[]> orders) throws b {
        if (orders.isEmpty()) {
            return;
        }
        final List<Object[]> keyed = new ArrayList<Object[]>();
        for (T entity : entities) {
            Object[] keys = new Object[orders.size() + 1];
            for (int k = 0; k < orders.size(); k++) {
                keys[k] = property(entity, (String) orders.get(k)[0]);
            }
            keys[orders.size()] = entity;
            keyed.add(keys);
        }
        Collections.sort(keyed, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] x, Object[] y) {
                for (int k = 0; k < orders.size(); k++) {
                    int order = compareValues(x[k], y[k]);
                    if (order != 0) {
                        return (Boolean) orders.get(k)[1] ? -order : order;
                    }
                }
                return 0;
            }
        });
        entities.clear();
        for (Object[] keys : keyed) {
            @SuppressWarnings("unchecked")
            T entity = (T) keys[orders.size()];
            entities.add(entity);
        }
    }

    /** Nulls first, numbers by value, other comparables of one class by compareTo, else by text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof Number && y instanceof Number) {
            if ((x instanceof Double || x instanceof Float) || (y instanceof Double || y instanceof Float)) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
        }
        if (x instanceof Comparable && x.getClass() == y.getClass()) {
            return ((Comparable) x).compareTo(y);
        }
        return String.valueOf(x).compareTo(String.valueOf(y));
    }

    /** A property of an entity: its getter (getX / isX), else its field. */
    private static Object property(Object entity, String name) throws b {
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            for (String prefix : new String[] {"get", "is"}) {
                try {
                    Method getter = entity.getClass().getMethod(prefix + suffix);
                    return getter.invoke(entity);
                } catch (NoSuchMethodException ignored) {
                    // try the next form
                }
            }
            for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(entity);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new b("cannot read " + name + " of " + entity.getClass().getName(), e);
        }
        throw new b(entity.getClass().getName() + " has no property " + name);
    }
}
