/*
 * Stand-in for LiteOrm's query builder (com.litesuits.orm), which no registry serves: the rows of
 * one class, a WHERE clause with its arguments and an ORDER BY.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    public final Class<T> queryClass;
    public String where;
    public Object[] whereArgs;
    public String orderBy;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }
}
