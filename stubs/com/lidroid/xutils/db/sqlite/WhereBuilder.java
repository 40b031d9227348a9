/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: one
 * "column op value" condition of a Selector, its value passed as a query parameter.
 */
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {

    private final String clause;
    private final String value;

    private WhereBuilder(String clause, String value) {
        this.clause = clause;
        this.value = value;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder("\"" + columnName + "\" " + op + " ?", String.valueOf(value));
    }

    public String getClause() {
        return clause;
    }

    public String[] getArgs() {
        return new String[]{value};
    }
}
