/*
 * Hosts two tabs, income and expenses, in a ViewPager with a MagicIndicator tab strip above it.
 * initView finds both views, then setupViewPager adds the two child fragments and
 * setupMagicIndicator builds the tab titles and binds the strip to the pager. The titles list and
 * the fragment list are in the same order, so tab position n shows fragment n.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.forum.find.concerns.ui.adapter.EarningsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 打赏收益(收入明细、支出明细)
 */
public class RewardEarningsFragment extends BaseForumStateBarLazyFragment {

    ViewPager viewPager;

    MagicIndicator magicIndicator;

    /**
     * Filled in setupMagicIndicator. Its order must match the fragment order in setupViewPager.
     */
    private List<String> titles;

    public static RewardEarningsFragment newInstance() {
        Bundle args = new Bundle();
        RewardEarningsFragment fragment = new RewardEarningsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_earnings;
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.reward_viewpager);
        magicIndicator = view.findViewById(R.id.mi_reward_indicator);
        setupViewPager();
        setupMagicIndicator();
    }

    private void setupViewPager() {
        // Income is added at index 0 and expenses at index 1, which matches the order of titles.
        List<Fragment> mFragmentList = new ArrayList();
        EarningsPagerAdapter pagerAdapter = new EarningsPagerAdapter(getChildFragmentManager());
        IncomeRewardFragment incomeRewardFragment = IncomeRewardFragment.newInstance();
        ExpensesRewardFragment expensesRewardFragment = ExpensesRewardFragment.newInstance();

        mFragmentList.add(incomeRewardFragment);
        mFragmentList.add(expensesRewardFragment);
        pagerAdapter.setFragmentList(mFragmentList);

        // With only two pages, a limit of 1 keeps both child fragments alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
    }

    public void setupMagicIndicator() {
        titles = new ArrayList<>();
        titles.add("收入明细");
        titles.add("支出明细");

        CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until titles has been set, so the navigator shows no tabs instead of
                // failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10f);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // The line uses the same gray as unselected titles.
                indicator.setColors(ContextCompat.getColor(getHostActivity(), R.color.gray_c4c4c4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The badge view wraps the plain title view, which holds the text, colors and
                // click handling.
                BadgePagerTitleView colorTransitionPagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getHostActivity(), R.color.gray_c4c4c4));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getHostActivity(), R.color.black_323232));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs a tracking event with the tapped tab's title, then switches the
                        // pager. Swipes are synced by ViewPagerHelper.bind below, not by this
                        // listener.
                        TrackUtils.onEvent(getHostActivity(), "打赏收益", titles.get(position));
                        viewPager.setCurrentItem(position);
                    }
                });
                colorTransitionPagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding links pager scrolling and page changes to the strip's indicator and selected
        // title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
