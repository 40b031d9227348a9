/*
 * Developer screen that picks one of four server environments with checkboxes and stores the
 * choice. On open it reads the saved ENVIRONMENT_TYPE, which is 2 when nothing is saved, and
 * checks the matching box. The four listeners then keep at most one box checked and copy its
 * number into the static AppConfig.environmentType. Only the button writes that number back
 * through SPUtils, and its toast says the change applies after re-entering the app.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import app.config.AppConfig;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.SPUtils;
import com.zhangkongapp.joke.pellanix.R;

/** 
* @Description: 切换地址的Activity
*/ 
public class BmSwitchUrlActivity extends SyvimexActivity {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.tv_product_url)
    TextView mTvProductUrl;
    @BindView(R.id.cb_product_url)
    CheckBox mCbProductUrl;
    @BindView(R.id.tv_release_url)
    TextView mTvReleaseUrl;
    @BindView(R.id.cb_release_url)
    CheckBox mCbReleaseUrl;
    @BindView(R.id.tv_join_url)
    TextView mTvJoinUrl;
    @BindView(R.id.cb_join_url)
    CheckBox mCbJoinUrl;
    @BindView(R.id.tv_test_url)
    TextView mTvTestUrl;
    @BindView(R.id.cb_test_url)
    CheckBox mCbTestUrl;
    @BindView(R.id.btn_switch_url)
    Button mBtnSwitchUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_url;
    }

    @Override
    public void initView() {
        actionBar.setMiddleTitle("开发地址", "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The stored value is read as an Integer with a default of 2, so a fresh install shows the
        // mCbTestUrl box checked.
        int evType = (Integer) SPUtils.INSTANCE.getValue(this,"ENVIRONMENT_TYPE",Integer.valueOf(2));

        // Numbers map to boxes as 1 mCbProductUrl, 2 mCbTestUrl, 3 mCbJoinUrl and 4 mCbReleaseUrl,
        // the same numbers the listeners write; any other value leaves every box unchecked.
        switch (evType) {
            case 1:
                mCbProductUrl.setChecked(true);
                break;
            case 2:
                mCbTestUrl.setChecked(true);
                break;
            case 3:
                mCbJoinUrl.setChecked(true);
                break;
            case 4:
                mCbReleaseUrl.setChecked(true);
                break;
            default:
                break;
        }

        // Listeners are attached after the initial check, so restoring the saved box does not
        // write to AppConfig.environmentType; saving without touching a box stores whatever that
        // field already holds.
        initListeners();
    }

    private void initListeners() {
        // Checking a box unchecks the other three and records its number. The nested
        // setChecked(false) calls reach the other listeners only with checked false, which those
        // listeners ignore, so the calls do not loop. Unchecking a box changes nothing, so
        // AppConfig keeps the last checked number even when no box is checked.
        mCbProductUrl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    mCbReleaseUrl.setChecked(false);
                    mCbTestUrl.setChecked(false);
                    mCbJoinUrl.setChecked(false);
                    AppConfig.environmentType = 1;
                }

            }
        });
        mCbReleaseUrl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    mCbProductUrl.setChecked(false);
                    mCbTestUrl.setChecked(false);
                    mCbJoinUrl.setChecked(false);
                    AppConfig.environmentType = 4;
                }

            }
        });
        mCbTestUrl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                if (checked) {
                    mCbProductUrl.setChecked(false);
                    mCbReleaseUrl.setChecked(false);
                    mCbJoinUrl.setChecked(false);
                    AppConfig.environmentType = 2;
                }
            }
        });
        mCbJoinUrl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    mCbProductUrl.setChecked(false);
                    mCbReleaseUrl.setChecked(false);
                    mCbTestUrl.setChecked(false);
                    AppConfig.environmentType = 3;
                }
            }
        });
        // Persists the current AppConfig.environmentType under the same ENVIRONMENT_TYPE key that
        // initView reads.
        mBtnSwitchUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.INSTANCE.putValue(BmSwitchUrlActivity.this,"ENVIRONMENT_TYPE",AppConfig.environmentType);
                ToastUtils.show(BmSwitchUrlActivity.this, "退出应用后重进生效");
            }
        });
    }

}
