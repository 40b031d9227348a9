package com.torvenix.pellanix.utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** validate checks a value typed into the float window's search and edit boxes. */
@RunWith(RobolectricTestRunner.class)
public class EditTextUtilsTest {

    @Test
    public void aLoneMinusSignIsNoNumber() {
        assertFalse(EditTextUtils.validate("-"));
    }
}
