// Stand-in for LitePal (not served here): entry point to the app's SQLite database, one table per
// model class made from its @Column fields.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public class LitePal {

    /** Binds the database to the application; calling it again with the same application does nothing. */
    public static void initialize(Context context) {
        ModelTable.initialize(context);
    }

    /** conditions[0] is the SQL condition with a ? for each value, the rest are the values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int count(Class<?> modelClass) {
        return ModelTable.of(modelClass).count(null, null);
    }

    /** The row with that id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = ModelTable.of(modelClass).query("id = ?", new String[]{String.valueOf(id)}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(null, null, null, null);
    }

    /** The row with the highest id, or null. */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = ModelTable.of(modelClass).query(null, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        return ModelTable.of(modelClass).delete(id);
    }

    /** Saves every model in one transaction; false (and nothing kept) when one fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return true;
        }
        return ModelTable.of(collection.iterator().next().getClass()).saveAll(collection);
    }
}
