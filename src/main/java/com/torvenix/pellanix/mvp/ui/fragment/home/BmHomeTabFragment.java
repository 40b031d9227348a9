/*
 * Hosts the home screen's three tab pages in a ViewPager, with a clickable tab title strip bound
 * to it and search and download-manager shortcut buttons. initView finds the views and then builds
 * the pager, the title strip, the click handlers and the badge, in that order. Each child page
 * reports its scroll offset back through a callback, and that offset drives a value applied to the
 * header overlay and the status-bar view. The download badge is worked out from the download
 * service's list at start-up and again on each download or service-bind event.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvoto.config.AppConfig;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmHomeTabPagerAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.ChildScrollable;
import com.torvenix.pellanix.widget.CustomMagicIndicator.BmHomeTabTransitionPagerTitleView;
import com.torvenix.pellanix.widget.CustomMagicIndicator.BmSimplePagerTitleView;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.android.event.AppDownloadEvent;
import com.torvenix.downframework.android.event.AppServiceBindEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.nineoldandroids.view.ViewHelper;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BmHomeTabFragment extends BaseObserverStateBarLazyFragment {

    public static BmHomeTabFragment newInstance() {
        return new BmHomeTabFragment();
    }

    /**
     * Divisor for the header value in onHeaderScrolled. A child scroll of 500 gives exactly 1.
     */
    public static final int scrollDistance = 500;

    /**
     * Returns false while the pager is not yet built (before initView) or when the current page
     * does not implement ChildScrollable. Otherwise it returns that page's own answer.
     */
    public boolean isCurrentScrolledToTop() {
        if (viewPager != null) {
            final int position = viewPager.getCurrentItem();
            final Fragment cand = fragments.get(position);
            if (cand instanceof ChildScrollable) {
                return ((ChildScrollable) cand).isAtTop();
            }
        }
        return false;
    }

    public static final String[] tabTitles = new String[]{"推荐", "精品MOD", "合集"};
    /**
     * The list comes from Arrays.asList, so it is fixed in size and backed by tabTitles. Both the
     * pager adapter and the title navigator read it, so its order must match the order in which
     * setupViewPager adds pages to fragments.
     */
    private List<String> tabNames = Arrays.asList(tabTitles);
    private List<Fragment> fragments = new ArrayList<>();

    private ViewPager viewPager;
    private ImageView downloadIcon;
    private ImageView searchIcon;
    private ImageView downloadRedPoint;


    private View alphaView;

    @Override
    protected void initView(View view) {

        downloadIcon = view.findViewById(R.id.iv_home_download);
        searchIcon = view.findViewById(R.id.iv_home_search);
        downloadRedPoint = view.findViewById(R.id.iv_download_red_point);
        viewPager = view.findViewById(R.id.vp_home);
        // All views must be found before the setup calls below run. The pager must also have its
        // adapter before initMagicIndicator binds the title strip to it.
        alphaView = view.findViewById(R.id.view_alpha);
        setupViewPager();
        initMagicIndicator(view);
        onClick();
        updateDownloadRedPoint();
        // Starts the header at 0 so the first frame matches a page that has not yet scrolled.
        setHeaderAlpha(0f);
    }

    @Override
    protected ViewGroup.LayoutParams getContentLayoutParams() {
        // Width -1 is MATCH_PARENT. The height is exactly the status bar's height.
        return new LinearLayout.LayoutParams(-1, ScreenUtils2.getStatusBarHeight(getActivity()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bm_home_tab;
    }

    private void setupViewPager() {
        HomeRecommendFragment mHomeRecommendFragment = new HomeRecommendFragment();
        fragments.add(mHomeRecommendFragment);

        HomeBoutiqueFragment mHomeBoutiqueFragment = new HomeBoutiqueFragment();
        fragments.add(mHomeBoutiqueFragment);

        HomeCollectionFragment homeCollectionFragment = new HomeCollectionFragment();
        fragments.add(homeCollectionFragment);


        FragmentManager mFragmentManager = getChildFragmentManager();
        BmHomeTabPagerAdapter mBmHomeTabPagerAdapter = new BmHomeTabPagerAdapter(mFragmentManager, fragments, tabNames);
        // With three pages, a limit of 3 keeps every page alive. All three stay attached and keep
        // their scroll callbacks and isAtTop state while off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mBmHomeTabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // This guard only protects the analytics lookup. The fragments.get below still
                // needs the position to be a valid page index.
                if (position < tabTitles.length) {
                    TCAgent.onEvent(getActivity(), "首页-tab切换 ", tabTitles[position]);
                }
                Fragment v = fragments.get(position);
                if (v instanceof ChildScrollable) {
                    // Posts HomeScollEvent(2) if the newly shown page is at its top, and 1
                    // otherwise. Listeners therefore learn the new page's scroll state even though
                    // no scroll occurred.
                    if (((ChildScrollable) v).isAtTop()) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The three pages name their setters differently, but each one routes its scroll offset to
        // the same onHeaderScrolled.
        mHomeRecommendFragment.setTabListener(this::onHeaderScrolled);
        mHomeBoutiqueFragment.setScrollListener(this::onHeaderScrolled);
        homeCollectionFragment.setScrollCallback(this::onHeaderScrolled);
    }

    private MagicIndicator magicIndicator;

    private void initMagicIndicator(View view) {
        magicIndicator = view.findViewById(R.id.magic_indicator_home);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check gives an empty strip; tabNames is set at construction, so in
                // practice the count is 3.
                return tabNames == null ? 0 : tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BmSimplePagerTitleView simplePagerTitleView = new BmHomeTabTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabNames.get(index));
                simplePagerTitleView.setGravity(Gravity.TOP);
                simplePagerTitleView.setTextSize(20f);
                // Only right padding is set, 14dp. Titles therefore sit left-aligned with a gap
                // after each one.
                simplePagerTitleView.setPadding(0, 0, UIUtil.dip2px(context, 14), 0);
                simplePagerTitleView.setNormalColor(Color.WHITE);
                // Normal and selected colours are both white, so any visible difference between
                // tabs comes from the title view class itself.
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // With no indicator, only the title views show which tab is selected.
                return null;
            }

            private void onTitleClick(int index, View view) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The bind call keeps the strip in step with swipes on the pager, while onTitleClick
        // drives the pager from taps on the strip.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @SuppressLint("CheckResult")
    private void onClick() {

        // throttleFirst passes the first click and drops any more that come within
        // AppConfig.THROTTLE_SECONDS. This keeps a double tap from opening two search screens. The
        // download button below works the same way.
        RxView.clicks(searchIcon)
                .throttleFirst(AppConfig.THROTTLE_SECONDS, TimeUnit.SECONDS)
                .subscribe(this::openSearch);


        RxView.clicks(downloadIcon)
                .throttleFirst(AppConfig.THROTTLE_SECONDS, TimeUnit.SECONDS)
                .subscribe(this::openDownloadManager);
    }


    private void openSearch(Object o) throws Exception {
        startActivity(new Intent(getContext(), BmSearchActivity.class));
    }

    private void openDownloadManager(Object o) throws Exception {
        startActivity(new Intent(getActivity(), DownloadManagerActivity.class));

    }

    /**
     * Shows the badge if any entry has a state from 0 to 4 inclusive, or an appstatus of 3. The
     * loop stops at the first match. A null or empty list hides the badge. For example, entries
     * with states 5 and 2 make it visible at the second entry.
     */
    private void updateDownloadRedPoint() {
        BMDownloadService bmdownloadService = BMDownloadService.getInstance(getActivity());
        List<AppInfo> downloadingList = bmdownloadService.getDownloadList();
        boolean visible = false;
        if (downloadingList != null) {
            for (int i = 0; i < downloadingList.size(); i++) {
                if ((downloadingList.get(i).getState() < 5 && downloadingList.get(i).getState() >= 0) || downloadingList.get(i).getAppstatus() == 3) {
                    visible = true;
                    break;
                }
            }
        }

        if (visible) {
            downloadRedPoint.setVisibility(View.VISIBLE);
        } else {
            downloadRedPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDownloadEvent appDownloadEvent) {
        updateDownloadRedPoint();
    }

    @Subscribe
    @Override
    public void onEvent(AppServiceBindEvent appServiceBindEvent) {
        // Re-checks the badge once the download service is bound, since the list read in initView
        // may have been incomplete before then.
        updateDownloadRedPoint();
    }

    // Maps a child page's scroll offset to the header alpha.
    private void onHeaderScrolled(float scroll) {
        // Example: a scroll of 250 gives 0.5, and 1000 gives 2.0. The quotient is passed on
        // without being clamped to the 0 to 1 range.
        setHeaderAlpha(scroll / scrollDistance);
    }

    private void setHeaderAlpha(float alpha) {
        // The same value goes to both the header overlay and the status-bar view from the base
        // class, so the two always change together.
        ViewHelper.a(alphaView, alpha);
        ViewHelper.a(stateBarView, alpha);

    }

    interface ScrollListener {
        void scrollListener(int scroll);
    }
}
