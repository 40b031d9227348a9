/*
 * Base for screens built from swipeable tabs: subclasses supply fragments and their titles, and
 * initView wires them into a ViewPager with a MagicIndicator tab strip. The call order is
 * prepareTabs, createTitles, createFragments, then the pager adapter, and the indicator last. The
 * indicator's adapter reads titles whenever it builds tabs. Pager and strip stay in step in both
 * directions: ViewPagerHelper moves the indicator as pages scroll, and tapping a title changes the
 * page.
 */
package com.torvenix.pellanix.component.activity.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.daasuu.ei.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public abstract class BaseTabActivity extends SyvimexActivity{
    @BindView(com.zhangkongapp.joke.pellanix.R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.action_bar)
    public SyvimexActionBar mActionBar;
    public List<String> titles;
    public List<SyvimexFragment> fragments;


    /**
     * prepareTabs runs before both create calls, so state they depend on can be set there. titles
     * must exist before initMagicIndicator, whose adapter counts and labels tabs from it.
     * createFragments must not return null, because the ArrayList copy would throw. The copy also
     * keeps later changes to fragments out of the adapter's list.
     */
    @Override
    public void initView() {
        prepareTabs();
        titles = createTitles();
        fragments = createFragments();
        BmDynamicPageAdapter sectionsPagerAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(fragments));
        // A limit of 4 keeps up to four pages on each side of the current one alive. With five
        // tabs or fewer, no fragment is destroyed while swiping; for example, from page 0 pages 1
        // to 4 all stay loaded.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(sectionsPagerAdapter);
         initMagicIndicator();
    }

    public void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list yields zero tabs; each tab at position i selects pager page
                // i.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BaseTabActivity.this,
                        com.torvenix.downloadframework.R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BaseTabActivity.this,
                        com.zhangkongapp.joke.pellanix.R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, and the pager reports
                        // the change back to the strip through ViewPagerHelper.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at a fixed 40dp width under the selected title,
                // converted to pixels for the screen density.
                indicator.setLineWidth(UIUtil.dip2px(context,40));
                indicator.setColors(ContextCompat.getColor(BaseTabActivity.this,
                        com.zhangkongapp.joke.pellanix.R.color.color_00b6ec));
                return indicator;
            }
        });
         mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding comes after setNavigator, so the pager's scroll and selection events drive an
        // indicator that already has its tabs.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * Runs first in initView, before titles and fragments are created.
     */
    public abstract void prepareTabs();

    public abstract List<SyvimexFragment> createFragments();

    public abstract List<String> createTitles();
}
