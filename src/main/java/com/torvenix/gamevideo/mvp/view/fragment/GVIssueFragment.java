/*
 * Hosts three pages in a ViewPager: the released, audit and draft fragments, each behind a
 * clickable tab header whose title and count labels are highlighted together. Tapping a header or
 * swiping keeps the pager page and the highlighted tab in step, and each later page selection logs
 * a tracking event and stops the released list's playback. Count labels are filled by updateCounts
 * and updateDraftCount; the latter is also fed by numeric String events from EventBus. For the
 * "playReview" value to open the audit page first, setSource must be called before initData.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.mvp.view.adapter.GVIssueVpAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;

import com.torvenix.pellanix.basecommons.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GVIssueFragment extends BaseGameVideoFragment implements View.OnClickListener {

    public ViewPager viewPager;
    public RelativeLayout releasedLayout, auditLayout,draftLayout;
    public TextView releasedTab, releasedCount, auditTab, auditCount;
    public TextView draftTab, draftCount;
    public TextView releasedHint, auditHint;
    public String source;
    public GVReleasedFragment releasedFragment;
    public DraftFragment draftFragment;
    public GVAuditFragment auditFragment;

    /**
     * Receives every String posted on the default EventBus, such as the count DraftFragment posts
     * after a delete. The string must be a decimal integer, since Integer.parseInt throws
     * otherwise.
     */
    @Subscribe
    public void DraftEvent(String count) {
        updateDraftCount(Integer.parseInt(count));
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);//订阅
        List<BaseGameVideoFragment> fragments = new ArrayList<>();

        // Child fragments are created only once per instance, so a repeated initData reuses them.
        if (releasedFragment == null) {
            releasedFragment = new GVReleasedFragment();
        }
        if (auditFragment == null) {
            auditFragment = new GVAuditFragment();
        }
        if (draftFragment == null) {
            draftFragment = new DraftFragment();
        }

        fragments.clear();
        fragments.add(releasedFragment);
        fragments.add(auditFragment);
        fragments.add(draftFragment);
        GVIssueVpAdapter fragmentAdapter = new GVIssueVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 keeps every child alive, so their EventBus subscriptions
        // and loaded lists survive tab switches.
        viewPager.setOffscreenPageLimit(3);
        // The initial page is chosen before the listeners are added, so this first selection logs
        // no tracking event and does not stop playback.
        if (!TextUtils.isEmpty(source) && source.equals("playReview")) {
            viewPager.setCurrentItem(1);
            selectTab(auditTab, auditCount);
        } else {
            selectTab(releasedTab, releasedCount);
            viewPager.setCurrentItem(0);
        }

        viewPager.addOnPageChangeListener(pageChangeListener);
        // Any page change stops playback in the released list
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for every selection, including the released page itself. videoPlayer is
                // guarded against null before it is stopped.
                releasedFragment.stopPlay();
                if (releasedFragment.videoPlayer != null) {
                    releasedFragment.videoPlayer.stop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Maps page positions 0, 1 and 2 to the released, audit and draft tabs, the same order used by
     * the fragment list and by onClick.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                TrackUtils.onEvent(getHostActivity(), "我的短视频主页", "已发布");
                selectTab(releasedTab, releasedCount);
            } else if (position == 1) {
                TrackUtils.onEvent(getHostActivity(), "我的短视频主页", "审核中");
                selectTab(auditTab, auditCount);
            } else if (position == 2) {
                TrackUtils.onEvent(getHostActivity(), "我的短视频主页", "草稿箱");
                selectTab(draftTab, draftCount);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @Override
    public void initView() {
        viewPager = findView(R.id.vp_gv_issue_contain);
        releasedLayout = findView(R.id.rl_gv_issue_released);
        auditLayout = findView(R.id.rl_gv_issue_audit);
        draftLayout = findView(R.id.rl_gv_issue_drafts);
        releasedTab = findView(R.id.tv_gv_issue_released);
        releasedCount = findView(R.id.tv_gv_issue_num_released);
        auditTab = findView(R.id.tv_gv_issue_audit);
        auditCount = findView(R.id.tv_gv_issue_num_audit);
        draftTab = findView(R.id.tv_gv_issue_drafts);
        draftCount = findView(R.id.tv_gv_issue_num_drafts);
        releasedLayout.setOnClickListener(this);
        auditLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
    }


    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Highlights the tab first and then moves the pager. When the page actually changes,
        // pageChangeListener highlights the same tab again and logs the event.
        int id = v.getId();
        if (id == R.id.rl_gv_issue_released) {
            selectTab(releasedTab, releasedCount);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.rl_gv_issue_audit) {
            selectTab(auditTab, auditCount);
            viewPager.setCurrentItem(1);
        } else if (id == R.id.rl_gv_issue_drafts) {
            selectTab(draftTab, draftCount);
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears all six labels first so that exactly one title and count pair stays selected.
     */
    private void selectTab(TextView tab, TextView count) {
        releasedTab.setSelected(false);
        releasedCount.setSelected(false);
        auditTab.setSelected(false);
        auditCount.setSelected(false);
        draftTab.setSelected(false);
        draftCount.setSelected(false);
        tab.setSelected(true);
        count.setSelected(true);
    }

    /**
     * Below 10000 the value is shown as a whole number; otherwise it is shown in units of ten
     * thousand with one decimal and a "w" suffix. For example, 9999 gives "9999", while 12345
     * becomes 1.2345 and then "1.2w".
     */
    public String formatCount(float count) {
        if (count < 10000) {
            return String.valueOf((int) count);
        } else {
            return String.format("%.1f", count / 10000) + "w";
        }

    }

    public void updateDraftCount(int count) {
        // Guarded against a null label, so calls that arrive before initView are ignored.
        if (draftCount != null) {
            draftCount.setText("(" + formatCount(count) + ")");
        }
    }

    /**
     * Unlike updateDraftCount, this does not check the labels, so it must only be called after
     * initView.
     */
    public void updateCounts(int releasedCount, int auditCount) {
        this.releasedCount.setText("(" + formatCount(releasedCount) + ")");
        this.auditCount.setText("(" + formatCount(auditCount) + ")");
    }
}
