/*
 * Drives the transaction screen: each method builds or receives a parameter map, calls
 * BmTransactionModel, runs the request on Schedulers.io(), delivers on the Android main thread and
 * ties the subscription to the view's lifecycle through bindAutoDispose(). A response counts as
 * good when its wrapper is non-null and, except in getTransactionList, also has status 1 and
 * non-null content; otherwise the view gets a fallback such as null, 0 or false, and getVowSwitch
 * alone sends nothing. initparameter writes charge and switch settings into SystemUserCache before
 * notifying the view, so the cache is current when that callback runs.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.accounttransaction.bean.InitParametersBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.model.BmTransactionModel;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.syvimex.script.utils.ToolUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class BmTransactionPresenter extends BasePresenter implements BmTransactionContract.Presenter {
    /**
     * Receives every result, always on the main thread, and supplies bindAutoDispose() for each
     * request.
     */
    private BmTransactionContract.View mView;
    /**
     * Fixed to a BmTransactionModel by the constructor.
     */
    private BmTransactionContract.Model mModel;
    /**
     * Used to read the channel statistics number for getTransactionList and initparameter.
     */
    private Context context;

    public BmTransactionPresenter(Context context, BmTransactionContract.View mView) {
        this.mView = mView;
        this.mModel = new BmTransactionModel();
        this.context = context;
    }

    @Override
    public void getTransactionList(String cid, int pageNum, long gameId, String orderField, String orderBy) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", AppChannelUtils.getStatisticsNo(context));
        // gameId 0 means no game filter: the key is left out rather than sent as 0.
        if (gameId != 0) {
            params.put("gameId", gameId);
        }
        // The sort keys use indexed-list notation for a single sort entry; each is added only when
        // non-empty, so the field and the order can be sent independently.
        if (!TextUtils.isEmpty(orderField)) {
            params.put("sortList[0].field", orderField);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            params.put("sortList[0].orderBy", orderBy);
        }
        mModel.getTransactionList(cid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<List<AtHomeBean>>>() {

                    @Override
                    public void onError(Throwable t) {
                        // A failure and an empty response reach the view through the same null
                        // argument.
                        mView.getTransactionList(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<AtHomeBean>> object) {
                        // Only the wrapper is checked here; status is ignored and getContent() is
                        // forwarded even when it is null.
                        if (object != null) {
                            mView.getTransactionList(object.getContent());
                        } else {
                            mView.getTransactionList(null);
                        }
                    }
                });
    }

    @Override
    public void getTreasureListByGame(Map<String, Object> params) {
        mModel.getTreasureListByGame(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<List<TakeTreasureBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                                mView.listTreasureByGame(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<TakeTreasureBean>> atDataObject) {
                        // Status 1 is the only accepted success code; any other status or missing
                        // content gives the view null.
                        if (atDataObject != null && atDataObject.getStatus() == 1
                                && atDataObject.getContent() != null) {
                                    mView.listTreasureByGame(atDataObject.getContent());
                        } else {
                                    mView.listTreasureByGame(null);
                        }
                    }
                });
    }

    @Override
    public void getUserTreasureUnReadCount(Map<String, Object> params) {
        mModel.getUserTreasureUnReadCount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<Map<String, Object>>>() {
                    @Override
                    public void onError(Throwable t) {
                                // Errors show as zero unread, the same as a logged-out user.
                                mView.getUserTreasureUnReadCount(0);
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Login is checked when the subscription starts: a logged-out user gets 0
                        // at once, and MySubscriber's own onSubscribe is not run for this
                        // subscription.
                        if (SystemUserCache.getSystemUserCache().getLoginStatus()) {
                            super.onSubscribe(s);
                        } else {
                            mView.getUserTreasureUnReadCount(0);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<Map<String, Object>> atDataObject) {
                        if (atDataObject != null && atDataObject.getStatus() == 1 && atDataObject.getContent() != null) {
                            // The count comes from the winNum entry; instanceof Number accepts any
                            // numeric box, e.g. a Double 2.0 becomes 2 through intValue().
                            Object object = atDataObject.getContent().get("winNum");
                            // If winNum is missing or not a Number, the view is not called at all.
                            if (object instanceof Number) {
                                mView.getUserTreasureUnReadCount(((Number) object).intValue());
                            }
                        } else {
                            mView.getUserTreasureUnReadCount(0);
                        }
                    }
                });
    }

    @Override
    public void getVowSwitch(String statisticsNo) {
        mModel.getVowSwitch(statisticsNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<CommonSwitchContent>>() {

                    @Override
                    public void onNext(AtDataObject<CommonSwitchContent> object) {
                        // There is no onError override and no else branch, so the view hears only
                        // of a successful switch lookup.
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            mView.getVowSwitchSuccess(object.getContent());
                        }
                    }
                });
    }

    @Override
    public void initparameter() {
        // The statistics number comes from the context, not from the caller.
        mModel.initparameter(AppChannelUtils.getStatisticsNo(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(
                new MySubscriber<AtDataObject<InitParametersBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        // A failure reports false with 0 as the account-recycle value.
                        mView.initparameter(false, 0);
                    }

                    @Override
                    public void onNext(AtDataObject<InitParametersBean> atDataObject) {
                        if (atDataObject != null && atDataObject.getStatus() == 1
                                && atDataObject.getContent() != null) {
                            // The minimum is stored only when the amount string is non-empty;
                            // otherwise the cached value stays as it was.
                            if (!TextUtils.isEmpty(atDataObject.getContent().getChargeMinAmount())) {
                                //最小充值金额
                                int minimum_sum = ToolUtils.getStringToInt(atDataObject.getContent().
                                        getChargeMinAmount(), 0) / 100;
                                // The amount was divided by 100 with integer division before
                                // caching: "5000" becomes 50 and "150" becomes 1.
                                SystemUserCache.Companion.setMinimumSum(minimum_sum);
                            }
                            // The charge proportion is cached whenever content exists, even if
                            // switchVo turns out null below.
                            SystemUserCache.Companion.setChargeProportion(atDataObject.getContent().getChargeProportion());
                            // The view gets true only when switchVo is present, together with the
                            // accountRecycle value just cached.
                            if (atDataObject.getContent().getSwitchVo() != null) {
                                SystemUserCache.Companion.setAccountRecycle(atDataObject.getContent().getSwitchVo()
                                        .getAccountRecycle());
                                SystemUserCache.Companion.setInsteadOfUpload(atDataObject.getContent().getSwitchVo()
                                        .getInsteadOfUpload());
                                mView.initparameter(true, atDataObject.getContent().getSwitchVo().getAccountRecycle());
                            } else {
                                // Charge settings may already be cached at this point, yet the
                                // view still receives false.
                                mView.initparameter(false, 0);
                            }
                        } else {
                            mView.initparameter(false, 0);
                        }
                    }
                });
    }


}
