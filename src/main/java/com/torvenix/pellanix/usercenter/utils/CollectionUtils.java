/*
 * Static helpers that build, transform, index, group, page and sample Java collections. Every
 * method is stateless and works only on the arguments it is given. The mapping and indexing pairs
 * share work: mapToList and mapToSet create an empty collection and hand it to mapInto, and
 * indexByKey does the same with indexInto. Paging goes from paginate to safeSubList. Several
 * helpers return an empty collection when the input is null or empty, but others iterate their
 * input without a null check.
 */
package com.torvenix.pellanix.usercenter.utils;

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
 * 集合工具类
 */
public class CollectionUtils {
    /**
     * This is the initial HashMap capacity for maps built here when no better size is known.
     */
    public static final int DEFAULT_CAPACITY = 16;

    @FunctionalInterface
    public interface Transformer<O,F>{
        F transform(O origin);
    }

    @FunctionalInterface
    public interface KeyExtractor<K,V>{
        K extractKey(V value);
    }

    @FunctionalInterface
    public interface MapFiller<K,V>{
        void fillMap(Map<K, V> map,V value);
    }

    @FunctionalInterface
    public interface PairConsumer<V1,V2>{
        void accept(V1 v1,V2 v2);
    }

    /**
     * Each vararg is a two-element array read as a key and a value. For example, toMap(new
     * Object[]{"a", 1}, new Object[]{"b", 2}) yields {a=1, b=2}. The casts are unchecked, so a
     * wrong type fails only when a value is read.
     */
    public static <K,V> Map<K,V> toMap(Object[]... entries){
        if (entries != null && entries.length > 0) {
            Map<K,V> map = new HashMap(entries.length);
            for (int i = 0; i < entries.length; i++) {
                Object[] entry = entries[i];
                // Any entry whose length is not exactly 2 is skipped without notice. When keys
                // repeat, the later pair overwrites the earlier one.
                if (entry.length == 2) {
                    map.put((K)entry[0],(V) entry[1]);
                }
            }
            return map;
        }
        return new HashMap<>(DEFAULT_CAPACITY);
    }

    public static <O,F> List<F> mapToList(Collection<O> origin, Transformer<O,F> transformer){
        List<F> list = new ArrayList<>();
        mapInto(origin,transformer,list);
        return list;
    }

    public static <O,F> Set<F> mapToSet(Collection<O> origin, Transformer<O,F> transformer){
        Set<F> set = new HashSet<>();
        mapInto(origin,transformer,set);
        return set;
    }

    /**
     * A null or empty origin leaves the target unchanged. A null result from the transformer is
     * dropped, so the output can be shorter than the input.
     */
    public static <O, F> void mapInto(Collection<O> origin, Transformer<O, F> transformer, Collection<F> list) {
        if (origin != null && !origin.isEmpty()) {
            for (O o : origin) {
                F f = transformer.transform(o);
                if (f == null) {
                    continue;
                }
                list.add(f);
            }
        }
    }

    /**
     * This needs API 24 because it uses java.util.function.Function. The consumer is called only
     * for elements whose computed value is non-null.
     */
    @RequiresApi(24)
    public static <T, V> void applyAndAccept(List<T> list, Function<T, V> function, PairConsumer<T, V> util) {
        for (T key : list) {
            V val = function.apply(key);
            if (val == null) {
                continue;
            }
            util.accept(key, val);
        }
    }

    public static <K,V>  Map<K,V> indexByKey(List<V> list,KeyExtractor<K,V> extractor){
        Map<K,V> map = new HashMap<>(DEFAULT_CAPACITY);
        indexInto(list,extractor,map);
        return map;
    }

    /**
     * Keys are not checked for clashes, so with duplicate keys the last element in list order
     * wins.
     */
    public static <K,V>  void indexInto(List<V> list,KeyExtractor<K,V> extractor,Map<K,V> map){
        if (list == null || list.isEmpty()) {
            return;
        }

        for (V v : list) {
            K k = extractor.extractKey(v);
            map.put(k,v);
        }
    }

