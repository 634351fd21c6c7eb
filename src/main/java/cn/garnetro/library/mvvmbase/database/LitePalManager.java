/*
 * Lazily created singleton wrapping LitePal queries that take a condition string plus its
 * arguments. Each call builds LitePal's condition array and delegates to where with find or
 * findFirst, or to deleteAll.
 */
package cn.garnetro.library.mvvmbase.database;

import org.litepal.LitePal;

import java.util.List;

/**
 * Queries on LitePal tables. where is an SQL condition with ? placeholders that args fill in
 * order.
 */
public class LitePalManager {
    private static volatile LitePalManager instance;

    private LitePalManager() {
    }

    public static LitePalManager getInstance() {
        if (instance == null) {
            synchronized (LitePalManager.class) {
                if (instance == null) {
                    instance = new LitePalManager();
                }
            }
        }
        return instance;
    }

    public <T> List<T> findWhere(Class<T> modelClass, String where, String... args) {
        return LitePal.where(conditions(where, args)).find(modelClass);
    }

    /**
     * Null when no row matches.
     */
    public <T> T findFirstWhere(Class<T> modelClass, String where, String... args) {
        return LitePal.where(conditions(where, args)).findFirst(modelClass);
    }

    public void deleteWhere(Class<?> modelClass, String where, String... args) {
        // Removes every matching row of modelClass's table.
        LitePal.deleteAll(modelClass, conditions(where, args));
    }

    private static String[] conditions(String where, String[] args) {
        // Puts the condition first, then the args. For example, "age > ? and name = ?" with "18"
        // and "b" gives {"age > ? and name = ?", "18", "b"}; no args gives a one-element array.
        String[] conditions = new String[args.length + 1];
        conditions[0] = where;
        System.arraycopy(args, 0, conditions, 1, args.length);
        return conditions;
    }
}
