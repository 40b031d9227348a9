/*
 * Stand-in for LiteOrm's key assignment kinds (com.litesuits.orm), which no registry serves: the
 * app sets its keys itself.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
