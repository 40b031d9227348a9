/*
 * Shows the user's bean balance above a three-tab pager of bean records: all, income and expense.
 * initViews builds one SyvimexBeanListFragment per entry of tabTitles, sets up the action bar,
 * gives the fragments to a SectionsPagerAdapter, and then builds the tab strip and binds it to the
 * pager. Fragments and tabs therefore share one index order. The balance text is rebuilt from
 * UserManager in every onResume, not once at creation. The right title logs an analytics event and
 * opens the bean introduction page in WebViewActivity.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.utils.UserManager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.task.SyvimexBeanListFragment;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：我的资产
 */
public class MyAssetsActivity extends SyvimexActivity {

    /**
     * Tab order here fixes meaning elsewhere: the position is passed to
     * SyvimexBeanListFragment.newInstance and picks the analytics label in the title click handler.
     */
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;

    @BindView(R.id.action_bar)
    public SyvimexActionBar mActionBar;//标题

    @BindView(R.id.id_tv_activity_myAssets_beanNum)
    TextView beanNumTv;

    /**
     * Titles read All, Income, Expense. The array length drives both the fragment count in
     * initFragments and getCount of the tab adapter, so adding an entry adds a page and a tab
     * together.
     */
    public String[] tabTitles = {"全部", "收入", "支出"};

    /**
     * Filled by initFragments and passed to the pager adapter in initViews; it is null until
     * initFragments has run.
     */
    public List<Fragment> fragments;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    public void initViews() {
        // Must come before setFragments below, which would otherwise receive the still-null
        // fragments list.
        initFragments();
        mActionBar.setBackBtnResource(R.drawable.back_white);
        mActionBar.setMiddleTitle(getString(R.string.my_syvimex_bean), R.color.white_fafafa);
        mActionBar.setRightTitle(R.string.explain, "#fafafa");
        mActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActionBar.getRightTitle().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Logs the tap first, then opens the bean introduction page with its URL and page
                // title as extras.
                TCAgent.onEvent(MyAssetsActivity.this, "我的-八门豆", "说明");
                Intent intent = new Intent(MyAssetsActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.beanIntroUrl);
                intent.putExtra("title", "八门豆介绍");
                startActivity(intent);
            }
        });
        SectionsPagerAdapter fPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        fPagerAdapter.setFragments(fragments);
        // A limit of 2 with three pages keeps every page alive whichever tab is current, so
        // switching tabs does not rebuild a fragment's list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(fPagerAdapter);
        // Built last, once the pager has its adapter, because the indicator is bound to this pager
        // at its end.
        initMagicIndicator();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so a balance changed on another screen shows on return. For
        // beanNum 120 the text reads the label followed by 120 in the accent color, rendered by
        // Html.fromHtml.
        String mBeanNumHtml = "我的八门豆: <font color=#00b6ec>" + UserManager.getInstance().beanNum + "</font>";
        beanNumTv.setText(Html.fromHtml(mBeanNumHtml));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    private void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Position i is the tab index, so fragment 0 pairs with the first title, 1 with the
            // second and 2 with the third.
            SyvimexBeanListFragment syvimexBeanListFragment = SyvimexBeanListFragment.newInstance(i);
            fragments.add(syvimexBeanListFragment);
        }
    }

    public void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A ColorTransitionPagerTitleView blends from the normal gray to the selected blue
                // as the pager scrolls between pages.
                SimplePagerTitleView iPagerTitleView = new ColorTransitionPagerTitleView(context);
                iPagerTitleView.setText(tabTitles[index]);
                iPagerTitleView.setNormalColor(ContextCompat.getColor(MyAssetsActivity.this, com.torvenix.forum.R.color.gray_808080));
                iPagerTitleView.setSelectedColor(ContextCompat.getColor(MyAssetsActivity.this, R.color.color_00b6ec));
                iPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);

                        // Index 0 logs All and index 1 logs Income. Any other index logs Expense,
                        // which with three titles means index 2.
                        if(index==0){
                            TCAgent.onEvent(MyAssetsActivity.this,"我的-八门豆","全部");
                        }else if(index==1){
                            TCAgent.onEvent(MyAssetsActivity.this,"我的-八门豆","收入");
                        }else {
                            TCAgent.onEvent(MyAssetsActivity.this,"我的-八门豆","支出");
                        }
                    }
                });
                return iPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(MyAssetsActivity.this, R.color.color_00b6ec));
                return indicator;
            }

        });
        // The navigator goes on the indicator first, because its title container is created when
        // it is attached and the divider settings below read that container.
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置中间显示分割线
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));//设置分割线距离顶部底部的距离
        // Links pager scrolling and selection to the indicator, so swiping pages also moves the
        // underline and the title colors.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
