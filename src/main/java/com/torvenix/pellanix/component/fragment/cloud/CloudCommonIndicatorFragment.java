/*
 * Shows the cloud computer feature as two ViewPager pages under a MagicIndicator tab strip.
 * onViewCreated asks commonClient for the cloud computer settings with the cached user token, then
 * builds the navigator, pages and page listener in initIndicator. The reply arrives as an EventBus
 * event in onResponse, which stores the dialog text and whether the feature flag is on.
 * CouldDialog is shown at most once per fragment instance, the first time page 1 is visible with
 * the flag on. That happens either when the reply lands while page 1 is showing or when the user
 * later selects page 1.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.component.dialog.CouldDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.component.fragment.base.CommonListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.model.appinfo.CommTabInfo;
import com.torvenix.pellanix.data.model.cloudComputer.CloudComputer;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import org.greenrobot.eventbus.Subscribe;

public class CloudCommonIndicatorFragment extends InjectFragment{

    @BindView(R.id.id_mi_fragment_commonIndicator_magicIndicator)
    MagicIndicator indicatorMagic;
    @BindView(R.id.id_vp_fragment_commonIndicator_fragmentContainer)
    ViewPager fragmentContainerVp;
    private BmDynamicPageAdapter pagerAdapter;
    private IndicatorAdapter indicatorAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Same order as fragments; slide turns a title's position here into a page index.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Cleared just before the dialog is first shown, so it never appears twice.
     */
    private boolean shouldShowDialog = true;
    /**
     * Stays false until a successful reply, so no dialog can show before one arrives.
     */
    private boolean cloudFlag=false;
    private String dialogContent = "";
    /**
     * Null until loadTabs runs, and slide reads its size.
     */
    private List<SyvimexFragment> fragments;

    public static CloudCommonIndicatorFragment newInstance(Bundle arguments) {
        CloudCommonIndicatorFragment fragment = new CloudCommonIndicatorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_indicator;
    }
    /**
     * Keyed by tab title, so repeated events from the same tab overwrite instead of adding to the
     * count.
     */
    private Map<String, String> fragmentResults = new HashMap<>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SystemUserCache userSession = SystemUserCache.getSystemUserCache();
        // The reply is handled asynchronously by onResponse, not here.
        commonClient.cloudComputer(userSession.token);

        initIndicator();
    }
    /**
     * slide only switches pages when this equals "tabsearch".
     */
    String source;
    /**
     * Kept so the page listener can pause and resume the description page by hand.
     */
    DescribeFragment describeFragment;
    /**
     * Ignores tabInfo and always builds two titles and two fragments in matching order. It calls
     * indicatorAdapter.setTitles, so it must run after initIndicator has created indicatorAdapter
     * and commonNavigator.
     */
    public List<SyvimexFragment> loadTabs(CommTabInfo tabInfo) {
        fragments = new ArrayList<>();
        tabTitles.clear();
        tabTitles.add("什么是云电脑");
        tabTitles.add("立即体验");
        describeFragment= DescribeFragment.newInstance(getContext());
        fragments.add(describeFragment);
        fragments.add(CloudFragment.newInstance(getContext()));
        indicatorAdapter.setTitles(tabTitles);
        return fragments;
    }

    @Subscribe
    public void onResponse(CloudComputer cloudComputer) {
        // A failed reply leaves the earlier text and flag unchanged.
        if (cloudComputer.isRequestSuccess()) {
            dialogContent=cloudComputer.getContent().getStrVal1();
            // TextUtils.equals returns false for a null sysflag, so the flag stays off in that
            // case.
            cloudFlag = TextUtils.equals(String.valueOf(AppConstants.SYSFLAG_ENABLED), cloudComputer.getContent().getSysflag());
            // This covers the case where page 1 is already current; otherwise onPageSelected shows
            // the dialog later.
            if (fragmentContainerVp.getCurrentItem()==1&&shouldShowDialog&&cloudFlag==true) {
                shouldShowDialog=false;
                CouldDialog.show(getContext(), dialogContent);

            }
        }

    }

    private void initIndicator() {

        // Created first because IndicatorAdapter.setTitles, reached through loadTabs below, calls
        // setAdjustMode on it.
        commonNavigator = new CommonNavigator(activity);
        indicatorAdapter = new IndicatorAdapter();
        commonNavigator.setAdapter(indicatorAdapter);
        indicatorMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, inset by 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(activity, 15));

        pagerAdapter =  new BmDynamicPageAdapter(getChildFragmentManager(), new ArrayList<Fragment>(loadTabs(null)));
        fragmentContainerVp.setAdapter(pagerAdapter);
        // The limit of 3 exceeds the two pages, so neither page is destroyed when swiping.
        fragmentContainerVp.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);
        // The pages are set before setCurrentItem so that index 1 exists when a returning visit
        // selects it.
        // the first visit opens on the description tab, later visits on the cloud tab
        if(!SystemUserCache.getSystemUserCache().hasVisitedCloud()){
            fragmentContainerVp.setCurrentItem(0);
            SystemUserCache.getSystemUserCache().setVisitedCloud(true);
        }else {
            // The listener is registered only below, so this initial selection fires no
            // onPageSelected and the dialog depends on onResponse.
            fragmentContainerVp.setCurrentItem(1);
        }

        indicatorMagic.setVisibility(View.VISIBLE);
        // Sets ViewPager's single listener, replacing any earlier one.
        fragmentContainerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (shouldShowDialog&&cloudFlag==true) {
                        shouldShowDialog=false;
                        CouldDialog.show(getContext(), dialogContent);

                    }
                    // The description page is paused while hidden and resumed when any other page
                    // is selected.
                    describeFragment.onPause();

                }else {
                    describeFragment.onResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe
    public void slide(CommonListFragment commonListFragment){
        // Each CommonListFragment event reports its tab title and result flag.
        fragmentResults.put(commonListFragment.tabTitle,commonListFragment.resultFlag);
        // It jumps only once every tab has reported, measured as as many distinct titles as pages.
        if (fragmentResults.size()==fragments.size()&&"tabsearch".equals(source)) {
            for (int i = 0; i < tabTitles.size(); i++) {
                // The first tab in order whose flag is "1" is selected, and return stops the
                // search there.
                if (fragmentResults.get(tabTitles.get(i)).equals("1")){
                    fragmentContainerVp.setCurrentItem(i);
                       return;
                }
            }
        }

    }
    /**
     * Supplies the tab titles and the underline indicator to commonNavigator from the current
     * titles list.
     */
    private  class IndicatorAdapter extends CommonNavigatorAdapter {
        List<String> titles;
        public void setTitles(List<String> titles) {
            this.titles = titles;
            // With more than 4 titles the strip scrolls. Otherwise adjust mode spreads the titles
            // across the width, which applies to the two tabs here.
            if(getCount()>4){
                commonNavigator.setAdjustMode(false);
            }else {
                commonNavigator.setAdjustMode(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null titles mean an empty strip, not a crash.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            if (titles == null) {
                return simplePagerTitleView;
            }
            simplePagerTitleView.setText(titles.get(index));
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity,com.torvenix.downloadframework.R.color.gray_808080));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity,R.color.color_00b6ec));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per title, so tapping a title selects its own page.
                    fragmentContainerVp.setCurrentItem(index);

                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(10.0f);
            // mode that uses the line width set below
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // 40dp is the fixed line width used by MODE_EXACTLY, with the same color as selected
            // titles below.
            indicator.setLineWidth(UIUtil.dip2px(context, 40));
            indicator.setColors(ContextCompat.getColor(activity, R.color.color_00b6ec));
            return indicator;
        }
    }
}
