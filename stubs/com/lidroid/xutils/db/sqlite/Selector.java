/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: a query over
 * all rows of one entity's table.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }
}
