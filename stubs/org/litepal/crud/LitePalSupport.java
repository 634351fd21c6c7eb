// Stand-in for LitePal 2.x (org.litepal.crud): base class of the models stored by the ORM.
package org.litepal.crud;

/**
 * A model's declared non-static fields (String, int/Integer, long/Long, boolean/Boolean,
 * float/double) are its columns; a field named {@code id} maps to the primary key.
 */
public class LitePalSupport {

    /** Row id once saved or loaded; 0 while the object has no row. */
    transient long storedId;

    /** Updates this object's row when it has one, else inserts it. Returns false on failure. */
    public boolean save() {
        return ModelStore.save(this);
    }

    /**
     * Writes this object into every row matching the conditions ("pid = ?", "5"); inserts it when
     * no row matches (or when no conditions are given, same as {@link #save()}).
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        return ModelStore.updateMatching(this, conditions) || save();
    }
}
