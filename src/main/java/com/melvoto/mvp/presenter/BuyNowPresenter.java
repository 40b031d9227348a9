/*
 * Drives the buy-now screen. Each method sends one request through the BuyNowContract model on an
 * IO thread, handles the reply on the Android main thread, and reports back to the view, usually
 * with the content or null. A status of 1 marks success in every reply handled here. bmbpayV2 and
 * queryOrder share the paymentSucc flag: a created pay order sets it, and queryOrder reports
 * success only while it is still set, then clears it. bmbpayV2 also stores order numbers in static
 * fields of BuyNowActivity and passes a merged parameter map to JokePayImpl.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BuyNowContract;
import com.melvoto.mvp.model.BuyNowModel;
import com.melvoto.mvp.view.activity.BuyNowActivity;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:立即购买
 */

public class BuyNowPresenter extends BasePresenter implements BuyNowContract.Presenter {
    /**
     * Built in the constructor as a BuyNowModel; every request in this class goes through it.
     */
    private BuyNowContract.Model mModel;
    private BuyNowContract.View mView;
    private Context mContext;

    /**
     * Only a status-1 bmbpayV2 reply sets this, and only a successful queryOrder clears it. Both
     * handlers observe on the main thread, so reads and writes happen there.
     */
    private boolean paymentSucc = false;//是否付款成功

    /**
     * mContext is only used for toasts. bmbpayV2 uses the context passed to it for the package
     * name and the payment launch.
     */
    public BuyNowPresenter(Context mContext, BuyNowContract.View mView) {
        this.mView = mView;
        this.mModel = new BuyNowModel();
        this.mContext = mContext;

    }

