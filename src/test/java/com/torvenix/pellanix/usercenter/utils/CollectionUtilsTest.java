package com.torvenix.pellanix.usercenter.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** randomSample draws distinct values of the origin list. */
public class CollectionUtilsTest {

    @Test(timeout = 10000)
    public void aListOfRepeatedEntriesGivesEachValueOnce() {
        List<String> sample = CollectionUtils.randomSample(Arrays.asList("a", "a", "a", "b"), 3);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(sample));
        assertEquals(2, sample.size());
    }
}
