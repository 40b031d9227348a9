package com.torvenix.pellanix.constants;

/**
 * The row kinds of the older lists (their adapters use the ordinal as the view type).
 */
public enum ViewType {
    TYPE_ITEM, TYPE_HEADER, TYPE_BANNER, TYPE_FOOTER
}