    /**
     * Each key's list keeps the input order. For example, keys [x, y, x] for [a, b, c] give {x=[a,
     * c], y=[b]}.
     */
    public static <K,V> Map<K,List<V>> groupByKey(List<V> list,KeyExtractor<K,V> extractor){
        Map<K,List<V>> map = new HashMap<K,List<V>>(DEFAULT_CAPACITY);

        if (list == null || list.isEmpty()) {
            return map;
        }
        for (V v : list) {
            K k = extractor.extractKey(v);
            if(map.containsKey(k)){
                List<V> val = map.get(k);
                val.add(v);
            }else{
                List<V> val = new ArrayList<>();
                val.add(v);
                map.put(k,val);
            }
        }

        return map;

    }

    /**
     * 分页
     */
    public static <T> List<T> paginate(List<T> origin,int startPage, int pageSize){

        // Pages count from zero, so the offset is startPage * pageSize. For example, page 2 with
        // size 10 starts at index 20.
        return safeSubList(origin,pageSize,startPage * pageSize);
    }

    /**
     * 从一个map中按keys顺序获取value,空元素会被跳过
     */
    public static <K,V> void fillValues(Map<K, V> origin,List<K> keys,List<V> filled){
        fillValuesWithCallback(origin,keys,filled,null);
    }

    /**
     * 从一个map中按keys顺序获取value,空元素会被跳过
     *
     * @param util 提供一个钩子函数，对每个元素进行一次处理
     */
    public static <K,V> void fillValuesWithCallback(Map<K, V> origin,List<K> keys,List<V> filled,PairConsumer<K,V> util) {
        // A key with no mapping, or one mapped to null, is skipped before the callback runs. The
        // callback therefore sees only the values that are added.
        for (K k : keys) {
            V v = origin.get(k);
            if(v == null){
                continue;
            }

            if (util!=null) {
                util.accept(k,v);
            }
            filled.add(v);
        }

    }

    /**
     * When the list is no larger than sampleSize, the same list instance is returned and not a
     * copy.
     */
    public static <T> List<T> randomSample(List<T> origin, int sampleSize){
        if(origin.size() <= sampleSize){
            return origin;
        }
        List<T> list = new ArrayList<>();
        Random random = new Random();

        // The target is capped at the number of distinct elements so that the loop can finish. For
        // example, [a, a, b, c] with sampleSize 3 has 3 distinct elements, so it needs a, b and c.
        // Picks are retried until each is drawn.
        int target = Math.min(sampleSize, new HashSet<>(origin).size());
        while(list.size() < target){
            T val = origin.get(random.nextInt(origin.size()));
            if (!list.contains(val)) {
                list.add(val);
            }
        }
        return list;
    }

    /**
     * 构建只有一个元素的List
     */
    public static <T> List<T> singletonList(T val){
        List<T> list = new ArrayList<>();
        list.add(val);
        return list;
    }

    /**
     * 构建只有一个元素的Map
     */
    public static <K,V> Map<K,V> singletonMap(K k,V v){
        Map<K,V> map = new HashMap<>(DEFAULT_CAPACITY);
        map.put(k,v);
        return map;
    }

    /**
     * The filler decides how each value is keyed in the map. The output then follows the order of
     * keys, and keys without a value are left out.
     */
    public static <K, V> List<V> joinByKey(List<K> keys,List<V> values,MapFiller<K,V> filler){
        Map<K, V> map = new HashMap<>(DEFAULT_CAPACITY);

        for (V value : values) {
            filler.fillMap(map,value);
        }

        List<V> list = new ArrayList<>();

        for (K key : keys) {
            V v = map.get(key);
            if (v == null) {
                continue;
            }
            list.add(v);
        }
        return list;
    }

    /**
     * 从列表中获取分页后的子列表
     */
    public static <T> List<T> safeSubList(List<T> list, int size, int offset) {
        // The result is a view backed by the original list, not a copy. For example, size 5 and
        // offset 8 on 10 elements returns indices 8 to 9. An offset at or past the end gives a new
        // empty list.
        if (offset >= list.size()) {
            return new ArrayList<>();
        } else {
            return list.subList(offset, Math.min(list.size(), size + offset));
        }
    }



}
