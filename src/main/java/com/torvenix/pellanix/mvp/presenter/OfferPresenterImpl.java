package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.OfferContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论点赞（api/comment/v1/praise/app）。
 */
public class OfferPresenterImpl implements OfferContract.OfferPresenter {

    private final OfferContract.OfferView view;

    public OfferPresenterImpl(OfferContract.OfferView view) {
        this.view = view;
    }

    @Override
    public void praiseComment(Context context, String commentId, final int position, final int praiseNum) {
        Map<String, Object> params = PublicParams.getPublicParams(context);
        params.put("id", commentId);
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).appPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    CommentContent content = new CommentContent();
                    content.setReqResult(result.getStatus() == 1);
                    content.setPosition(position);
                    content.setPraiseNum(praiseNum + 1);
                    EventBus.getDefault().post(content);
                }, throwable -> EventBus.getDefault().post(new CommentContent(false)));
    }
}
