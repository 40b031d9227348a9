/*
 * Orders SearchEntity objects by searchTime, earliest first, using compareValues; the raw Object
 * arguments are cast, so any other element type throws.
 */
package com.torvenix.pellanix.appcenter.ui.fragment;

import com.pellanix.greendaolib.bean.SearchEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SearchTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SearchEntity) first).getSearchTime(), ((SearchEntity) second).getSearchTime());
    }
}
