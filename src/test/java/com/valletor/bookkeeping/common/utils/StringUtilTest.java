package com.valletor.bookkeeping.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    /** Amounts are stored in fen and shown as yuan the way the pages chain the two calls. */
    @Test
    public void fenShownAsYuan() {
        // 1250 fen is 12.5 yuan and is shown as ¥12.5; 10000 fen is shown as ¥100, with no
        // trailing zeros.
        assertEquals("¥12.5", StringUtil.formatAmount(StringUtil.fenToYuan(1250L)));
        assertEquals("¥100", StringUtil.formatAmount(StringUtil.fenToYuan(10000L)));
        // A null amount gives 0.00, with no currency sign.
        assertEquals("0.00", StringUtil.formatAmount(StringUtil.fenToYuan((Integer) null)));
        assertEquals("¥-3.07", StringUtil.formatAmount(StringUtil.fenToYuan(-307L)));
    }

    @Test
    public void nullTextCountsAsEmpty() {
        assertTrue(StringUtil.isEmpty(null));
        // The literal text null also counts as empty.
        assertTrue(StringUtil.isEmpty("null"));
        assertFalse(StringUtil.isEmpty("0"));
    }
}
