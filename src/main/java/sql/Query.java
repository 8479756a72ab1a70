package sql;

/**
 * Small builder for one SELECT statement; toString() gives the SQL text. Conditions are written by
 * the caller, with ? placeholders for values. Consecutive where() calls are joined with AND; and()
 * and or() choose the connective before the next condition, so a OR b reads as
 * where(a).or().where(b). Subclasses add their own clauses and return themselves from self().
 *
 * @param <T> the concrete builder type, returned by every clause method
 */
public abstract class Query<T extends Query<T>> {

    private static final String AND = " AND ";
    private static final String OR = " OR ";

    private String columns = "*";
    private String table;
    private final StringBuilder where = new StringBuilder();
    private String nextConnective = AND;
    private String groupBy;
    private final StringBuilder having = new StringBuilder();
    private String orderBy;
    private Integer limit;

    protected abstract T self();

    public T select(String... columns) {
        this.columns = String.join(", ", columns);
        return self();
    }

    public T selectColumns(String... columns) {
        return select(columns);
    }

    public T selectCountDistinct(String column) {
        return select("COUNT(DISTINCT " + column + ")");
    }

    public T from(String table) {
        this.table = table;
        return self();
    }

    public T where(String condition) {
        if (where.length() > 0) {
            where.append(nextConnective);
        }
        where.append(condition);
        nextConnective = AND;
        return self();
    }

    public T and() {
        nextConnective = AND;
        return self();
    }

    public T or() {
        nextConnective = OR;
        return self();
    }

    public T groupBy(String... columns) {
        this.groupBy = String.join(", ", columns);
        return self();
    }

    /**
     * Several having() calls are joined with AND.
     */
    public T having(String condition) {
        if (having.length() > 0) {
            having.append(AND);
        }
        having.append(condition);
        return self();
    }

    public T orderBy(String order) {
        this.orderBy = order;
        return self();
    }

    public T limit(int limit) {
        this.limit = limit;
        return self();
    }

    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns);
        if (table != null) {
            sql.append(" FROM ").append(table);
        }
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (having.length() > 0) {
            sql.append(" HAVING ").append(having);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }
}
