/*
 * Declares the three roles of the earnings screen. The Model returns RxJava Observables for the
 * earnings amount, income list, expense list and video-earnings list. The Presenter exposes one
 * request method per Model method, each taking a query map. The View receives loading, error,
 * empty and list results, with the list methods told whether the data is a first load or an
 * appended page.
 */
package com.torvenix.forum.user.earnings.mvp.contract;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface EarningsContract {

    interface View extends BaseView<Presenter> {

        void showLoadingView();

        /**
         * 无网络或者服务器异常
         */
        void showErrorView();

        /**
         * 服务器没有返回数据
         */
        void showNoDataView();

        /**
         * 加载更多异常或者没有数据
         */
        void showLoadMoreErrorView();

        void showLoadMoreNoDataView();

        /**
         * Implementations must accept null, because the presenter passes null here when the amount
         * request fails.
         */
        void showEarningsAmount(EarningsData data);

        //查询更多账户收益
        void showIncomeList(boolean isFirstLoad, RewardData data);

        //查询更多账户支出
        void showExpensesList(boolean isFirstLoad, RewardData data);

        //查询视频收益明细
        void showVideoEarningsList(boolean isFirstLoad, VideoEarningsEntity data);
    }

    interface Presenter extends BasePresenter {
        void getEarningsAmount(Map<String, String> map);

        /**
         * List requests read the "page_start" entry of this map, where "0" marks a first load;
         * every other value is treated as load-more.
         */
        void getIncomeList(Map<String, String> map);

        void getExpensesList(Map<String, String> map);

        void getVideoEarningsList(Map<String, String> map);
    }

    interface Model {
        Observable<EarningsData> getEarningsAmount(Map<String, String> map);

        Observable<RewardData> getIncomeList(Map<String, String> map);

        Observable<RewardData> getExpensesList(Map<String, String> map);

        Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> map);
    }
}
