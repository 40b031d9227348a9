/*
 * Sends reward requests for a target and reports the outcome either to the view or to a caller's
 * callback. Both methods start from the token parameters, run the model call on a new thread and
 * observe on the main thread. giveShang fetches reward data and passes it to the view when the
 * state is "1". giveShangWithCallback posts a reward with amount and words to model.videoBDGive
 * and calls the callback only on success. In both methods a failing state shows the server message
 * as a toast.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVShangContract;
import com.torvenix.gamevideo.mvp.model.GVShangModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVShangPresenter implements GVShangContract.Presenter {

    public GVShangContract.View view;
    public Context context;
    public GVShangContract.Model model;

    public GVShangPresenter(Context context, GVShangContract.View view) {
        this.context = context;
        this.view = view;
        model = new GVShangModel();
    }

    @Override
    public void giveShang(String foreignId, String rewardType) {
        // Only the target and reward type are added here; the reward user, amount and words are
        // sent only by the callback variant.
        Map<String, String> map = GVHttpUtils.getParamsWithToken(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);

        model.getShangData(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject<GVShangData>>() {
            @Override
            public void onNext(GVDataObject<GVShangData> shangDataGVDataObject) {
                // A null response becomes a new object holding a fixed failure message, so the
                // toast in the else branch has text to show.
                if (shangDataGVDataObject == null) {
                    shangDataGVDataObject = new GVDataObject<>();
                    shangDataGVDataObject.setMsg("操作失败");
                }
                if (shangDataGVDataObject.getState().equals(String.valueOf(1))) {
                    GVShangData data = shangDataGVDataObject.getData();
                    view.showShangData(data);
                } else {
                    BMToast.show(context, shangDataGVDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view gets null only for a transport error, because a failing state only
                // toasts.
                view.showShangData(null);
            }
        });
    }

    /**
     * Amount and words are sent as the given strings. No check on syvimexDouNum is made here.
     */
    @Override
    public void giveShangWithCallback(String foreignId, String rewardType, String rewardUserId, String syvimexDouNum, String rewardWords, final HttpBack<GVDataObject> callback) {
        // Unlike giveShang, this method never calls the view; success reaches the caller only
        // through callback.onSuccess with the whole response.
        Map<String, String> map = GVHttpUtils.getParamsWithToken(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);
        map.put("reward_user_id", rewardUserId);
        map.put("syvimex_dou_num", syvimexDouNum);
        map.put("reward_words", rewardWords);

        model.videoBDGive(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject<>();
                    gvDataObject.setMsg("操作失败");
                }
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(gvDataObject);
                } else {
                    BMToast.show(context, gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the callback is not called at all, and the user sees only the network
                // error toast.
                BMToast.show(context, context.getString(R.string.network_err));
            }
        });
    }
}
