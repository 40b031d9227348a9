/*
 * Hosts a CloudCommonIndicatorFragment built from the launch intent's extras and sets up the title
 * bar colors, back button and right icon. If the cached system user has no phone number, the right
 * icon becomes a shortcut to BindTelActivity and a dialog offers the same step at once. Otherwise
 * the icon is hidden. The title bar back button finishes with result code 1.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.component.fragment.cloud.CloudCommonIndicatorFragment;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.torvenix.downloadframework.R;

/**
 * 游戏云界面
 */

public class CloudActivity extends InjectActivity {
    GameDetailTitleView titleView;
    @Override
    public void initView() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.main_color), 0);
        // getExtras returns null when the intent carries no extras. That value goes to the
        // fragment as is.
        Bundle bundle = getIntent().getExtras();
        FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
        CloudCommonIndicatorFragment fragment = CloudCommonIndicatorFragment.newInstance(bundle);
        bt.replace(com.zhangkongapp.joke.pellanix.R.id.id_fl_activity_commonAppListContainer_fragmentContainer, fragment);
        bt.commitAllowingStateLoss();
        titleView = (GameDetailTitleView)findViewById(com.zhangkongapp.joke.pellanix.R.id.home_detail_title);
        titleView.getDetalisTitleBg().setBackgroundColor(getResources().getColor(R.color.green_00b6ec));
        titleView.setBackBtnResource(com.torvenix.virtual.R.drawable.back);
        titleView.setMiddleTitle(getString(com.zhangkongapp.joke.pellanix.R.string.cloud),R.color.color_white);
        titleView.setHasDownload(false);
        titleView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this title bar button sets result 1. Leaving through the system back key
                // does not pass through this listener.
                setResult(1);
                finish();
            }
        });
        // TextUtils.isEmpty treats a null phone and an empty one alike. The icon and dialog choice
        // is made only here in initView.
        if(TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)){
            titleView.getRightView().setImageResource(com.zhangkongapp.joke.pellanix.R.drawable.bindtel);
            titleView.getRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudActivity.this, BindTelActivity.class);
                    startActivity(intent);
                }
            });
            // The dialog appears whenever initView runs without a phone number. The left button
            // only dismisses it, and the right button opens BindTelActivity before dismissing.
            BmCommonDialog.create(this)
                    .setContent(getString(com.zhangkongapp.joke.pellanix.R.string.cloudtelhint))
                    .setLeftButtonText(getString(com.zhangkongapp.joke.pellanix.R.string.cloudtelhint_no))
                    .setRightButtonText(getString(com.zhangkongapp.joke.pellanix.R.string.cloudtelhint_ok))
                    .setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick(BmCommonDialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(BmCommonDialog dialog, View v) {
                            Intent intent = new Intent(CloudActivity.this, BindTelActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else{
            // With a phone already bound, the right icon has no use and is removed from the
            // layout.
            titleView.getRightView().setVisibility(View.GONE);
        }
    }
    @Override
    public int getLayoutId() {
        return com.zhangkongapp.joke.pellanix.R.layout.cloud_layout;
    }
}
