package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.FileUploadBean;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * 发表评论：照片经 OSS（评论模块）逐张上传，评论发到 comment/app 或 comment/special-topic；
 * 回复 status 为 1 即发表成功，否则把服务器的提示交给界面。
 */
public class PostCommentPresenter implements PostCommentContract.Presenter {

    private final Context context;
    private final PostCommentContract.View view;
    private final FileUploadUtils uploader = new FileUploadUtils(FileUploadUtils.COMMENT_MODULE, "", "");

    public PostCommentPresenter(Context context, PostCommentContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void uploadImg(List<String> paths, String firstPath, int index, FileUploadBean bean) {
        uploader.clearObjectKeyList();
        uploader.getUploadOssInfo(CoroutineScopeKt.MainScope(), info -> {
            if (info != null && !TextUtils.isEmpty(info.getImagesBucket()) && !TextUtils.isEmpty(info.getImagesUploadPath())) {
                uploader.setBucket(info.getImagesBucket());
                uploader.setUploadPath(info.getImagesUploadPath());
            }
            bean.setBucket(uploader.getBucket());
            bean.setUploadPath(uploader.getUploadPath());
            uploader.uploadSegments(paths, index, new kotlin.jvm.functions.Function2[0], keys -> {
                bean.setUrls(new ArrayList<>(keys));
                view.uploadImg(bean.getUrls());
                return Unit.INSTANCE;
            }, () -> {
                view.onUploadImgFailure();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void addAppComment(Map<String, Object> params) {
        post(service().addAppComment(params));
    }

    @Override
    public void addSpecialComment(Map<String, Object> params) {
        post(service().addSpecialComment(params));
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    private void post(Flowable<DataObject> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (reply.getStatus() == 1) {
                        view.addSuccess();
                    } else {
                        view.addFail(reply.getMsg());
                    }
                }, error -> view.addFail(error.getMessage()));
    }
}
