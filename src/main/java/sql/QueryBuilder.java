package sql;

/**
 * The plain SELECT builder: new QueryBuilder().select(...).from(...).where(...).toString().
 */
public class QueryBuilder extends Query<QueryBuilder> {

    @Override
    protected QueryBuilder self() {
        return this;
    }
}
