/*
 * Loads and acts on one trading commodity's detail page: its details, trade status, price reminder
 * and expected price, recommendation state, user rating, and claimable accounts per game. Each
 * request goes through CommodityModel on an IO thread and is handled on the main thread. When the
 * detail or status request fails, the optional LoadService switches to a placeholder:
 * TimeoutCallback with no network, ErrorCallback otherwise. onDestroy clears the view, model and
 * context. Most handlers check mView for null, so late replies are dropped, but no request method
 * may be called after onDestroy because mModel is then null.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.model.CommodityModel;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:交易酒馆--详情
 */

public class CommodityPersenter extends BasePresenter implements CommodityContract.Presenter {
    private CommodityContract.Model mModel;
    private CommodityContract.View mView;
    /**
     * May be null; every use is guarded, and without it failures only change nothing on screen.
     */
    private LoadService loadService;

    private Context context;

    /**
     * Creates its own CommodityModel; context is used for statisticsNo and toasts.
     */
    public CommodityPersenter(Context context, CommodityContract.View mView,LoadService loadService) {
        this.mView = mView;
        this.context=context;
        this.loadService=loadService;
        mModel = new CommodityModel();
    }

    @Override
    public void getShopDetails(boolean isBidding, String commodityId) {

        // platformId and productId are fixed values; id is the commodity requested.
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", AppChannelUtils.getStatisticsNo(context));
        map.put("id", commodityId);

        String eventName ;//销售与竞拍详情接口进行区分

        // false selects "sale", true selects "clinch". The map is identical for both.
        if (!isBidding) {
            eventName = "sale";

        } else {
            eventName = "clinch";
        }

        mModel.getShopDetails(eventName,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<CommodityBean>>() {
                    // Does not call super, so the only feedback is the placeholder page.
                    @Override
                    public void onError(Throwable e) {
                        //网络失败状态
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()){
                                loadService.showCallback(TimeoutCallback.class);
                            }else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<CommodityBean> object) {

                        // A token failure leaves the page as it is, with no placeholder and no
                        // toast.
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {

                            return;
                        }

                        // After onDestroy mView is null, so the reply is dropped.
                        if (object != null && mView != null) {

                            if (object.getStatus() == 1) {

                                // Status 1 with missing content or goods details is shown as the
                                // error page, the same as a failed status.
                                if (object.getContent() != null && object.getContent().getGoodsDetails() != null) {
                                    mView.showShopDetails(object.getContent());
                                } else {
                                    if (loadService != null) {
                                        loadService.showCallback(ErrorCallback.class);
                                    }
                                }
                            } else {
                                BMToast.show(context, object.getMsg());
                                if (loadService != null) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void goodsStatus(Map<String, Object> map) {
        mModel.goodsStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TradingCommodityInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()){
                                loadService.showCallback(TimeoutCallback.class);
                            }else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TradingCommodityInfo> object) {
                        // A null reply changes nothing. A reply with missing content or a status
                        // other than 1 shows the error page, even while the view is still
                        // attached.
                        if (object != null) {
                            if (object.getContent() != null && object.getStatus() == 1) {
                                if (mView != null) {
                                    mView.goodsStatus(object.getContent());
                                }
                            } else {
                                if (loadService != null) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void getReturningBeans(Map<String, Object> map) {
        // Uses a plain Observer, so errors are silently ignored and nothing reaches the view.
        mModel.getReturningBeans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> object) {
                        // The config value is URL-decoded as UTF-8 and stored under
                        // account_transaction_return_bmd.
                        if (!ObjectUtils.isEmpty(object) && !ObjectUtils.isEmpty(object.getContent())) {
                            try {
                                DataPreferencesUtil.putString("account_transaction_return_bmd", URLDecoder.decode(object.getContent().getValue(), "UTF-8"));
                            } catch (Exception e) {
                                // A decoding failure stores null instead of the raw value; so does
                                // an empty reply.
                                DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                            }
                        } else {
                            DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void cancelPriceRemind(Map<String, Object> map) {
        // Plain Observer: errors are ignored and the view hears nothing about them.
        mModel.cancelPriceRemind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AtDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                if (mView != null) {
                                    // Passes false for cancelling a reminder. expectedPrice passes
                                    // true to the same view callback, so the flag tells the two
                                    // actions apart.
                                    mView.cancelSuccess(false);
                                }
                            } else {
                                // A failure with an empty message shows no toast.
                                if (!TextUtils.isEmpty(atDataObject.getMsg())){
                                    BMToast.show(context,atDataObject.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void expectedPrice(Map<String, Object> map) {
        // Same handling as cancelPriceRemind, but reports success with true and passes errors to
        // MySubscriber.
        mModel.expectedPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.cancelSuccess(true);
                                }
                            } else {
                                if (!TextUtils.isEmpty(atDataObject.getMsg())) {
                                    BMToast.show(context, atDataObject.getMsg());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取推荐状态
     */
    @Override
    public void getRecommendState(Map<String, Object> map) {
        // There is no status check: any reply with content reaches the view. Errors and empty
        // replies are ignored.
        mModel.getRecommendState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<GoodsRecommendBean>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AtDataObject<GoodsRecommendBean> objectAtDataObject) {
                        if (mView != null && objectAtDataObject != null && objectAtDataObject.getContent() != null) {
                            mView.getRecommendState(objectAtDataObject.getContent());
                        }
                    }
                });
    }

    /**
     * Nulls are checked before view calls in most handlers, so replies that arrive after this are
     * dropped.
     */
    public void onDestroy() {
            mView = null;
            mModel = null;
            context = null;
    }

    /**
     * 请求用户评分
     */
    @Override
    public void requestRating(Map<String, Object> map) {
        // The message is passed whatever its status. Errors and null replies give the view null.
        mModel.requestRating(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtMessage>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.getRating(null);
                        }
                    }

                    @Override
                    public void onNext(AtMessage message) {
                        if (message != null) {
                            if (mView != null) {
                                mView.getRating(message);
                            }
                        } else {
                            if (mView != null) {
                                mView.getRating(null);
                            }
                        }
                    }
                });
    }

    /**
     * 免费领号  根据游戏获取当前可领取账号信息
     */
    @Override
    public void getTreasureListByGame(Map<String, Object> map) {
        // The view gets the list only on status 1 with content. Errors and every other reply give
        // it null.
        mModel.getTreasureListByGame(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TakeTreasureBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.listTreasureByGame(null);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<List<TakeTreasureBean>> objectAtDataObject) {
                        if (mView != null) {
                            if (objectAtDataObject != null && objectAtDataObject.getStatus() == 1 && objectAtDataObject.getContent() != null) {
                                mView.listTreasureByGame(objectAtDataObject.getContent());
                            } else {
                                mView.listTreasureByGame(null);
                            }
                        }
                    }
                });
    }


}
