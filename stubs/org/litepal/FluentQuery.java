// Stand-in for LitePal 2.x (org.litepal): a query built by LitePal.where(..).
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** All rows of the model's table matching the conditions, in insertion order. */
    public <T> List<T> find(Class<T> modelClass) {
        // Rows are ordered by id here; real LitePal orders them only when order(..) is set.
        return ModelStore.query(modelClass, conditions, null);
    }

    /** The first matching row, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelStore.query(modelClass, conditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
