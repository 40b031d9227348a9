package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;

import java.util.List;

/**
 * One template of an advertising page (the exit page): its entries, read as peacock-slot data.
 */
public class AdvTemplatesData {
    private List<BmHomePeacockData> data;

    public List<BmHomePeacockData> getData() {
        return data;
    }
}
