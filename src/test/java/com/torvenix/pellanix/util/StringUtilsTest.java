package com.torvenix.pellanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The comment form's text rules: blank lines and blank runs fold, and digits alone are refused. */
public class StringUtilsTest {

    @Test
    public void foldsBlanksAndRefusesDigitsOnly() {
        String folded = StringUtils.stringTokenizer(StringUtils.replaceLineBlanks(" good  game\n\n \n\tfun "));
        assertEquals("good game\nfun", folded);
        assertTrue(StringUtils.isNumeric(StringUtils.stringTokenizer(" 123 ")));
        assertFalse(StringUtils.isNumeric("12 3"));
        assertFalse(StringUtils.isNumeric(""));
    }
}
