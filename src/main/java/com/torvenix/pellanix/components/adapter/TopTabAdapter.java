/*
 * Keeps a TabHost, a CustomViewPager of fragments and an optional underline image in step with
 * each other. The constructor registers this adapter as the TabHost's change listener and as the
 * pager's adapter and page listener. A tab tap then moves the pager through onTabChanged, and a
 * swipe calls onPageSelectedChangeLine, which centres the tab strip, slides the underline and
 * selects the matching tab. addTab appends to both the TabHost and mTabs, so tab index and page
 * index stay equal. Tab tags are parsed as integers for both positions and item ids.
 */
package com.torvenix.pellanix.components.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.torvenix.pellanix.components.factory.DummyTabFactory;
import com.torvenix.pellanix.components.views.common.CustomViewPager;
import com.torvenix.pellanix.data.nativeentity.TabInfo;
import com.torvenix.pellanix.utils.AnimationUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

/**
 * TabView点击切换同步刷新Fragment
 * 左右滑动Fragment,同步Tab背景动画,即Tab选中动画
 * 左右滑动Fragement,同步标题自动居中
 */
public class TopTabAdapter extends FragmentPagerAdapter
        implements TabHost.OnTabChangeListener  {


    private Context context;
    private TabHost mTabHost;
    private CustomViewPager viewPager;
    /**
     * Tab entries in TabHost order; entry i backs pager page i and tab i.
     */
    private ArrayList<TabInfo> mTabs = new ArrayList<>();

    private HorizontalScrollView mHorizontalScrollView;
    private ImageView lineView;
    /**
     * Left margin that centres the underline image inside the first tab, computed by
     * initImageView.
     */
    private int offset;
    /**
     * Target X of the latest underline slide: tabWidth times the selected position.
     */
    private int desX = 0;
    private int fromX = 0; // 初始X轴的位置
    /**
     * Position handled by the previous onPageSelectedChangeLine call, used to tell whether the new
     * position is a real move.
     */
    private int currIndex;
    private int tabWidth;				//每个宽度
    private int bmpW;// 动画图片宽度


    /**
     * Pages are hosted by the child fragment manager of frag. Because the listeners are registered
     * here, tabs are added afterwards through addTab.
     */
    public TopTabAdapter(Fragment frag, TabHost tabHost, CustomViewPager pager) {
        super(frag.getChildFragmentManager());

        context = frag.getActivity();
        mTabHost = tabHost;
        viewPager = pager;

        // Tab切换监听
        mTabHost.setOnTabChangedListener(this);
        // viewPager切换监听
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                onPageSelectedChangeLine(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment kept in the tab's TabInfo, so a position always maps to the
        // fragment object that was passed to addTab.
        return mTabs.get(position).getClss();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the numeric tab tag, so a non-numeric tag throws NumberFormatException.
        // FragmentPagerAdapter uses this id to find fragments it has already created.
        return Integer.parseInt(mTabs.get(position).getTag());
    }

    public TabInfo getTabs(int pos) {
        return mTabs.get(pos);
    }

    public void onTabChanged(String tabId) {
        // The tab id is taken as the page index: tag "2" selects page 2. Tab and page only line up
        // when the n-th added tab has tag n.
        int position = Integer.parseInt(tabId);
        // Skips re-setting the page when the change came from a swipe, because
        // onPageSelectedChangeLine selects the tab, and that selection reports back here.
        if (position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
        notifyDataSetChanged();
    }


    /**
     * ViewPager切换,Tab选中动画
     */
    public void onPageSelectedChangeLine(int positon) {
        // 标题自动居中
        if (mHorizontalScrollView != null) {
            // The width is 0 before the strip is laid out, so scrolling is skipped then, and the
            // layout listener below does the centring instead.
            int mScreenWidth = mHorizontalScrollView.getWidth();
            if (mScreenWidth != 0) {
                scrollviewSmooth(mScreenWidth);
            }
            // 点击tab的时候可以使选中的tab自动切换到中间，但是这个中间的计算是在onLayout后计算的，所以需要添加一个onLayout的回调
            mHorizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressLint("NewApi")
                public void onGlobalLayout() {
                    // Runs after the next layout pass, once tab positions are known, then removes
                    // itself. Before Jelly Bean the removal method has a different name.
                    int mScreenWidth = mHorizontalScrollView.getWidth();
                    scrollviewSmooth(mScreenWidth);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mHorizontalScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mHorizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        // 左右滑动Tab动画
        if (lineView != null) {
            // The target moves only when the position changes and stays within 0..getCount()-1.
            // Otherwise desX keeps its old value, and the slide below starts and ends at the same
            // X.
            if (positon > currIndex && getCount() > positon || positon < currIndex && positon >= 0) {
                // fromX is 0 on the first move, or after a slide back to position 0, so the slide
                // starts from offset, where initImageView placed the line.
                if (fromX == 0) {
                    fromX = offset;
                }
                // Example: a 1080 px screen with 4 tabs gives a tabWidth of 270, so position 2
                // gives desX 540.
                desX = tabWidth * positon;
            }

            // Animates the line from fromX to desX, then stores desX as the start of the next
            // slide.
            AnimationUtil.slideview(lineView, 300, 0L, true, fromX, desX, 0, 0);
            fromX = desX;
        }
        // After recording the position, the matching tab is selected. If the tab actually changes,
        // onTabChanged finds the pager already on this page and only calls notifyDataSetChanged.
        currIndex = positon;
        // 同步Tab
        mTabHost.setCurrentTab(positon);
    }

    public void addTab(TabHost.TabSpec tabSpec, Fragment frag, Bundle args) {
        // Each tab gets its content from a DummyTabFactory; the visible page comes from the pager
        // through mTabs.
        tabSpec.setContent(new DummyTabFactory(context));
        TabInfo tabInfo = new TabInfo(tabSpec.getTag(), frag, args);

        // Adding to the TabHost and to mTabs together keeps the tab index equal to the page index.
        mTabHost.addTab(tabSpec);
        mTabs.add(tabInfo);

        notifyDataSetChanged();
    }

    public void clear() {
        // Empties both the TabHost and mTabs so the two stay the same length.
        mTabHost.clearAllTabs();
        mTabs.clear();
        notifyDataSetChanged();
    }

    /**
     * 标题自动居中
     * 即滚动条刷新自动居中,TabWidget中添加标题
     */
    private void scrollviewSmooth(int mScreenWidth) {
        // Scrolls so the current tab's centre sits at the strip's centre. Example: a tab at left
        // 600 with width 200 in a 720 px strip gives 600 - 360 + 100 = 340.
        int scrollX = mTabHost.getCurrentTabView().getLeft() - mScreenWidth / 2
                + mTabHost.getCurrentTabView().getWidth() / 2;
        mHorizontalScrollView.smoothScrollTo(scrollX, mHorizontalScrollView.getScrollY());
    }


    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.mHorizontalScrollView = scrollView;
    }


    public void setLineView(ImageView view) {
        this.lineView = view;
    }

    /**
     * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
     */
    public void initImageView(boolean isFly) {
        // Does nothing unless isFly is true and tabs exist, so it must run after addTab, and after
        // setLineView when isFly is true. The screen width is split evenly among the tabs.
        // Example: tabWidth 270 with a 90 px line image gives an offset of 90.
        final int sz = mTabs.size();
        if (isFly && sz > 0) {
            // 计算整个TabWidget宽度
            tabWidth = context.getResources().getDisplayMetrics().widthPixels / sz;
            // 计算动画图片宽度
            bmpW = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_slide_line).getWidth();

            // 计算图片偏移量
            offset = (tabWidth - bmpW) / 2;
            // 调整图片偏移量
            Matrix matrix = new Matrix();
            // Shifts the image inside lineView by offset so the line starts centred under the
            // first tab.
            matrix.postTranslate(offset, 0);
            lineView.setImageMatrix(matrix);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }



}