    @Override
    public void bmbpayV2(final Bundle bundle, HashMap<String, String> map, final JokePayChannelBean.PayChannelBean channelBean, final JokePayView jokePayView, final Context context) {
        // The map is only sent in the request. The Bundle handed to the pay channel is built from
        // the bundle argument plus fields of the reply.
        this.mModel.bmbpayV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtSdkPayOrderBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to MySubscriber, so paymentSucc and the BuyNowActivity
                        // fields keep their earlier values.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(final AtSdkPayOrderBean bean) {
                        // Status 1 means the pay order was created. The two order numbers go into
                        // static fields, which all BuyNowActivity instances share.
                        if (bean != null && bean.status == 1) {
                            paymentSucc = true;
                            BuyNowActivity.PayOrderNo = bean.content.orderNo;
                            BuyNowActivity.bmbOrderNo = bean.content.bmbOrderNo;
                            bundle.putString("appOrderNo", bean.content.orderNo);
                            bundle.putString("notifyUrl", bean.content.notifyUrl);
                            bundle.putString("attach", String.valueOf(bean.content.attach));
                            // TextUtils.isEmpty is true for null as well as "", so a missing
                            // nickname falls back to userName.
                            bundle.putString("roleName", TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName)
                                    ? SystemUserCache.getSystemUserCache().userName
                                    : SystemUserCache.getSystemUserCache().nikeName);
                            bundle.putString("appId", bean.content.appId);
                            bundle.putString("signature", bean.content.signature);
                            bundle.putString("totalAmount", String.valueOf(bean.content.amount));

                            //将bundle转化为map
                            HashMap<String, String> map = new HashMap();
                            for (String key : bundle.keySet()) {
                                // Bundle.getString returns null for keys whose value is not a
                                // String, so such entries are copied as null.
                                map.put(key, bundle.getString(key));
                            }
                            // Added after the copy, so it replaces any packageName key that came
                            // from the bundle.
                            map.put("packageName", AppChannelUtils.getAppProcessName(context));
                            // Hands the chosen channel, the merged parameters, the pay view and
                            // the context to JokePayImpl.
                            JokePayImpl.selH5OrAppByCF(channelBean, map, jokePayView, context);
                        } else {
                            BMToast.show(mContext, bean.msg);
                        }
                    }
                });
    }

    /**
     * 查询账户余额
     */
    @Override
    public void getBmBiAccount() {
        // On an error, a token failure or any status other than 1, the view gets a toast or
        // callback with null; only status 1 passes the content.
        this.mModel.getBmBiAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<BmBiAccoutBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getBmBiAccount(null);
                    }

                    @Override
                    public void onNext(AtDataObject<BmBiAccoutBean> object) {
                        // checkTokenFail comes from BasePresenter. When it reports a failure for
                        // this status and message, the message is toasted and the view gets null.
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            BMToast.show(mContext, object.getMsg());
                            mView.getBmBiAccount(null);
                            return;
                        }
                        if (object.getStatus() == 1) {
                            mView.getBmBiAccount(object.getContent());
                        } else {
                            BMToast.show(mContext, object.getMsg());
                            mView.getBmBiAccount(null);
                        }
                    }

                });
    }

    @Override
    public void getChannel(HashMap<String, String> params) {

        // onError does not call super here; it only tells the view null.
        mModel.getChannel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JokePayChannelBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getChannel(null);
                    }

                    @Override
                    public void onNext(JokePayChannelBean channelBean) {

                        // On a token failure the view gets no callback at all, unlike the other
                        // non-success cases, which pass null.
                        if (channelBean != null && checkTokenFail(channelBean.getStatus(), channelBean.getMsg())) {

                            return;
                        }
                        if (channelBean != null && channelBean.getStatus() == 1) {
                            mView.getChannel(channelBean);
                        } else {
                            mView.getChannel(null);
                        }

                    }

                });
    }


    @Override
    public void getShopDetails(String commodityId) {
        // Same fixed platformId and productId as the detail request in CommodityPersenter;
        // statisticsNo comes from AppChannelUtils for this context.
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", AppChannelUtils.getStatisticsNo(mContext));
        map.put("id", commodityId);

        // Always asks for the "sale" detail event.
        mModel.getShopDetails("sale", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<CommodityBean>>() {
                    // Errors are ignored, so the view is not told that loading failed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AtDataObject<CommodityBean> object) {
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {

                            return;
                        }

                        if (object != null && mView != null) {

                            if (object.getStatus() == 1) {
                                // Status 1 without goods details shows nothing and no toast.
                                if (object.getContent() != null && object.getContent().getGoodsDetails() != null) {
                                    mView.showShopDetails(object.getContent());
                                }
                            } else {
                                BMToast.show(mContext, object.getMsg());
                            }
                        }
                    }
                });

    }

    @Override
    public void goodsBuy(Map<String, Object> map) {
        // The view always gets a result: the order number on success, or "" on an error, a token
        // failure or another status.
        mModel.goodsBuy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ApplyBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast wording depends on whether the device has network access at
                        // the moment of the error.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, "请检查网络设置");
                        } else {
                            BMToast.show(mContext, "支付失败，请稍后重试");
                        }

                        mView.goodsBuy("");

                    }

                    @Override
                    public void onNext(AtDataObject<ApplyBean> object) {
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {

                            // A token failure is reported as a payment failure that asks the user
                            // to log in.
                            BMToast.show(mContext, "支付失败，请先登录");
                            mView.goodsBuy("");
                            return;
                        }
                        if (object.getStatus() == 1) {
                            mView.goodsBuy(object.getContent().getOrderNo());
                        } else {
                            mView.goodsBuy("");
                            BMToast.show(mContext, object.getMsg());
                        }

                    }
                });
    }

    @Override
    public void goodsStatus(Map<String, Object> map) {
        // The view gets null on an error, or when the content is missing or the status is not 1. A
        // null reply reaches no callback.
        mModel.goodsStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TradingCommodityInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.goodsStatus(null);
                    }

                    @Override
                    public void onNext(AtDataObject<TradingCommodityInfo> object) {
                        if (object != null) {
                            if (object.getContent() != null && object.getStatus() == 1) {
                                mView.goodsStatus(object.getContent());
                            } else {
                                mView.goodsStatus(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void grantBmd(Map<String, Object> map) {

        // Nothing is reported to the view; only a status other than 1 shows the server message.
        mModel.grantBmd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AtDataObject object) {
                        if (object != null && object.getStatus() != 1) {
                            BMToast.show(mContext, object.getMsg());
                        }
                    }
                });
    }

    @Override
    public void queryOrder(String orderNo) {
        // Checks the order's payment result on the server. The view gets either showPaySuccess or
        // showError.
        mModel.queryOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtPayResultBean>() {

                    @Override
                    public void onError(Throwable e) {
                        //支付失败
                        mView.showError("服务器异常");
                    }

                    @Override
                    public void onNext(AtPayResultBean bean) {
                        // A token failure returns without any view callback.
                        if (bean != null && checkTokenFail(bean.getStatus(), bean.getMsg())) {
                            return;
                        }

                        if (bean != null && bean.getStatus() == 1) {
                            //判断支付状态
                            if (bean.getContent().getPayStatus() == 1 && paymentSucc) {//1是支付成功
                                paymentSucc = false;
                                //支付成功
                                mView.showPaySuccess();
                            } else {
                                //支付失败
                                mView.showError("支付失败");
                            }
                        } else {
                            //支付失败
                            mView.showError(bean.getMsg());
                        }
                    }
                });
    }
}
