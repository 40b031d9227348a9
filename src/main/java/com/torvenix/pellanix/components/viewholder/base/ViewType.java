/*
 * Kinds of rows that a BaseViewHolder can be tagged with.
 */
package com.torvenix.pellanix.components.viewholder.base;

public enum ViewType {
    EMPTY, HEADER, FOOTER, ITEM, BANNER
}
