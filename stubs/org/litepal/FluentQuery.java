// Stand-in for LitePal (not served here): a query built by LitePal.where(...) and run against a
// model's table; the condition is the caller's SQL with ? for each value, the values are bound.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;
    private String order;

    FluentQuery(String[] conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** e.g. "id desc"; rows come in id order when none is given. */
    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(where, args, order, null);
    }

    /** The first matching row, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelTable.of(modelClass).query(where, args, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Sum of a column over the matching rows as {@code columnType} (int, long or double); 0 for no rows. */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        Number sum = ModelTable.of(modelClass).sum(columnName, where, args);
        if (columnType == int.class || columnType == Integer.class) {
            return (T) Integer.valueOf(sum.intValue());
        } else if (columnType == long.class || columnType == Long.class) {
            return (T) Long.valueOf(sum.longValue());
        }
        return (T) Double.valueOf(sum.doubleValue());
    }
}
