/*
 * Static helpers for grouping, indexing, paging, sampling and reordering lists and maps. Most of
 * them skip null or empty input instead of throwing. Several build on shared helpers: getPage
 * calls sliceByOffset, toKeyMap calls putAllByKey, toFieldSet and toFieldList call collectFields,
 * and collectValues calls collectValuesAndNotify.
 */
package com.torvenix.pellanix.usercenter.utils;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * 用于各种Collection操作和一些列表操作
 */
public class DataConvertUtils {
    /**
     * Initial capacity for maps whose final size is unknown.
     */
    public static final int DEFAULT_CAPACITY = 16;

    /**
     * Calls function once per element and passes the element and the result to action. Elements
     * whose result is null are skipped. Requires API 24 because it uses java.util.function.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static <T, V> void forEachNonNull(List<T> list, Function<T, V> function, MultiConsumer<T, V> action) {
        for (T t : list) {
            V apply = function.apply(t);
            if (apply == null) continue;
            action.accept(t, apply);
        }
    }

    /**
     * Each argument is one key-value pair. For example, toMap(new Object[]{"a", 1}, new
     * Object[]{"b"}) gives {a=1}, because arrays whose length is not 2 are skipped. Later
     * duplicate keys overwrite earlier ones, and a null pair throws NullPointerException. The
     * casts are unchecked, so a wrong type fails only when the value is read.
     */
    public static <K, V> Map<K, V> toMap(Object[]... values) {
        if (values == null || values.length <= 0) {
            return new HashMap<>(DEFAULT_CAPACITY);
        }
        HashMap<K, V> map = new HashMap<>(values.length);
        for (int i = 0; i < values.length; i++) {
            Object[] value = values[i];
            if (value.length == 2) {
                //noinspection unchecked
                map.put((K) value[0], (V) value[1]);
            }
        }

        return map;
    }

    /**
     * 按key分组
     */
    public static <K, V> Map<K, List<V>> groupBy(List<V> list, KeyGetter<K, V> keyGetter) {
        HashMap<K, List<V>> map = new HashMap<>(DEFAULT_CAPACITY);
        if (list != null && !list.isEmpty()) {
            for (V v : list) {
                K key = keyGetter.getKey(v);
                if (map.containsKey(key)) {
                    map.get(key).add(v);
                    continue;
                }
                List<V> group = new ArrayList<>();
                group.add(v);
                map.put(key, group);
            }
        }
        return map;
    }

    public static <K, V> void collectValues(Map<K, V> map, List<K> keys, List<V> result) {
        collectValuesAndNotify(map, keys, result, null);
    }

    /**
     * 按keys的顺序把map中非空的值加入result，每个找到的值先交给action
     */
    public static <K, V> void collectValuesAndNotify(Map<K, V> map, List<K> keys, List<V> result, MultiConsumer<K, V> action) {
        // Keys that are missing, or that map to null, are skipped. action sees each value before
        // it is appended to result.
        for (K k : keys) {
            V v = map.get(k);
            if (v != null) {
                if (action != null) {
                    action.accept(k, v);
                }
                result.add(v);
            }
        }
    }

    /**
     * 从offset开始截取最多count个元素，offset越界时返回空列表
     */
    public static <T> List<T> sliceByOffset(List<T> list, int count, int offset) {
        // The result is a subList view backed by the source list, so changes to one show in the
        // other. Example: size 10, count 4, offset 8 gives the elements at 8 and 9. A negative
        // offset makes subList throw.
        if (offset >= list.size()) {
            return new ArrayList<>();
        }
        return list.subList(offset, Math.min(list.size(), count + offset));
    }

    public static <K, V> void putAllByKey(List<V> list, KeyGetter<K, V> keyGetter, Map<K, V> map) {
        if (list != null && !list.isEmpty()) {
            for (V v : list) {
                // If two elements share a key, the later one replaces the earlier one.
                map.put(keyGetter.getKey(v), v);
            }
        }
    }

