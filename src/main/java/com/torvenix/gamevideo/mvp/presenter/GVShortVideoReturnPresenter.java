/*
 * Fetches a page of the user's profit list and passes it to the view. The view is given at
 * construction, while the context comes with each call and is used for the token parameters and
 * for toasts. Requests run on the io scheduler and results are observed on the main thread. Each
 * path that reaches the view makes one showProfitList call: the data on state "1", an empty list
 * when the data field arrives as an array, and null otherwise.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.mvp.contract.GVShortVideoReturnContract;
import com.torvenix.gamevideo.mvp.model.GVShortVideoReturnModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class GVShortVideoReturnPresenter implements GVShortVideoReturnContract.Presenter {
    public GVShortVideoReturnContract.View view;
    public GVShortVideoReturnContract.Model model;

    public GVShortVideoReturnPresenter(GVShortVideoReturnContract.View view) {
        this.view = view;
        model = new GVShortVideoReturnModel();
    }

    @Override
    public void loadProfitList(final Context context, String pageStart) {
        Map<String, String> map = GVHttpUtils.getParamsWithToken(context);
        // The page size is fixed at 10, so pageStart alone picks the page, and it is sent as the
        // caller's string.
        map.put("page_start", pageStart);
        map.put("page_max", "10");

        model.getUserProfitList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject<GVShortVideoReturnBean>>() {
            @Override
            public void onNext(GVDataObject<GVShortVideoReturnBean> gvShortVideoReturnBeanGVDataObject) {
                // If the view was cleared after the request began, onNext stops here before any
                // toast or view call.
                if (view == null){
                    return;
                }

                if (gvShortVideoReturnBeanGVDataObject != null) {
                    if (gvShortVideoReturnBeanGVDataObject.getState().equals(String.valueOf(1))) {
                        view.showProfitList(gvShortVideoReturnBeanGVDataObject.getData());
                    } else {
                        // The toast needs a context, but the view is told null whether or not one
                        // is present.
                        if (context != null) {
                            BMToast.show(context, gvShortVideoReturnBeanGVDataObject.getMsg());
                        }
                        view.showProfitList(null);
                    }
                } else {
                    view.showProfitList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An array in place of the data object is shown as an empty list
                if (e != null && e.getMessage() != null && e.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was BEGIN_ARRAY at line 1 column 10 path $.data")) {
                    // A bean holding an empty list lets the view show an empty page instead of
                    // taking the null path.
                    GVShortVideoReturnBean videoReturnBean = new GVShortVideoReturnBean();
                    videoReturnBean.setList(new ArrayList<>());
                    view.showProfitList(videoReturnBean);
                } else {
                    view.showProfitList(null);
                }
            }
        });
    }
}
