package com.torvenix.pellanix.usercenter.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** pickRandom picks distinct elements of a list longer than maxSize. */
public class DataConvertUtilsTest {

    @Test(timeout = 10000)
    public void aListOfRepeatedEntriesGivesEachElementOnce() {
        List<Integer> picked = DataConvertUtils.pickRandom(Arrays.asList(1, 1, 2, 2, 2), 3);
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(picked));
        assertEquals(2, picked.size());
    }
}
