/*
 * Loads one page of reward records for a target and shows them. The constructor builds its own
 * model. loadShangMore adds the target, reward type, reward user and paging fields to the token
 * parameters, runs the request on a new thread and hands the result back on the main thread. A
 * state of "1" passes the list to the view. Any other state shows the response message as a toast,
 * and an error gives the view null.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.mvp.contract.GVShangMoreContract;
import com.torvenix.gamevideo.mvp.model.GVShangMoreModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVShangMorePresenter implements GVShangMoreContract.Presenter {
    public GVShangMoreContract.View view;
    public GVShangMoreContract.Model model;
    public Context context;

    public GVShangMorePresenter(Context context, GVShangMoreContract.View view) {
        this.view = view;
        this.context = context;
        this.model = new GVShangMoreModel();
    }

    @Override
    public void loadShangMore(String foreignId, String rewardType, String rewardUserId, int pageStart, int pageMax) {
        // The token map from GVHttpUtils is the base and the five fields below are added to it.
        // Paging goes out as text, so pageStart 2 and pageMax 20 are sent as "2" and "20".
        Map<String, String> map = GVHttpUtils.getParamsWithToken(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);
        map.put("reward_user_id", rewardUserId);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));

        model.getShangMore(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject<List<GVShangMoreBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVShangMoreBean>> listGVDataObject) {
                // A null response is replaced by a new object carrying the localized failure
                // message, so the state check below reads that object rather than null.
                if (listGVDataObject == null) {
                    listGVDataObject = new GVDataObject<>();
                    listGVDataObject.setMsg(context.getString(R.string.operation_failed));
                }
                // onNext calls the view only in the success branch; a failing state shows a toast
                // and leaves the view untouched.
                if (listGVDataObject.getState().equals(String.valueOf(1))) {
                    List<GVShangMoreBean> data = listGVDataObject.getData();
                    view.showShangMore(data);
                } else {
                    BMToast.show(context, listGVDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a transport error reaches the view as null, which lets the view tell an
                // error apart from a failing state.
                view.showShangMore(null);
            }
        });
    }

}
