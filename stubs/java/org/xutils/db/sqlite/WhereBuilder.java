/* Stand-in for xUtils 3 (org.xutils.db.sqlite.WhereBuilder): builds a WHERE clause, written from this project's calls. */
package org.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private int size;

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return b().and(columnName, op, value);
    }

    /** op: = != <> > < >= <= like, "between" (2 values), "in" (values); the first item needs no AND. */
    public WhereBuilder and(String columnName, String op, Object value) {
        // Conditions are joined only with AND here, while xUtils' WhereBuilder also offers or()
        // and expr().
        if (size++ > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName).append('"');
        String lower = op.trim().toLowerCase(Locale.US);
        if (value == null) {
            sql.append("=".equals(lower) ? " IS NULL" : "!=".equals(lower) || "<>".equals(lower) ? " IS NOT NULL" : " " + op + " NULL");
        } else if (lower.endsWith("between")) {
            List<Object> items = items(value);
            sql.append(' ').append(op).append(' ').append(literal(items.get(0))).append(" AND ").append(literal(items.get(1)));
        } else if (lower.endsWith("in")) {
            sql.append(' ').append(op).append(" (");
            List<Object> items = items(value);
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "" : ",").append(literal(items.get(i)));
            }
            sql.append(')');
        } else {
            sql.append(' ').append(op).append(' ').append(literal(value));
        }
        return this;
    }

    public int getWhereItemSize() {
        return size;
    }

    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Iterable) {
            for (Object o : (Iterable<?>) value) {
                items.add(o);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else {
            items.add(value);
        }
        return items;
    }

    private static String literal(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
