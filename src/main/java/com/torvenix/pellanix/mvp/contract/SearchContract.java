package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;

import java.util.List;

/**
 * 搜索结果页：按模板与分类搜索应用，搜索礼包与领取礼包码
 */
public interface SearchContract {

    interface SearchView {
        /** One page of results; reqResult false when the call failed or gave no content. */
        void onSearchResult(BmHomeTabListData data);

        void onGiftLoaded(AppGiftEntity giftEntity);

        void onCdkLoaded(AppGiftCdk giftCdk);

        void onFuzzySearch(List<FuzzySearchInfo> results);
    }

    interface Presenter {
        /** Page pageIndex (from 1) of pageSize apps of the tab tabCode that match searchValue. */
        void getSearchAppList(String templateCode, String token, int pageIndex, int pageSize, String tabCode, String searchValue);

        /** Page pageNum of the gifts of the search page uiId's gift tab targetId that match searchValue. */
        void getSearchGiftList(String uiId, String targetId, String searchValue, int pageNum, String token);

        /** Claims the gift giftId of the game appId: its code. */
        void getGiftCdk(String token, long appId, long giftId);
    }
}
