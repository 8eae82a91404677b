// Stand-in for LitePal (not served here): the table of one model class on the app's SQLite
// database, made from the model's @Column fields (created on first use), with its reads and writes.
// Internal to the stand-in; the app calls LitePal and LitePalSupport.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModelTable {

    /**
     * The file name is fixed here, whereas LitePal takes the database name and version from its
     * litepal.xml configuration.
     */
    private static final String DB_NAME = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, ModelTable> tables = new HashMap<>();

    private final SQLiteDatabase db;
    private final Class<?> type;
    private final String name;
    private final List<Field> columns = new ArrayList<>();
    private Field id;

    /** A new application context closes the database of the previous one; the same one is kept. */
    static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) {
            return;
        }
        if (database != null) {
            database.close();
        }
        database = null;
        tables.clear();
        context = app;
    }

    /** The table of a model class, created in the database when the class is first used. */
    public static synchronized ModelTable of(Class<?> type) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            tables.clear();
        }
        ModelTable table = tables.get(type);
        if (table == null) {
            table = new ModelTable(database, type);
            tables.put(type, table);
        }
        return table;
    }

    private ModelTable(SQLiteDatabase db, Class<?> type) {
        this.db = db;
        this.type = type;
        this.name = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (Class<?> c = type; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only fields marked @Column become columns here; LitePal maps every non-static
                // field of a supported type and uses @Column only for constraints such as ignore,
                // nullable or unique.
                if (f.isAnnotationPresent(Column.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.getName().equals("id")) {
                        id = f;
                        sql.append(columns.isEmpty() ? "" : ", ").append("id INTEGER PRIMARY KEY AUTOINCREMENT");
                    } else {
                        sql.append(columns.isEmpty() ? "" : ", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                    }
                    columns.add(f);
                }
            }
        }
        // A model with no @Column id field throws here, while LitePal keeps its own row id and
        // does not require the model to declare one.
        if (id == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Column id field");
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> t) {
        if (t == Integer.class || t == int.class || t == Long.class || t == long.class || t == Date.class) {
            return "INTEGER";
        } else if (t == String.class) {
            return "TEXT";
        }
        // Any other field type throws here, whereas LitePal also stores boolean, float, double,
        // short, char and byte fields.
        throw new IllegalArgumentException("column type not handled: " + t.getName());
    }

    public Object idOf(Object model) {
        return get(id, model);
    }

    /** Inserts the model (a preset id is kept), or overwrites the row its id already names. */
    public boolean save(Object model) {
        Object key = get(id, model);
        ContentValues values = values(model, false);
        if (key != null && count("id = ?", new String[]{String.valueOf(key)}) > 0) {
            return db.update(name, values, "id = ?", new String[]{String.valueOf(key)}) > 0;
        }
        if (key != null) {
            values.put("id", ((Number) key).longValue());
        }
        long row = db.insert(name, null, values);
        if (row == -1) {
            return false;
        }
        if (key == null) {
            set(id, model, id.getType() == Long.class || id.getType() == long.class ? (Object) row : (Object) (int) row);
        }
        return true;
    }

    /** Saves all models in one transaction; nothing is kept when one fails. */
    public boolean saveAll(Collection<?> models) {
        db.beginTransaction();
        try {
            for (Object model : models) {
                if (!save(model)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Writes the model's non-null columns (not its id) into row {@code key}. */
    public int update(Object model, long key) {
        // Only null fields are skipped, so a primitive field left at 0 is still written; LitePal
        // skips fields holding their default value unless setToDefault names them.
        ContentValues values = values(model, true);
        return values.size() == 0 ? 0 : db.update(name, values, "id = ?", new String[]{String.valueOf(key)});
    }

    public int delete(long key) {
        return db.delete(name, "id = ?", new String[]{String.valueOf(key)});
    }

    /** Rows matching {@code where} (null: all) as new model objects, in a list callers may add to. */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(name, null, where, args, null, null, order != null ? order : "id", limit)) {
            while (cursor.moveToNext()) {
                Object model = newInstance();
                for (Field f : columns) {
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    if (!cursor.isNull(i)) {
                        set(f, model, read(cursor, i, f.getType()));
                    }
                }
                list.add((T) model);
            }
        }
        return list;
    }

    public int count(String where, String[] args) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + name + (where != null ? " WHERE " + where : ""), args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Sum of a column over the matching rows; 0 when no row matches. */
    public Number sum(String column, String where, String[] args) {
        try (Cursor cursor = db.rawQuery("SELECT SUM(" + column + ") FROM " + name + (where != null ? " WHERE " + where : ""), args)) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return 0L;
            }
            return cursor.getType(0) == Cursor.FIELD_TYPE_FLOAT ? (Number) cursor.getDouble(0) : (Number) cursor.getLong(0);
        }
    }

    private ContentValues values(Object model, boolean skipNulls) {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object v = get(f, model);
            if (f == id) {
                continue;
            } else if (v == null) {
                if (!skipNulls) {
                    values.putNull(f.getName());
                }
            } else if (v instanceof Date) {
                values.put(f.getName(), ((Date) v).getTime());
            } else if (v instanceof String) {
                values.put(f.getName(), (String) v);
            } else {
                values.put(f.getName(), ((Number) v).longValue());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (t == Integer.class || t == int.class) {
            return cursor.getInt(i);
        } else if (t == Long.class || t == long.class) {
            return cursor.getLong(i);
        } else if (t == Date.class) {
            return new Date(cursor.getLong(i));
        }
        return cursor.getString(i);
    }

    /** Models without a no-argument constructor are made with their shortest one, given defaults. */
    private Object newInstance() {
        Constructor<?> shortest = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (shortest == null || c.getParameterCount() < shortest.getParameterCount()) {
                shortest = c;
            }
        }
        Class<?>[] params = shortest.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            args[i] = params[i].isPrimitive() ? Array.get(Array.newInstance(params[i], 1), 0) : null;
        }
        try {
            shortest.setAccessible(true);
            return shortest.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
