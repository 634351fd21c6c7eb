// Stand-in for LitePal 2.x (org.litepal.crud): table mapping and SQL of the stand-in ORM (internal; app code does not call it).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One table per model class, named after the class's simple name, in the database file
 * "litepal.db". Columns are the declared fields (names as written); the table is created, or
 * missing columns added, the first time the class is used in this process.
 */
public final class ModelStore {

    /**
     * The database name is fixed here and the version stays at 1; real LitePal reads both from
     * assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, Mapping> MAPPINGS = new HashMap<>();

    private ModelStore() {
    }

    /** Columns of one model class. */
    private static final class Mapping {
        final String table;
        final List<Field> columns = new ArrayList<>();
        Field idField;

        Mapping(Class<?> type) {
            table = type.getSimpleName();
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.getName().equalsIgnoreCase("id") && sqlType(f.getType()).equals("INTEGER")) {
                        idField = f;
                    } else {
                        columns.add(f);
                    }
                }
            }
        }
    }

    /**
     * Only these types become columns here; real LitePal also stores other types such as Date, and
     * associations between models.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = LitePalApplication.getContext();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created on demand, per model class
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // version never changes
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The mapping of a class, creating its table (or its missing columns) on first use. */
    private static synchronized Mapping mapping(Class<?> type) {
        Mapping m = MAPPINGS.get(type);
        if (m != null) {
            return m;
        }
        m = new Mapping(type);
        SQLiteDatabase db = db();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(m.table)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : m.columns) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + m.table + "\")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : m.columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE \"" + m.table + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        MAPPINGS.put(type, m);
        return m;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> query(Class<T> type, String[] conditions, String limit) {
        Mapping m = mapping(type);
        List<T> result = new ArrayList<>();
        try (Cursor c = db().query(m.table, null, where(conditions), args(conditions), null, null, "id", limit)) {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T item = ctor.newInstance();
                for (Field f : m.columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(item, read(c, i, f.getType()));
                    }
                }
                setId(m, item, c.getLong(c.getColumnIndexOrThrow("id")));
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName() + " from its table", e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    public static int delete(Class<?> type, String[] conditions) {
        Mapping m = mapping(type);
        return db().delete(m.table, where(conditions), args(conditions));
    }

    private static ContentValues values(Mapping m, Object item) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : m.columns) {
                Object value = f.get(item);
                String name = f.getName();
                if (value == null) {
                    v.putNull(name);
                } else if (value instanceof Boolean) {
                    v.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof String) {
                    v.put(name, (String) value);
                } else if (value instanceof Integer || value instanceof Long) {
                    v.put(name, ((Number) value).longValue());
                } else {
                    v.put(name, ((Number) value).doubleValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static void setId(Mapping m, Object item, long id) {
        if (item instanceof LitePalSupport) {
            ((LitePalSupport) item).storedId = id;
        }
        try {
            if (m.idField != null) {
                Class<?> t = m.idField.getType();
                m.idField.set(item, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long currentId(Mapping m, LitePalSupport item) {
        if (item.storedId > 0 || m.idField == null) {
            return item.storedId;
        }
        try {
            Object id = m.idField.get(item);
            return id == null ? 0 : ((Number) id).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean save(LitePalSupport item) {
        Mapping m = mapping(item.getClass());
        ContentValues v = values(m, item);
        long id = currentId(m, item);
        SQLiteDatabase db = db();
        if (id > 0 && db.update(m.table, v, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            setId(m, item, id);
            return true;
        }
        id = db.insert(m.table, null, v);
        if (id == -1) {
            return false;
        }
        setId(m, item, id);
        return true;
    }

    /** Updates the rows matching the conditions; false when none matches. */
    static boolean updateMatching(LitePalSupport item, String[] conditions) {
        Mapping m = mapping(item.getClass());
        SQLiteDatabase db = db();
        long firstId;
        try (Cursor c = db.query(m.table, new String[]{"id"}, where(conditions), args(conditions), null, null, "id", "1")) {
            if (!c.moveToFirst()) {
                return false;
            }
            firstId = c.getLong(0);
        }
        db.update(m.table, values(m, item), where(conditions), args(conditions));
        setId(m, item, firstId);
        return true;
    }
}
