package com.pellanix.forum.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.ui.presenter.impl.DressUpPresenter;
import com.pellanix.forum.ui.view.DressUpView;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 个人装扮 (the "page.user.dress.up" link): the signed-in user as the forum's user centre shows
 * them, head and nickname.
 */
public class DressUpActivity extends SyvimexActivity implements DressUpView {

    private DressUpPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_dress_up;
    }

    @Override
    public void initView() {
        presenter = new DressUpPresenter(this, this);
        presenter.loadDressUpData();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showDressUpInfo(ForumPersonalInfo info) {
        if (info == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_dress_up_nick)).setText(info.user_nick);
        BmImageLoader.displayImage(this, info.new_head_url, (ImageView) findViewById(R.id.iv_dress_up_head));
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void showLoading(String s) {
    }

    @Override
    public void hideLoading() {
    }
}
