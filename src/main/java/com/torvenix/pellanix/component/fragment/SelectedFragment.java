/*
 * Hosts the community page: a tab strip over a ViewPager, with tabs built from community data
 * loaded by a CommunityPresenter. onViewCreated creates the presenter with this fragment as its
 * CommunityView and starts a 1500 ms timer whose callback requests the data. The show* callbacks
 * switch among the progress bar, the content, the offline panel and the load-failure panel.
 * showCommunity rebuilds the tab lists before initViewPager attaches the adapter and indicator.
 * The avatar and the notice dot are refreshed from SystemUserCache on each resume and on a login
 * event, and tapping either error panel retries the load.
 */
package com.torvenix.pellanix.component.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.a.f.Consumer;
import b.a.k_2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.i;

import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.forum.ui.presenter.CommunityPresenter;
import com.pellanix.forum.ui.view.CommunityView;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.util.ScreenUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.b.a.a_2;
import net.lucode.hackware.magicindicator.b.b.a.c_2;
import net.lucode.hackware.magicindicator.b.b.d.e;

import org.greenrobot.eventbus.Subscribe;

public class SelectedFragment extends InjectFragment implements CommunityView {
    @BindView(R.id.selected_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.mi_selected_indicator)
    MagicIndicator mIndicator;
    /* 上面消息提示 */
    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    /* 头像 */
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;
    @BindView(R.id.ll_selected)
    LinearLayout mLl_content;
    @BindView(R.id.pb_selected_progressbar)
    CommonProgressBar progressbar;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    /**
     * Mirrors the complete flag of the most recent LoginComplete event.
     */
    private boolean loggedIn = false;
    /**
     * showCommunity fills tabTitles and tabFragments in step, so position i in one matches
     * position i in the other. The indicator reads the titles and the pager adapter reads the
     * fragments.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private a_2 navigatorAdapter;
    private PersonalFragmentAdapter pagerAdapter;
    private CommunityPresenter presenter;
    private List<CommunityBean.DataEntity> dataEntities;

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_selected_detail;
    }


    @OnClick(R.id.id_iv_fragment_manager_userCenter)
    public void gouserCenter() {
        // The side menu belongs to MainActivity. Under any other host the tap neither logs an
        // event nor does anything else.
        if (mActivity instanceof MainActivity) {
            TCAgent.onEvent(mActivity, "左上角头像点击", "社区");
            ((MainActivity) mActivity).toggleSideMenu();
        }

    }

    @OnClick(R.id.layout_section)
    public void goSection() {
        TCAgent.onEvent(getContext(),"社区-发帖");
        // Opens the post editor, expecting a result under request code 1.
        startActivityForResult(new Intent(getContext(), AddDiscussActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams() {
        // Full width, with the height set to the status bar height that ScreenUtils measures for
        // the current activity.
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before the timer starts, so it is already set when the delayed
        // callback or a retry tap calls loadData.
        presenter = new CommunityPresenter(getContext(), this);
        //延迟1.5秒后加载社区数据
        k_2.b(1500L, TimeUnit.MILLISECONDS)
                .a(b.a.a.b.a_2.a())
                .k(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.loadData();
                    }
                });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // showCommunity builds a new adapter on every call, so a reload replaces the previous tab
        // fragments rather than adding to them.
        pagerAdapter = new PersonalFragmentAdapter(getChildFragmentManager());
        // initIndicator reads tabTitles, which showCommunity has already filled, so the strip and
        // the pager show the same number of tabs.
        initIndicator();
        pagerAdapter.setFragments(tabFragments);
        // Keeps one page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page switch only acts when i.c() returns a player. With none, changing tabs
                // has no side effect.
                if (i.c() != null) {
                    {
                        JZVideoPlayer player = i.c();
                        if (player.I != 2) {
                            if (player.H == 3 || player.H == 1) {//如果当前正在播放
                                JZVideoPlayerStandard.e();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 监听登录事件
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        // As a sticky subscriber, it also receives, once registered, the last LoginComplete posted
        // before registration. A login that finished earlier therefore still updates the avatar
        // and the dot.
        if (loginComplete.complete) {
            updateHeadImage(SystemUserCache.getSystemUserCache().userLevel);
            loggedIn = true;
            updateRedPoint();
        } else {
            loggedIn = false;
        }
    }

    private void initIndicator() {
        // a() returns the tab count, or 0 if tabTitles is null. a(Context, int) builds the title
        // view for one tab, and a(Context) builds the indicator drawn under the titles.
        navigatorAdapter = new a_2() {
            @Override
            public int a() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, final int index) {
                e clipPagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.b_2(context);
                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextSize(15);
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(context, com.torvenix.downloadframework.R.color.gray_808080));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.primary_color));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index ties each title to the pager page at the same
                        // position in tabFragments.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public c_2 a(Context context) {
                net.lucode.hackware.magicindicator.b.b.b.b_2 indicator = new net.lucode.hackware.magicindicator.b.b.b.b_2(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);

                indicator.setLineWidth(net.lucode.hackware.magicindicator.b.b_2.a(context, 70));
                indicator.setColors(ContextCompat.getColor(context, R.color.primary_color));

                return indicator;
            }
        };
        net.lucode.hackware.magicindicator.b.b.a_2 commonNavigator = new net.lucode.hackware.magicindicator.b.b.a_2(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(net.lucode.hackware.magicindicator.b.b_2.a(getContext(), 15));
        net.lucode.hackware.magicindicator.e.a(mIndicator, mViewPager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a changed avatarUrl or tel appears when the user returns
        // from another screen.
        updateHeadImage(SystemUserCache.getSystemUserCache().userLevel);
        updateRedPoint();
    }

    private void updateRedPoint() {
        // The dot shows only for a logged-in user whose cached tel is empty. It is hidden when the
        // user is logged out or a tel is present.
        if (SystemUserCache.getSystemUserCache().getLoginStatus() && TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化头像
     */
    public void updateHeadImage(String level) {
        // An empty level or "0" maps to 1. Any other value must parse as an integer, or
        // Integer.parseInt throws NumberFormatException. For example, level "3" with no avatarUrl
        // shows getLevelHeadRes(3). A non-empty avatarUrl always wins over the level and is loaded
        // with weidenglu_touxiang as the drawable argument.
        int levelInt;
        //默认显示一级头像
        if (TextUtils.isEmpty(level) || TextUtils.equals(level, "0")) {
            levelInt = 1;
        } else {
            levelInt = Integer.parseInt(level);
        }
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().avatarUrl)) {
            ImageLoader.loadHeadImage(getActivity(), headImgView, SystemUserCache.getSystemUserCache().avatarUrl, R.drawable.weidenglu_touxiang);
        } else {
            headImgView.setImageResource(ImageLoader.getLevelHeadRes(levelInt));
        }
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        // Checked because the binder's clearFields sets this field to null. The reload runs either
        // way.
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.loadData();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        // Follows the offline retry, but for the load-failure panel.
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.loadData();
    }


    @Override
    public void showLoading(String msg) {
        // The binder's clearFields sets the bound views to null, so every callback here skips a
        // view that is already gone. showLoading hides the content and both error panels, then
        // starts the progress animation.
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.startProgress();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty(String msg) {


    }

    @Override
    public void showCommunity(CommunityBean communityBean) {
        // Success stops the progress bar, hides both error panels and shows the content before the
        // tabs are built.
        if (progressbar != null) {
            progressbar.stopProgress();
            progressbar.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.VISIBLE);
        }
        // Without the pager or indicator there is nowhere to show tabs. The panel states set above
        // stay in effect, but the tab lists are left untouched.
        if (mViewPager == null || mIndicator == null) {
            return;
        }
        // Both lists are cleared first so a reload rebuilds the tabs from scratch.
        tabTitles.clear();
        tabFragments.clear();
        // data and each entry's tab_state are dereferenced without checks, so both must be
        // non-null.
        dataEntities = communityBean.data;
        // tab_state "1", "2" and "3" select RecommendFragment, WateringFragment and
        // CommunityDetailFragment, each given b_forum_id as a string. Any other state adds no tab.
        for (int i = 0; i < dataEntities.size(); i++) {
            CommunityBean.DataEntity dataEntity = dataEntities.get(i);
            //推荐
            if (dataEntity.tab_state.equals("1")) {
                tabTitles.add(dataEntity.tab_name);
                tabFragments.add(RecommendFragment.newInstance(String.valueOf(dataEntity.b_forum_id)));
                //灌水
            } else if (dataEntity.tab_state.equals("2")) {
                tabTitles.add(dataEntity.tab_name);
                tabFragments.add(WateringFragment.newInstance(String.valueOf(dataEntity.b_forum_id)));
                //普通论坛
            } else if (dataEntity.tab_state.equals("3")) {
                tabTitles.add(dataEntity.tab_name);
                tabFragments.add(CommunityDetailFragment.newInstance(String.valueOf(dataEntity.b_forum_id)));
            }

            // The loop stops after index 3, so at most four entries are examined and at most four
            // tabs are made. An entry with an unknown state still uses up a slot. For example,
            // states 1, 5, 2, 3, 3 give three tabs, because the fifth entry is never reached.
            if (i >= 3) {
                break;
            }
        }
        // Runs only after both lists are final, since the adapters read them.
        initViewPager();
    }

    @Override
    public void showLoadError(String msg) {
        // A load failure shows only the load-failure panel, and tapping it calls
        // onRetryforLoadLose.
        if (progressbar != null) {
            progressbar.stopProgress();
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError(String msg) {
        if (progressbar != null) {
            progressbar.stopProgress();
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }

        // The current connectivity picks the panel. With no network the offline panel shows;
        // otherwise the error is handled as a load failure and the load-failure panel shows.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }
}
