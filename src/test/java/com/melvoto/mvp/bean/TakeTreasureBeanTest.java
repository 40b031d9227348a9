package com.melvoto.mvp.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The treasure list rows: one header per run of a term, the row type from the status, the progress. */
public class TakeTreasureBeanTest {

    private static TakeTreasureBean entry(long termNo, int status) {
        TakeTreasureBean bean = new TakeTreasureBean();
        bean.setTermNo(termNo);
        bean.setTreasureStatus(status);
        return bean;
    }

    @Test
    public void transformPutsAHeaderBeforeEachTermAndTypesTheRows() {
        List<TakeTreasureBean> rows = TakeTreasureBean.transform(
                Arrays.asList(entry(7, 0), entry(7, 1), entry(8, 0)), null);

        assertEquals(5, rows.size());
        assertEquals(TakeTreasureBean.HEADER, rows.get(0).getItemType());
        assertEquals(Long.valueOf(7), rows.get(0).getTermNo());
        assertEquals(TakeTreasureBean.WAITING, rows.get(1).getItemType());
        assertEquals(TakeTreasureBean.CLOSE_OR_OPEN, rows.get(2).getItemType());
        assertEquals(TakeTreasureBean.HEADER, rows.get(3).getItemType());
        assertEquals(Long.valueOf(8), rows.get(3).getTermNo());
    }

    @Test
    public void progressIsTheTakenShareRoundedAndZeroWithoutCounts() {
        TakeTreasureBean bean = new TakeTreasureBean();
        assertEquals(0, bean.getProgress());
        bean.setTreasureNumber(3);
        bean.setRemainNum(1);
        assertEquals(67, bean.getProgress());
    }
}
