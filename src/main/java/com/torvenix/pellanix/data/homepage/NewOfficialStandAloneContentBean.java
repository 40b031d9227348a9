/*
 * Multi-item list entity with no data of its own; it reports item type 0 to the adapter library.
 */
package com.torvenix.pellanix.data.homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewOfficialStandAloneContentBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
