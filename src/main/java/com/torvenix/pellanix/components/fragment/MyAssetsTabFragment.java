package com.torvenix.pellanix.components.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvenix.pellanix.components.fragment.base.BaseTabFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

public class MyAssetsTabFragment extends BaseTabFragment {

    Context context;


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_my_assets_tab));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_my_assets_tab));
    }

    @Override
    protected void addTabs() {
        context = getActivity();
        mTopTabsAdapter.clear();
        mTabHost.clearAllTabs();
        assembleTabs();
    }


    private void assembleTabs() {

        TabHost.TabSpec countTab = mTabHost.newTabSpec("0").setIndicator(getView("八门币明细"));
        TabHost.TabSpec giftTab = mTabHost.newTabSpec("1").setIndicator(getView("我的礼品"));
        TabHost.TabSpec scoreTab = mTabHost.newTabSpec("2").setIndicator(getView("兑换记录"));

        mTopTabsAdapter.addTab(countTab, new SyvimexCoinListFragment(), null);
        mTopTabsAdapter.addTab(giftTab, new MyGiftFragment(), null);
        mTopTabsAdapter.addTab(scoreTab, new IntegralHistoryFragment(), null);

        mTopTabsAdapter.initImageView(true);

    }


    public View getView(String title) {

        TextView tabView = (TextView) View.inflate(context, R.layout.tab_sub_button, null);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);

        return tabView;

    }


    public void exit() {
        getActivity().finish();
    }

}
