// Part of the LitePal stand-in (LitePal is not served by the registry; see org/litepal/LitePal.java).
// The storage engine: one SQLite database ("litepal.db") opened through Android's SQLiteDatabase.
// Each entity class (a LitePalSupport subclass) gets a table named after the class, with an
// "id INTEGER PRIMARY KEY AUTOINCREMENT" column and one column per field of the class and its
// superclasses of the types the app's entities use (String TEXT, int INTEGER, double REAL).
// A field whose type is another entity is an association, stored as "<its class>_id" (e.g. a
// PWallet field becomes pwallet_id). Static and transient fields and fields named id are left out.
// Values always go to SQLite as bound parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SqlStore {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    private SqlStore() {
    }

    /** Uses the database of this context from now on (a new Application gets its own). */
    public static synchronized void initialize(Context appContext) {
        if (database != null) database.close();
        database = null;
        created.clear();
        context = appContext;
    }

    private static synchronized SQLiteDatabase db(Class<?> cls) {
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        if (database == null) database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        if (created.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().equals("id")) continue;
                if (isEntity(f.getType()) || sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    private static boolean isEntity(Class<?> type) {
        return LitePalSupport.class.isAssignableFrom(type);
    }

    private static String column(Field f) {
        return isEntity(f.getType()) ? table(f.getType()) + "_id" : f.getName();
    }

    private static String sqlType(Class<?> t) {
        if (isEntity(t) || t == int.class) return "INTEGER";
        if (t == String.class) return "TEXT";
        if (t == double.class) return "REAL";
        return null;
    }

    /** Inserts an unsaved object (and sets its id) or updates a saved one. */
    static synchronized void save(LitePalSupport obj) throws IllegalAccessException {
        SQLiteDatabase db = db(obj.getClass());
        ContentValues values = new ContentValues();
        for (Field f : fields(obj.getClass())) {
            Object v = f.get(obj);
            String c = column(f);
            if (isEntity(f.getType())) {
                // An association not loaded (null) or not saved keeps the column as it is.
                if (v != null && ((LitePalSupport) v).baseObjId > 0) values.put(c, ((LitePalSupport) v).baseObjId);
            } else if (v == null) values.putNull(c);
            else if (v instanceof String) values.put(c, (String) v);
            else if (v instanceof Double) values.put(c, (Double) v);
            else values.put(c, (Integer) v);
        }
        String table = table(obj.getClass());
        if (obj.baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(obj.baseObjId)}) > 0) return;
        obj.baseObjId = db.insertOrThrow(table, null, values);
    }

    /**
     * Rows of cls's table matching where (with ? placeholders bound to args; null for all), in id
     * order. columns limits the columns read (empty for all). eager loads associated objects.
     */
    public static synchronized <T> List<T> query(Class<T> cls, String[] columns, String where, String[] args, boolean eager) {
        SQLiteDatabase db = db(cls);
        List<Field> fields = fields(cls);
        String[] select = null;
        if (columns != null && columns.length > 0) {
            Set<String> wanted = new LinkedHashSet<>(Arrays.asList(columns));
            wanted.add("id");
            if (eager) for (Field f : fields) if (isEntity(f.getType())) wanted.add(column(f));
            select = wanted.toArray(new String[0]);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table(cls), select, where, args, null, null, "id")) {
            Map<String, Integer> index = new HashMap<>();
            String[] names = cursor.getColumnNames();
            for (int i = 0; i < names.length; i++) index.put(names[i].toLowerCase(Locale.ROOT), i);
            while (cursor.moveToNext()) result.add(read(cls, fields, cursor, index, eager));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + cls.getName(), e);
        }
        return result;
    }

    private static <T> T read(Class<T> cls, List<Field> fields, Cursor cursor, Map<String, Integer> index, boolean eager)
            throws ReflectiveOperationException {
        Constructor<T> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        T obj = constructor.newInstance();
        ((LitePalSupport) obj).baseObjId = cursor.getLong(index.get("id"));
        for (Field f : fields) {
            Integer i = index.get(column(f).toLowerCase(Locale.ROOT));
            if (i == null || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            if (isEntity(t)) {
                if (!eager) continue;
                List<?> found = query(t, null, "id = ?", new String[]{String.valueOf(cursor.getLong(i))}, false);
                if (!found.isEmpty()) f.set(obj, found.get(0));
            } else if (t == String.class) f.set(obj, cursor.getString(i));
            else if (t == int.class) f.set(obj, cursor.getInt(i));
            else f.set(obj, cursor.getDouble(i));
        }
        return obj;
    }
}
