// Stand-in for LitePal 2.x (org.litepal): a small ORM over the platform SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.ModelStore;

/**
 * Entry point. Conditions are LitePal-style: {@code conditions[0]} is a where clause with
 * {@code ?} placeholders ("pid = ? and isclick = ?"), the rest are its arguments, bound as
 * parameters. Tables are created on demand, one per model class, see {@link ModelStore}.
 */
public class LitePal {

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        LitePalApplication.sContext = app != null ? app : context;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows of the model's table matching the conditions (all rows without any). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.delete(modelClass, conditions);
    }
}
