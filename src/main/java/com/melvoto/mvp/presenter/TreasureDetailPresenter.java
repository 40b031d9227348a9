/*
 * Runs four independent server requests through a TreasureDetailModel: item detail, pre-purchase
 * info, purchase, and the privilege lookup. Each request works on the IO scheduler, delivers on
 * the main thread and is tied to the view through its bindAutoDispose converter. Every reply is an
 * AtDataObject envelope. Only status 1 with non-null content counts as success, and that content
 * is handed to a view callback. Anything else goes to the matching error callback with the server
 * message, a fixed string or null. The class requires no call order and keeps no state beyond the
 * view and the model.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.melvoto.mvp.contract.TreasureDetailContract;
import com.melvoto.mvp.model.TreasureDetailModel;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.HttpException;

public class TreasureDetailPresenter extends BasePresenter implements TreasureDetailContract.Presenter {

    /**
     * Built in the constructor rather than injected, so each presenter owns its own model
     * instance.
     */
    private final TreasureDetailContract.Model mModel;
    private final TreasureDetailContract.View mView;

    /**
     * The view must be able to supply bindAutoDispose whenever a request method runs, because
     * every chain is converted through it before subscribing.
     */
    public TreasureDetailPresenter(TreasureDetailContract.View view) {
        mView = view;
        mModel = new TreasureDetailModel();
    }
    @Override
    public void getTreasureDetail(Map<String, Object> map) {
        mModel.getTreasureDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.<AtDataObject<TreasureDetailBean>>bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<TreasureDetailBean>>() {
                    @Override
                    public void onError(Throwable ex) {
                        // The cause is chosen from connectivity at the moment of failure, not from
                        // the exception type. A server error while online therefore shows the
                        // fixed failure text, while any failure when offline goes to onNetError.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            mView.onNetError();
                        } else {
                            mView.onError("获取数据失败");
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TreasureDetailBean> dataObject) {
                        if (dataObject != null) {
                            // Status 1 with null content still fails and falls to the message
                            // branch below.
                            if (dataObject.getStatus() == 1 && dataObject.getContent() != null) {
                                mView.getTreasureDetail(dataObject.getContent());
                            } else {
                                // When the status is not 1 and the server sent no message, the
                                // generic failure message is shown.
                                if (dataObject.getMsg() != null) {
                                    mView.onError(dataObject.getMsg());
                                } else {
                                    mView.onError("获取数据失败");
                                }
                            }
                        } else {
                            // A null envelope gets the same fixed text as a failure without a
                            // message.
                            mView.onError("获取数据失败");
                        }

                    }
                });
    }

    @Override
    public void readyToBuyTreasure(Map<String, Object> map) {
        mModel.readyToBuyTreasure(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.<AtDataObject<TreasureBuyBean>>bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<TreasureBuyBean>>() {
                    @Override
                    public void onError(Throwable ex) {
                        // The order of checks matters. A timeout reports the network text even
                        // when the device is online, HttpException is reached only when online and
                        // not timed out, and any other throwable passes null.
                        if (!BmNetWorkUtils.isNetworkAvailable() || ex instanceof SocketTimeoutException) {
                            mView.getPayInfoError("网络异常");
                        } else if (ex instanceof HttpException) {
                            mView.getPayInfoError("请求失败");
                        } else {
                            mView.getPayInfoError(null);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TreasureBuyBean> dataObject) {
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1 && dataObject.getContent() != null) {
                                mView.getTreasureBuyInfo(dataObject.getContent());
                            } else {
                                // The server message is passed through unchecked, so the view may
                                // receive null here.
                                mView.getPayInfoError(dataObject.getMsg());
                            }
                        }else{
                            mView.getPayInfoError(null);
                        }
                    }
                });
    }

    @Override
    public void buyTreasure(Map<String, Object> map) {
        mModel.buyTreasure(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.<AtDataObject<String>>bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<String>>() {
                    @Override
                    public void onError(Throwable ex) {
                        // Every transport failure, whatever its cause, reports a null message,
                        // unlike readyToBuyTreasure, which sorts causes.
                        mView.onPayError(null);
                    }

                    @Override
                    public void onNext(AtDataObject<String> dataObject) {
                        if(dataObject != null){
                            // Here the content is a plain String. For example, status 1 with null
                            // content reaches onPayError with whatever message the server sent.
                            if(dataObject.getStatus() == 1&&dataObject.getContent()!= null){
                                mView.paymentResult(dataObject.getContent());
                            }else{
                                mView.onPayError(dataObject.getMsg());
                            }
                        }else{
                            mView.onPayError(null);
                        }
                    }
                });
    }

    @Override
    public void allPrivilege(Map<String, String> map) {
        mModel.allPrivilege(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.<AtDataObject<VipPricilegeBean>>bindAutoDispose())
                .subscribe(new MySubscriber<AtDataObject<VipPricilegeBean>>() {
                    @Override
                    public void onError(Throwable ex) {
                        // Failure and success share the allPrivilege callback. The view tells them
                        // apart only by the requestSuccess flag, false here.
                        mView.allPrivilege(new VipPricilegeBean(false));
                    }

                    @Override
                    public void onNext(AtDataObject<VipPricilegeBean> vipPricilegeDataObject) {
                            // The null check on the envelope comes first, so the short-circuit
                            // keeps the getContent and getStatus calls from running on null.
                            if (vipPricilegeDataObject != null&& vipPricilegeDataObject.getContent() != null && vipPricilegeDataObject.getStatus() == 1 ) {
                                VipPricilegeBean content = vipPricilegeDataObject.getContent();
                                // Marks the deserialized object itself as successful before
                                // handing it over. Without this the view could not tell it from
                                // the failure bean.
                                content.setRequestSuccess(true);
                                mView.allPrivilege(content);
                            } else {
                                mView.allPrivilege(new VipPricilegeBean(false));
                            }
                    }
                });
    }

}
