/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: a query over
 * the rows of one entity's table, all or those that match one condition.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    public Class<?> getEntityType() {
        return entityType;
    }
}
