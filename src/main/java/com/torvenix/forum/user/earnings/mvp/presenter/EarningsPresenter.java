/*
 * Turns earnings Model responses into View calls. Each public method subscribes to the matching
 * Model Observable, runs the request on the io scheduler, delivers callbacks on the Android main
 * thread and ties the subscription to the View through bindAutoDispose. The three list methods
 * share one decision tree. A response state other than "1", or a stream error, leads to an error
 * view. Otherwise, the "page_start" entry of the same map that was sent decides whether an empty
 * or non-empty result is reported as a first load or as load-more.
 */
package com.torvenix.forum.user.earnings.mvp.presenter;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EarningsPresenter implements EarningsContract.Presenter {

    public final EarningsContract.View view;
    public final EarningsContract.Model model;

    public EarningsPresenter(EarningsContract.View view, EarningsContract.Model model) {
        // Both collaborators are checked before use, and then kept for the presenter's lifetime.
        this.view = CheckUtils.requireNonNull(view);
        this.model = CheckUtils.requireNonNull(model);
        // Registers this presenter on the View, so the View must be able to take setPresenter
        // while construction is still running.
        this.view.setPresenter(this);
    }


    @Override
    public void getEarningsAmount(Map<String, String> map) {
        // Callbacks arrive on the main thread, so View methods can touch UI directly; the request
        // itself runs on an io thread.
        model.getEarningsAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<EarningsData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EarningsData data) {
                // A null body is ignored, so the View gets neither an amount nor the null that
                // signals failure.
                if(data != null){
                    view.showEarningsAmount(data);
                }
            }

            @Override
            public void onError(Throwable e) {
               // Failure is reported as a null amount rather than an error view, so the amount
               // area must handle null itself.
               view.showEarningsAmount(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getIncomeList(Map<String, String> map) {
        model.getIncomeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RewardData data) {
                // Only state "1" counts as success. For example, state "0" or null falls through
                // to onError below.
                if (String.valueOf(1).equals(data.getState())) {
                    // The map is read when the reply arrives, not when the request is made, so
                    // callers must not change "page_start" on this map while the request is
                    // pending.
                    if ("0".equals(map.get("page_start"))) {
                        // Example: page_start "0" with 5 items calls showIncomeList(true, data),
                        // while page_start "0" with an empty or null list shows the no-data view.
                        if (data.getData() != null && data.getData().size() > 0) {
                            view.showIncomeList(true,data);
                        } else {
                            view.showNoDataView();
                        }
                    } else {
                        // Example: page_start "20" with items appends through
                        // showIncomeList(false, data), while an empty page signals the end with
                        // showLoadMoreNoDataView.
                        if (data.getData() != null && data.getData().size() > 0) {
                            view.showIncomeList(false, data);
                        } else {
                            view.showLoadMoreNoDataView();
                        }
                    }
                } else {
                    // Calls this observer's own onError, so a bad state uses the same first-page
                    // or load-more error routing as a network failure.
                    onError(new Throwable("response state != 1"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The "0" check matches the one in onNext, so a failure on the first page replaces
                // the whole screen, while a failure on a later page only affects the load-more
                // footer.
                if ("0".equals(map.get("page_start"))) {
                    view.showErrorView();
                } else {
                    view.showLoadMoreErrorView();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getExpensesList(Map<String, String> map) {
        model.getExpensesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RewardData data) {
                // Same state and page_start rules as the income list, with expense results sent to
                // showExpensesList.
                if (String.valueOf(1).equals(data.getState())) {
                    if ("0".equals(map.get("page_start"))) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            view.showExpensesList(true, data);
                        } else {
                            view.showNoDataView();
                        }
                    } else {
                        if (data.getData() != null && data.getData().size() > 0) {
                            view.showExpensesList(false, data);
                        } else {
                            view.showLoadMoreNoDataView();
                        }
                    }
                } else {
                    onError(new Throwable("response state != 1"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if ("0".equals(map.get("page_start"))) {
                    view.showErrorView();
                } else {
                    view.showLoadMoreErrorView();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getVideoEarningsList(Map<String, String> map) {
        model.getVideoEarningsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<VideoEarningsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoEarningsEntity videoEarningsEntity) {
                if (String.valueOf(1).equals(videoEarningsEntity.getState())) {
                    if ("0".equals(map.get("page_start"))) {
                        // Emptiness is measured on the list inside the data object rather than on
                        // the data itself, and the whole entity is passed to the View.
                        if (videoEarningsEntity.getData() != null && videoEarningsEntity.getData().getList().size() > 0) {
                            view.showVideoEarningsList(true, videoEarningsEntity);
                        } else {
                            view.showNoDataView();
                        }
                    } else {
                        if (videoEarningsEntity.getData() != null && videoEarningsEntity.getData().getList().size() > 0) {
                            view.showVideoEarningsList(false, videoEarningsEntity);
                        } else {
                            view.showLoadMoreNoDataView();
                        }
                    }
                } else {
                    onError(new Throwable("response state != 1"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // As with the other lists, a state other than "1" reaches here by a direct call
                // from onNext, as well as from stream errors.
                if ("0".equals(map.get("page_start"))) {
                    view.showErrorView();
                } else {
                    view.showLoadMoreErrorView();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
