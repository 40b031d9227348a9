package com.torvenix.pellanix.mvp.ui.activity.user;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.task.OutOfDataFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 我的礼包（旧）：礼包记录的失效页（第 1 页，OutOfDataFragment）；管理用的勾选框在标题栏上
 */
public class MyGiftActivity extends SyvimexActivity {

    /** The title bar; the records page shows and listens on its check box. */
    public SyvimexActionBar actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.mvprest_activity_my_gift;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.mvprest_my_gift_action_bar);
        actionBar.setMiddleTitle(getString(R.string.mvprest_gift_records_expired), "#333333");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        setFragment(R.id.mvprest_my_gift_container, new OutOfDataFragment(), true);
    }

    /** The records page shown: 1, the expired records, the one page this screen holds. */
    public int getCurrentTab() {
        return 1;
    }
}