    public static <O, F> Set<F> toFieldSet(Collection<O> collection, FieldGetter<O, F> fieldGetter) {
        HashSet<F> set = new HashSet<>();
        // Duplicate fields collapse to one, and null fields are dropped.
        collectFields(collection, fieldGetter, set);
        return set;
    }

    public static <K, V> Map<K, V> toKeyMap(List<V> list, KeyGetter<K, V> keyGetter) {
        HashMap<K, V> map = new HashMap<>(DEFAULT_CAPACITY);
        putAllByKey(list, keyGetter, map);
        return map;
    }

    /**
     * 分页获取，page从0开始
     */
    public static <T> List<T> getPage(List<T> list, int page, int pageSize) {
        // Example: page 2 with pageSize 10 gives offset 20, which means items 20 to 29.
        return sliceByOffset(list, pageSize, page * pageSize);
    }

    public static <O, F> List<F> toFieldList(Collection<O> collection, FieldGetter<O, F> fieldGetter) {
        ArrayList<F> list = new ArrayList<>();
        collectFields(collection, fieldGetter, list);
        return list;
    }

    /**
     * 提取每个元素的字段，忽略为null的字段
     */
    public static <O, F> void collectFields(Collection<O> collection, FieldGetter<O, F> fieldGetter, Collection<F> result) {
        // A null or empty collection adds nothing to result.
        if (collection != null && !collection.isEmpty()) {
            for (O o : collection) {
                F field = fieldGetter.getField(o);
                if (field == null) continue;
                result.add(field);
            }
        }
    }

    public static <K, V> Map<K, V> singletonMap(K k, V v) {
        Map<K, V> map = new HashMap<>(DEFAULT_CAPACITY);
        map.put(k, v);
        return map;
    }

    public static <T> List<T> singletonList(T element) {
        ArrayList<T> res = new ArrayList<>();
        res.add(element);
        return res;
    }

    /**
     * 从列表中随机抽取一部分元素
     *
     * @param list 可能很大的列表
     * @param maxSize 要提取的数量
     * @return 列表不超过maxSize时返回原列表，否则返回随机抽取的新列表
     */
    public static <T> List<T> pickRandom(List<T> list, int maxSize) {
        // When the list is small enough, the same list instance is returned rather than a copy.
        if (list.size() <= maxSize) return list;
        ArrayList<T> res = new ArrayList<>();
        Random random = new Random();
        // The target is capped at the number of distinct elements so that the retry loop can end.
        // For [a, a, b] with maxSize 2, the target is 2. If maxSize is negative, the result is
        // empty.
        int target = Math.min(maxSize, new HashSet<>(list).size());
        while (res.size() < target) {
            T element = list.get(random.nextInt(list.size()));
            if (!res.contains(element)) {
                res.add(element);
            }
        }
        return res;
    }

    /**
     * 先用setValue把values放入map，再按keys的顺序取出非空的值
     */
    public static <K, V> List<V> orderByKeys(List<K> keys, List<V> values, SetValue<K, V> setValue) {
        Map<K, V> map = new HashMap<>(DEFAULT_CAPACITY);
        for (V v : values) {
            // setValue decides each value's key. When keys repeat, the last put wins.
            setValue.putValue(map, v);
        }
        List<V> res = new ArrayList<>();
        // Keys that have no value are skipped. A key listed twice adds its value twice.
        for (K k : keys) {
            V v = map.get(k);
            if (v == null) continue;
            res.add(v);
        }
        return res;
    }

    @FunctionalInterface
    public interface MultiConsumer<V1, V2> {
        void accept(V1 v1, V2 v2);
    }

    @FunctionalInterface
    public interface KeyGetter<K, V> {
        K getKey(V value);
    }

    @FunctionalInterface
    public interface SetValue<K, V> {
        /**
         * Implementations put v into groupMap under the key chosen for it.
         */
        void putValue(Map<K, V> groupMap, V v);
    }


    @FunctionalInterface
    public interface FieldGetter<O, F> {
        F getField(O o);
    }
}
