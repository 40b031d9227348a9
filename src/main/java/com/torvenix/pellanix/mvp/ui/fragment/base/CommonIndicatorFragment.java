/*
 * Hosts a tabbed page: a MagicIndicator title strip bound to a ViewPager whose pages are built
 * from page data. Loading starts 300 ms after the view is created. It either shows the offline
 * panel, shows one CommonListFragment for the "listApp" and "tool" page codes, or asks the
 * HomePresenter for the page. showHomeInfo then turns the first template of the first module into
 * tab titles and fragments, held in shared lists that are rebuilt on each load. Tab fragments
 * report their load result over EventBus to slide, which can move the pager to the first
 * successful tab.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.pellanix.basecommonlib.utils.DownloadUrlHelper;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.rx.CallbackSubscriber;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabData;
import com.torvenix.pellanix.mvp.contract.HomeContract;
import com.torvenix.pellanix.mvp.presenter.HomePresenterImpl;
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchGiftFragment;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;
import com.uc.channelsdk.adhost.b.b_2;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

public class CommonIndicatorFragment extends SyvimexFragment implements HomeContract.HomeView {
    private String title;
    private String categoryId;
    /**
     * Created in onCreate with this fragment passed as its view.
     */
    private HomeContract.HomePresenter presenter;
    @BindView(R.id.id_mi_fragment_commonIndicator_magicIndicator)
    MagicIndicator indicatorMagic;
    @BindView(R.id.id_vp_fragment_commonIndicator_fragmentContainer)
    ViewPager fragmentContainerVp;
    private TabTitleAdapter titleAdapter;
    private BmDynamicPageAdapter pagerAdapter;
    private String pageCode;
    private String speed;
    private String selectSelling;
    private String searchKey;
    private String uiId;
    private CommonNavigator navigator;
    private Handler handler;
    /**
     * Cleared and refilled on each tab build, then handed to the pager adapter.
     */
    private List<SyvimexFragment> fragments = new ArrayList<>();
    private final int firstRequestCode = 1001;
    private final int secondRequestCode = 1002;
    /**
     * Index of the title that equals selectSelling, or -1 while none has matched; set in
     * addListTabs.
     */
    private int selectedIndex = -1;
    /**
     * Tab titles in pager order; for the tab builders, entry i names fragments entry i.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Raw data list of the first template, before convertList re-types it.
     */
    List templateData;
    /**
     * Code of the first template; it picks the tab builder and is checked in slide.
     */
    String templateCode;
    @BindView(R.id.commonindicator_loadlose)
    LinearLayout loadLose;
    @BindView(R.id.commonindicator_offline)
    LinearLayout offline;
    /**
     * 保存每个tab的获取数据结果（"1"为成功）
     */
    private Map<String, String> tabResults = new HashMap<>();
    private List<ModelDataInfo> modelDataList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomePresenterImpl(this);
        // Every argument is read here, so the newInstance bundle should carry these keys; a
        // missing key gives null.
        title = getArguments().getString("title");
        categoryId = getArguments().getString("categoryId");
        pageCode = getArguments().getString("pageCode");
        speed = getArguments().getString("speed");
        selectSelling = getArguments().getString("selectSelling");
        searchKey = getArguments().getString("searchKey");
        uiId = getArguments().getString("uiId");
        registerUcListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        handler = new Handler();
        initViews();
        // onDestroyView drops this pending post, so loadContent cannot run after the view is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadContent();
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed loadContent.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bundle should hold the keys read in onCreate, such as title, categoryId and pageCode.
     */
    public static CommonIndicatorFragment newInstance(Bundle bundle) {
        CommonIndicatorFragment cif = new CommonIndicatorFragment();
        cif.setArguments(bundle);
        return cif;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_indicator;
    }

    /**
     * Takes one of four paths. With no network it shows the offline panel and hides the failure
     * panel. The "listApp" and "tool" codes show a single list. "listTabApp" requests a tab page
     * for categoryId. Any other code requests the page by code alone.
     */
    private void loadContent() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
                if (loadLose != null) {
                    loadLose.setVisibility(View.GONE);
                }
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (!TextUtils.equals("listApp", pageCode) && !TextUtils.equals("tool", pageCode)) {
                if (TextUtils.equals("listTabApp", pageCode)) {
                    presenter.requestTabPage(pageCode, categoryId);
                } else {
                    presenter.requestPage(pageCode);
                }
            } else {
                showSingleList();
            }
        }
    }


    /**
     * Uses only module 0, template 0. Six codes share addListTabs, "tabSearch" builds search tabs,
     * and an unknown code leaves both lists empty, so the pager has no pages. The Flowable chains
     * have no schedulers and run synchronously, so titles and fragments are complete before
     * setTitles runs and the list is returned.
     */
    public List<SyvimexFragment> buildTabFragments(BmHomeInfo info) {
        templateCode = info.getModules().get(0).getTemplates().get(0).getCode();
        templateData = info.getModules().get(0).getTemplates().get(0).getData();
        // Clearing first keeps entries from an earlier load out of the new tabs.
        titles.clear();
        fragments.clear();
        switch (templateCode) {
            case "tabTop":
                addListTabs();
                break;
            case "tabKaifu":
                addListTabs();
                break;
            case "tabGameType":
                addListTabs();
                break;
            case "tabSearch": {
                // The Gson round trip turns whatever the raw data holds into BmHomeTabData.
                List<BmHomeTabData> lists = convertList(templateData, new TypeToken<List<BmHomeTabData>>() {
                }.getType());
                Flowable.just(lists)
                        .flatMap(new Function<List<BmHomeTabData>, Publisher<BmHomeTabData>>() {
                            @Override
                            public Publisher<BmHomeTabData> apply(List<BmHomeTabData> list) throws Exception {
                                return Flowable.fromIterable(list);
                            }
                        })
                        .subscribe(new Consumer<BmHomeTabData>() {
                            @Override
                            public void accept(BmHomeTabData data) throws Exception {
                                // Only the "application" and "giftbag" codes add a title and a
                                // fragment.
                                if (TextUtils.equals("application", data.getCode())) {
                                    titles.add(data.getName());
                                    fragments.add(SearchFragment.newInstance(data.getName(), templateCode, data.getCode(), searchKey, uiId, data.getTargetId()));
                                } else if (TextUtils.equals("giftbag", data.getCode())) {
                                    titles.add(data.getName());
                                    fragments.add(SearchGiftFragment.newInstance(data.getName(), 4, uiId, data.getTargetId(), searchKey));
                                }

                            }
                        });
            }
            break;
            case "tabShare":
                addListTabs();
                break;
            case "tabGm":
                addListTabs();
                break;
            case "categoryOrder":
                addListTabs();
                break;
            default:
                break;

        }
        titleAdapter.setTitles(titles);
        return fragments;
    }

    @SuppressLint("CheckResult")
    public void addListTabs() {

        List<BmHomeTabData> lists = convertList(templateData,
                new TypeToken<List<BmHomeTabData>>() {
                }.getType());

        Flowable.just(lists)
                .flatMap(new Function<List<BmHomeTabData>, Publisher<BmHomeTabData>>() {
                    @Override
                    public Publisher<BmHomeTabData> apply(List<BmHomeTabData> list) throws Exception {
                        return Flowable.fromIterable(list);
                    }
                })
                .subscribe(new Consumer<BmHomeTabData>() {
                    @Override
                    public void accept(BmHomeTabData data) throws Exception {
                        fragments.add(CommonListFragment.newInstance(title, data.getName(), templateCode,
                                categoryId, new String[]{data.getTargetId(), String.valueOf(data.getJumpType()),
                                        data.getJumpUrl(), data.getCode(), speed}));
                        titles.add(data.getName());
                    }
                });
        if (!TextUtils.isEmpty(selectSelling)) {
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectSelling, titles.get(i))) {
                    selectedIndex = i;
                }
            }
        }
    }

    /**
     * Used for pages without tabs: one CommonListFragment fills the pager, the title strip ends up
     * hidden, and page 0 is shown.
     */
    public void showSingleList() {
        if (loadLose != null) {
            loadLose.setVisibility(View.GONE);
        }
        if (indicatorMagic != null) {
            indicatorMagic.setVisibility(View.VISIBLE);
        }
        indicatorMagic.setVisibility(View.GONE);

        fragments.clear();
        fragments.add(CommonListFragment.newInstance(title, pageCode, categoryId, speed));
        pagerAdapter.setFragments(fragments);
        titleAdapter.setTitles(titles);
        fragmentContainerVp.setCurrentItem(0);
    }

    /**
     * Serializes the list to JSON and parses it back as typeOfT, so entries of any runtime shape
     * become the requested element type.
     */
    public <T> List<T> convertList(List<T> viewList, Type typeOfT) {
        Gson gson = new Gson();
        String json = gson.toJson(viewList);
        List<T> list = gson.fromJson(json, typeOfT);
        return list;
    }

    /**
     * Must run after view binding, because it uses indicatorMagic, fragmentContainerVp, offline
     * and loadLose without null checks.
     */
    private void initViews() {
        navigator = new CommonNavigator(context);
        titleAdapter = new TabTitleAdapter();
        // The adapter is set on the navigator before the navigator is attached to the indicator.
        navigator.setAdapter(titleAdapter);
        indicatorMagic.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();// must after setNavigator, return LinearLayout
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(context, 15d));
        pagerAdapter = new BmDynamicPageAdapter(getChildFragmentManager());
        fragmentContainerVp.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, instead of re-creating
        // them when swiped back.
        fragmentContainerVp.setOffscreenPageLimit(3);
        // Attaches a page-change listener so pager scrolling and selection drive the indicator.
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                // The panel is hidden first. Then a new thread waits 200 ms, and the emitted item
                // calls loadContent back on the main thread.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }

                            public void reload(String s) {
                                loadContent();
                            }
                        });

            }
        });
        loadLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadLose != null) {
                    loadLose.setVisibility(View.GONE);
                }
                // Same delayed reload as the offline panel, here for the load-failure panel.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }

                            public void reload(String s) {
                                loadContent();
                            }
                        });

            }
        });

    }

    /**
     * 显示首页主/子页面内容
     *
     * @param home
     */
    @Override
    public void showHomeInfo(BmAppInfo home) {
        // Re-enables the host activity's search view whenever a result arrives, whether it
        // succeeded or failed.
        if (context instanceof BmSearchActivity && ((BmSearchActivity) context).getSearchView() != null) {
            ((BmSearchActivity) context).getSearchView().setEnabled(true);
        }
        if (home.isReqResult()) {
            if (loadLose != null) {
                loadLose.setVisibility(View.GONE);
            }
            if (indicatorMagic != null) {
                indicatorMagic.setVisibility(View.VISIBLE);
            }
            BmHomeInfo bmHomeInfo = home.getContent();
            // Tabs are built only when there is at least one module and its first entry has at
            // least one template; otherwise the pager keeps its earlier pages.
            if (bmHomeInfo.getModules()!=null&&bmHomeInfo.getModules().size()>0&&bmHomeInfo.getModules().get(0).getTemplates() != null && bmHomeInfo.getModules().get(0).getTemplates().size() > 0) {
                pagerAdapter.setFragments(buildTabFragments(home.getContent()));
                // selectedIndex comes from addListTabs; for example, selectSelling matching the
                // third title selects page 2.
                if (selectedIndex != -1) {
                    fragmentContainerVp.setCurrentItem(selectedIndex);
                } else {
                    fragmentContainerVp.setCurrentItem(0);
                }

            }
        } else {
            if (loadLose != null) {
                loadLose.setVisibility(View.VISIBLE);
                // The retry button id comes from the com.melvoto resources, so the
                // failure layout must include that view.
                TextView reTry = (TextView) loadLose.findViewById(com.melvoto.R.id.id_tv_defaultPage_loadFailure_reTry);
                // Each failure sets a new listener that replaces the old one. This retry hides the
                // panel and reloads at once, without the 200 ms wait used by the panel's own click
                // handler.
                reTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadLose.setVisibility(View.GONE);
                        loadContent();
                    }
                });
            }
        }
    }


    /**
     * fragment获取数据结果处理
     *
     * @param isLoadSuccess
     */
    @Subscribe
    public void slide(final CommonListFragment isLoadSuccess) {
        // Results are keyed by tab name, so a repeated name overwrites the earlier entry. Once
        // every fragment has reported and the template code is "tabSearch", the pager moves to the
        // first tab in title order whose result is "1".
        tabResults.put(isLoadSuccess.tabName, isLoadSuccess.tabStatus);
        if (tabResults.size() == fragments.size() && templateCode.equals("tabSearch")) {
            for (int i = 0; i < titles.size(); i++) {
                // For example, titles [Apps, Gifts] with results Apps "0" and Gifts "1" select
                // page 1; if no tab reports "1", the page stays as it is.
                if (tabResults.get(titles.get(i)).equals("1")) {
                    fragmentContainerVp.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Gives the CommonNavigator one title view per entry and a single underline indicator.
     */
    private class TabTitleAdapter extends CommonNavigatorAdapter {
        List<String> titles;

        /**
         * Keeps the given list itself rather than a copy. More than four titles turn adjust mode
         * off so the titles scroll; four or fewer turn it on so they spread across the width. For
         * example, 5 titles scroll.
         */
        public void setTitles(List<String> titles) {
            this.titles = titles;
            if (getCount() > 4) {
                navigator.setAdjustMode(false);
            } else {
                navigator.setAdjustMode(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            // A null list yields a blank title view; getCount already reports 0 in that case.
            if (titles == null) {
                return titleView;
            }
            titleView.setText(titles.get(index));
            titleView.setNormalColor(ContextCompat.getColor(CommonIndicatorFragment.this.context, com.torvenix.downloadframework.R.color.gray_808080));
            titleView.setSelectedColor(ContextCompat.getColor(CommonIndicatorFragment.this.context, R.color.color_00b6ec));

            // A tap selects the page at this index and sends a TCAgent event labeled with the
            // fragment title and the tab name.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentContainerVp.setCurrentItem(index);

                    TCAgent.onEvent(CommonIndicatorFragment.this.context, "Tab栏目点击", title + "-" + titles.get(index));
                }
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {

            // A rounded line of fixed 40 dp width, drawn in the same color as the selected title.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(10f);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 40d));
            indicator.setColors(ContextCompat.getColor(CommonIndicatorFragment.this.context, R.color.color_00b6ec));
            return indicator;
        }
    }

    /**
     * When called, shows a toast and opens a download page through ACTION_VIEW. It uses the
     * helper's URL when that is non-empty and matches Patterns.WEB_URL, and a fixed fallback URL
     * otherwise. It always returns true.
     */
    private b_2.a_2 ucListener = new b_2.a_2() {
        @Override
        public boolean a(com.uc.channelsdk.adhost.b.a_2 ucInfo) {
            ToastUtils.showToast(CommonIndicatorFragment.this.getActivity(), "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = !TextUtils.isEmpty(DownloadUrlHelper.getUcDownloadUrl()) && Patterns.WEB_URL.matcher(DownloadUrlHelper.getUcDownloadUrl()).matches()
                    ? Uri.parse(DownloadUrlHelper.getUcDownloadUrl()) : Uri.parse("http://down2.uc.cn/uclite/down.php?id=245&pub=YOUR_PUB_ID");
            intent.setData(content_url);
            startActivity(intent);
            return true;
        }
    };

    /**
     * Called from onCreate, so the listener is registered before any view exists.
     */
    private void registerUcListener() {
        b_2.a().a(ucListener);
    }
}
