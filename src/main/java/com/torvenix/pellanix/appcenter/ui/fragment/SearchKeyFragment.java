/*
 * Shows one search panel chosen by an int argument: history mode lists saved search keys as
 * tappable chips from the local database and requests hot-search templates, while keyword and H5
 * modes hide those lists and request fuzzy suggestions for the passed keyword. lazyInit registers
 * the load-state service, then builds the adapters and the welfare countdown ball, then reads the
 * arguments and fires the request. The LiveData observers set up in observe fill the adapters and
 * switch the load state to success. Tapping a chip or a suggestion emits a ReplaceFragment and
 * stores the key through the shared SearchEntityDao, and download callbacks refresh items in the
 * hot-search adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.pellanix.greendaolib.db.SearchEntityDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment;
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBinding;
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.appcenter.ui.adapter.search.FuzzySearchAdapter;
import com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM;
import com.torvenix.pellanix.basecommons.utils.ViewUtilsKt;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.nex3z.flowlayout.FlowLayout;
import com.noober.background.drawable.DrawableCreator;

import app.common.base.config.AppConstants;
import app.common.base.core.utils.CountDownHelper;
import app.common.base.core.utils.DensityUtils;
import app.common.base.core.utils.DeviceUtils;
import app.common.base.core.utils.ImageLoadUtils;
import app.common.base.core.utils.JumpUtils;
import app.common.base.core.utils.RequestParamsUtils;
import app.common.base.core.view.dialog.ConfirmDialog;
import app.common.base.core.view.dialog.ConfirmDialogs;
import app.common.base.state.callback.LoadingCallback;
import app.common.download.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import u.b.a.c_2;

/**
 * 搜索关键词fragment
 */
public final class SearchKeyFragment extends BaseObserverLazyFragment<FragmentSearchKeyBinding> implements OnItemClickListener {

    /**
     * Single holder of the factory method and of accessors for the mutable type codes below.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Bundle key under which newInstance stores the panel type; loadData reads the type from it
     * for every mode, not only H5.
     */
    @NotNull
    public static final String h5GameSearchArgKey = "isH5GameSearch";
    /**
     * Bundle key for the keyword; newInstance always stores it, but loadData reads it only for the
     * keyword and H5 types.
     */
    @NotNull
    public static final String searchKeyArgKey = "search_key";
    /**
     * Panel type codes compared with == in loadData and getFuzzySearchList, so they must stay
     * distinct. They are mutable statics with setters in Companion, and changing one at runtime
     * changes how already stored arguments are read.
     */
    public static int typeHistory = 1;
    public static int typeKeyword = 2;
    public static int typeHot = 3;
    public static int typeH5 = 4;

    /**
     * Set in initViewModel; observe and loadData null-check it, so if observe ran before it was
     * set no observer would be registered and no error would show.
     */
    @Nullable
    public SearchKeyVM searchKeyVM;

    //本地搜索历史数据类
    @Nullable
    public SearchEntityDao searchEntityDao;

    /**
     * Suggestion adapter created in initRecyclerView; its item clicks are delivered to onItemClick
     * of this fragment.
     */
    @Nullable
    public FuzzySearchAdapter fuzzySearchAdapter;

    /**
     * Keyword from the arguments for keyword and H5 types; sent as the request keyword and handed
     * to the adapter through setKeyword before each new list.
     */
    @Nullable
    public String searchParams;

    /**
     * Panel type from the arguments. It stays 0 when there are no arguments; 0 matches none of the
     * default codes, so loadData then shows nothing special and sends no request.
     */
    public int type;

    /**
     * True while the history flow is expanded to expandedMaxRows; the more button reads and flips
     * it on each tap.
     */
    public boolean isRetract;

    /**
     * Hot-search adapter created in initRecyclerView; getHotSearchData fills it and the download
     * callbacks update its items.
     */
    @Nullable
    public HomeMultipleItemRvAdapter mAdapter;

    /**
     * 顶部漂浮条是否关闭
     */
    public boolean mIsFloatViewClose;

    /**
     * LoadSir wrapper around the scroll view, registered in onLoadOnClick; both observers and the
     * hot branch of loadData call showSuccess on it.
     */
    @Nullable
    public LoadService<?> loadService;

    /**
     * Countdown started by addNewbieExpireWelfareBall and cancelled in onDestroy so it stops
     * writing into the views.
     */
    @Nullable
    private CountDownTimer welfareTimer;

    @Override
    @NotNull
    public Integer getLayoutId() {
        return R.layout.fragment_search_key;
    }

    @Override
    public void initViewModel() {
        searchKeyVM = getFragmentViewModel(SearchKeyVM.class);
    }

    /**
     * Registers two observers on the view model. Each one first switches the load state to
     * success, so any response, even an empty one, removes the loading view.
     */
    @Override
    public void observe() {
        super.observe();
        SearchKeyVM viewModel = this.searchKeyVM;
        if (viewModel != null) {
            LiveData fuzzySearchData = viewModel.getFuzzySearchData();
            if (fuzzySearchData != null) {
                // The keyword is set on the adapter before the new list, so the rows bound by
                // setNewInstance see the current keyword. A null list leaves the previous rows in
                // place.
                fuzzySearchData.observe(this, (Observer<List>) list -> {
                    LoadService<?> service = this.loadService;
                    if (service != null) {
                        service.showSuccess();
                    }
                    if (list != null) {
                        String keyword = this.searchParams;
                        if (keyword != null) {
                            FuzzySearchAdapter adapter = this.fuzzySearchAdapter;
                            if (adapter != null) {
                                adapter.setKeyword(keyword);
                            }
                        }
                        BaseQuickAdapter adapter = this.fuzzySearchAdapter;
                        if (adapter != null) {
                            adapter.setNewInstance(list);
                        }
                    }
                });
            }
        }

        SearchKeyVM hotViewModel = this.searchKeyVM;
        if (hotViewModel != null) {
            LiveData hotSearchData = hotViewModel.getHotSearchData();
            if (hotSearchData != null) {
                // The hot list is shown only when the bean carries at least one template; a null
                // bean, null templates and an empty list all end with the list hidden.
                hotSearchData.observe(this, (Observer<DataHomeContentBean>) bean -> {
                    LoadService<?> service = this.loadService;
                    if (service != null) {
                        service.showSuccess();
                    }
                    // handled stays false only when the bean is null or the second getTemplates
                    // read returns null; the fallback below then hides the list.
                    boolean handled = false;
                    if (bean != null) {
                        List<BmHomeNewTemplates> templates = bean.getTemplates();
                        if ((templates != null ? templates.size() : 0) <= 0) {
                            FragmentSearchKeyBinding baseBinding = getBaseBinding();
                            RecyclerView hotSearchView = baseBinding != null ? baseBinding.rvHotSearch : null;
                            if (hotSearchView != null) {
                                hotSearchView.setVisibility(View.GONE);
                            }
                            handled = true;
                        } else {
                            List<BmHomeNewTemplates> hotTemplates = bean.getTemplates();
                            if (hotTemplates != null) {
                                getHotSearchData(hotTemplates);
                                FragmentSearchKeyBinding baseBinding = getBaseBinding();
                                RecyclerView hotSearchView = baseBinding != null ? baseBinding.rvHotSearch : null;
                                if (hotSearchView != null) {
                                    hotSearchView.setVisibility(View.VISIBLE);
                                }
                                handled = true;
                            }
                        }
                    }
                    if (!handled) {
                        FragmentSearchKeyBinding baseBinding = getBaseBinding();
                        RecyclerView hotSearchView = baseBinding != null ? baseBinding.rvHotSearch : null;
                        if (hotSearchView != null) {
                            hotSearchView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void lazyInit() {
        // Order matters: the load service must exist before loadData, whose hot branch calls
        // showSuccess on it, and the adapters from initView must exist before the observers push
        // data into them.
        onLoadOnClick();
        initView();
        loadData();
    }

    /**
     * Opens the history DAO, reads type and keyword from the arguments, sets which panels are
     * visible, then starts the request that fits the type.
     */
    private void loadData() {
        searchEntityDao = SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, which leaves type at a value none
            // of the branches below handle.
            int argType = arguments.getInt(h5GameSearchArgKey);
            type = argType;
            if (argType == typeKeyword || argType == typeH5) {
                searchParams = arguments.getString(searchKeyArgKey);
            }
        }

        // Each non-history type hides both the history block and the hot list and shows only the
        // suggestion list.
        if (type == typeHot || type == typeKeyword || type == typeH5) {
            FragmentSearchKeyBinding baseBinding = getBaseBinding();
            RelativeLayout historyLayout = baseBinding != null ? baseBinding.rlSearchHistory : null;
            if (historyLayout != null) {
                historyLayout.setVisibility(View.GONE);
            }

            FragmentSearchKeyBinding hotBinding = baseBinding;
            ViewGroup hotSearchView = hotBinding != null ? hotBinding.rvHotSearch : null;
            if (hotSearchView != null) {
                hotSearchView.setVisibility(View.GONE);
            }

            FragmentSearchKeyBinding fuzzyBinding = baseBinding;
            ViewGroup fuzzySearchView = fuzzyBinding != null ? fuzzyBinding.rvFuzzySearch : null;
            if (fuzzySearchView != null) {
                fuzzySearchView.setVisibility(View.VISIBLE);
            }
        }

        // History mode requests page 1 of the hot templates and rebuilds the chips from the
        // database.
        if (type == typeHistory) {
            //初始化数据拉取
            Map<String, String> params = RequestParamsUtils.INSTANCE.buildCommonParams(getContext());
            params.put("pageNum", "1");
            SearchKeyVM viewModel = this.searchKeyVM;
            if (viewModel != null) {
                viewModel.getSearchTemplates("newsearch", params);
            }

            List<SearchEntity> histories = getLocalSearchHistory();
            if (histories.size() > 0) {
                FragmentSearchKeyBinding baseBinding = getBaseBinding();
                if (baseBinding != null) {
                    FlowLayout historyFlow = baseBinding.flHistory;
                    if (historyFlow != null) {
                        // Clears chips from an earlier load so entries are not added twice.
                        historyFlow.removeAllViews();
                    }
                }

                FragmentSearchKeyBinding rowsBinding = baseBinding;
                FlowLayout historyFlow = rowsBinding != null ? rowsBinding.flHistory : null;
                if (historyFlow != null) {
                    // Starts collapsed; the more button toggles between collapsedMaxRows and
                    // expandedMaxRows.
                    historyFlow.setMaxRows(AppConstants.collapsedMaxRows);
                }

                // addTextView inserts each chip at index 0, so the ascending list [a(t=1), b(t=2),
                // c(t=3)] ends up shown as c, b, a: newest first.
                for (SearchEntity search : histories) {
                    addTextView(search);
                }

                // The row count is read after a 500 ms delay, giving the just-added chips a layout
                // pass before updateButtonVisibility decides on the more button.
                new Handler().postDelayed(this::updateButtonVisibility, 500L);
            } else {
                // No saved entries: the whole history block is hidden.
                FragmentSearchKeyBinding baseBinding = getBaseBinding();
                RelativeLayout historyLayout = baseBinding != null ? baseBinding.rlSearchHistory : null;
                if (historyLayout != null) {
                    historyLayout.setVisibility(View.GONE);
                }
            }
        } else if (type != typeKeyword && type != typeH5) {
            // Hot type sends no request here and only clears the loading state.
            if (type == typeHot) {
                LoadService<?> service = this.loadService;
                if (service != null) {
                    service.showSuccess();
                }
            }
        } else {
            // Keyword and H5 types both fetch suggestions.
            getFuzzySearchList();
        }
    }

    /**
     * Builds page 1 of the fuzzy query with the keyword (empty string when null) and the app
     * version code; H5 adds terminal=h5. Nothing is sent while the fragment is not attached to an
     * activity.
     */
    private void getFuzzySearchList() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Map<String, String> params = RequestParamsUtils.INSTANCE.buildCommonParams(activity);
            String keyword = this.searchParams;
            params.put("keyword", keyword == null ? "" : keyword);
            params.put("pageNum", "1");
            params.put("versionNo", String.valueOf(DeviceUtils.getVersionCode(activity)));
            if (type == typeH5) {
                params.put("terminal", "h5");
            }

            SearchKeyVM viewModel = this.searchKeyVM;
            if (viewModel != null) {
                viewModel.getFuzzySearchList(params);
            }
        }
    }

    // Saved searches ordered by search time, with repeated keys dropped
    private List<SearchEntity> getLocalSearchHistory() {
        // A missing DAO and an empty table both give a new empty list.
        SearchEntityDao dao = this.searchEntityDao;
        List<SearchEntity> entities = dao != null ? dao.loadAll() : null;
        if (entities != null && entities.size() > 0) {
            if (entities.size() > 1) {
                // sortWith reorders the list returned by loadAll in place, earliest searchTime
                // first; a single entry needs no sort.
                CollectionsKt.sortWith(entities, new SearchTimeComparator());
            }

            // The last occurrence of a key wins. Since the list is sorted ascending, the newest
            // entry for a repeated key is the one kept, and the result stays ascending.
            HashSet<String> keys = new HashSet<>();
            ArrayList<SearchEntity> distinctEntities = new ArrayList<>();
            // Example: [x(t=1), y(t=2), x(t=3)] is walked as x(3) kept, y(2) kept, x(1) skipped,
            // and inserting at index 0 yields [y(2), x(3)].
            for (SearchEntity entity : CollectionsKt.reversed(entities)) {
                if (keys.add(entity.getKey())) {
                    distinctEntities.add(0, entity);
                }
            }
            return CollectionsKt.toMutableList((Collection<SearchEntity>) distinctEntities);
        }
        return new ArrayList<>();
    }

    //初始化adapter
    private void initRecyclerView() {
        // The three blocks below each null-check the same binding through separate aliases.
        FragmentSearchKeyBinding baseBinding = getBaseBinding();
        if (baseBinding != null) {
            RecyclerView hotSearchView = baseBinding.rvHotSearch;
            if (hotSearchView != null) {
                // Nested scrolling is turned off for the hot list, so it does not take part in
                // nested scrolls with its parent.
                hotSearchView.setLayoutManager(new LinearLayoutManager(getContext()));
                hotSearchView.setNestedScrollingEnabled(false);
                // The new adapter is also stored in mAdapter in the same expression, which
                // getHotSearchData and the download callbacks rely on.
                hotSearchView.setAdapter(mAdapter = new HomeMultipleItemRvAdapter(1100, null));
            }
        }

        FragmentSearchKeyBinding fuzzyBinding = baseBinding;
        if (fuzzyBinding != null) {
            RecyclerView fuzzySearchView = fuzzyBinding.rvFuzzySearch;
            if (fuzzySearchView != null) {
                fuzzySearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
                fuzzySearchView.setAdapter(fuzzySearchAdapter = new FuzzySearchAdapter());
                BaseQuickAdapter adapter = fuzzySearchAdapter;
                if (adapter != null) {
                    adapter.setOnItemClickListener(this);
                }
            }
        }

        FragmentSearchKeyBinding scrollBinding = baseBinding;
        if (scrollBinding != null) {
            GradationScrollView scrollView = scrollBinding.scrollView;
            if (scrollView != null) {
                // The scroll view's vertical position y drives the slide of the welfare ball.
                scrollView.setScrollViewListener((view, x, y, oldX, oldY) -> doFloatingViewAnimation(y));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Adapters come first, then the welfare ball, then click handlers for clearing and
        // expanding the history; all handlers are set only while a context exists.
        initRecyclerView();
        addNewbieExpireWelfareBall();
        Context context = getContext();
        if (context != null) {
            FragmentSearchKeyBinding baseBinding = getBaseBinding();
            if (baseBinding != null) {
                ImageButton clearButton = baseBinding.ibClearHistory;
                if (clearButton != null) {
                    clearButton.setOnClickListener(view -> showClearHistoryDialog(context));
                }
            }

            FragmentSearchKeyBinding moreBinding = baseBinding;
            if (moreBinding != null) {
                AppCompatImageButton moreButton = moreBinding.ibHistoryMore;
                if (moreButton != null) {
                    // Each tap flips between the two row limits and swaps the icon: expanded shows
                    // the retract icon, collapsed shows the expand icon. isRetract records which
                    // state is current.
                    ViewUtilsKt.setOnNoRepeatClickListener(moreButton, 0L, (Function1<View, Unit>) it -> {
                        FlowLayout historyFlow = null;
                        if (isRetract) {
                            FragmentSearchKeyBinding flowBinding = baseBinding;
                            if (flowBinding != null) {
                                historyFlow = flowBinding.flHistory;
                            }
                            if (historyFlow != null) {
                                historyFlow.setMaxRows(AppConstants.collapsedMaxRows);
                            }

                            FragmentSearchKeyBinding buttonBinding = baseBinding;
                            if (buttonBinding != null) {
                                AppCompatImageButton button = buttonBinding.ibHistoryMore;
                                if (button != null) {
                                    button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_history_expand));
                                }
                            }

                            isRetract = false;
                        } else {
                            FragmentSearchKeyBinding flowBinding = baseBinding;
                            if (flowBinding != null) {
                                historyFlow = flowBinding.flHistory;
                            }
                            if (historyFlow != null) {
                                historyFlow.setMaxRows(AppConstants.expandedMaxRows);
                            }

                            FragmentSearchKeyBinding buttonBinding = baseBinding;
                            if (buttonBinding != null) {
                                AppCompatImageButton button = buttonBinding.ibHistoryMore;
                                if (button != null) {
                                    button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_history_retract));
                                }
                            }

                            isRetract = true;
                        }
                        return Unit.INSTANCE;
                    }, 1, null);
                }
            }
        }
    }

    /**
     * Two-button confirm dialog. Only the callback value 3 deletes every saved search and hides
     * the history block; the chips stay in the flow but are hidden with the block.
     */
    private void showClearHistoryDialog(Context context) {
        ConfirmDialogs.INSTANCE.createTwoButtonDialog(context, getString(R.string.warm_prompt),
                getString(R.string.clear_history),
                getString(R.string.cancel),
                getString(R.string.confirm), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onViewClick(@Nullable ConfirmDialog dialog, int which) {
                if (which == 3) {
                    SearchEntityDao dao = searchEntityDao;
                    if (dao != null) {
                        dao.deleteAll();
                    }
                    FragmentSearchKeyBinding baseBinding = getBaseBinding();
                    RelativeLayout historyLayout = baseBinding != null ? baseBinding.rlSearchHistory : null;
                    if (historyLayout != null) {
                        historyLayout.setVisibility(View.GONE);
                    }
                }
            }
        }).show();
    }

    /**
     * The ball is shown only when an icon URL is set and its end time is still ahead of
     * AppConstants.currentTimestamp; for example end 10,000 and now 4,000 gives a 6,000 countdown.
     */
    private void addNewbieExpireWelfareBall() {
        if (!TextUtils.isEmpty(AppConstants.welfareBallIcon)
                && AppConstants.welfareBallEndTime > AppConstants.currentTimestamp.longValue()) {
            FragmentSearchKeyBinding baseBinding = getBaseBinding();
            RelativeLayout welfareLayout = baseBinding != null ? baseBinding.rlWelfareBall : null;
            if (welfareLayout != null) {
                welfareLayout.setVisibility(View.VISIBLE);
            }

            Context context = getContext();
            String iconUrl = AppConstants.welfareBallIcon;
            FragmentSearchKeyBinding iconBinding = baseBinding;
            ImageLoadUtils.loadImage(context, iconUrl, iconBinding != null ? iconBinding.ivWelfareBall : null);
            long endTime = AppConstants.welfareBallEndTime;
            Number currentTimestamp = AppConstants.currentTimestamp;
            // The end time is later than now here, so the time left is the plain difference.
            CountDownTimer timer = welfareTimer = CountDownHelper.createCountDown(endTime - currentTimestamp.longValue(), new CountDownHelper.CountDownListener() {
                @Override
                public void onTick(@Nullable String time, long untilFinished) {
                    // Each tick writes the formatted remaining time into the countdown text.
                    FragmentSearchKeyBinding binding = baseBinding;
                    TextView countdownView = binding != null ? binding.tvCountdown : null;
                    if (countdownView != null) {
                        countdownView.setText(time);
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the ball hides and welfareBallIcon is cleared, so later calls of
                    // this method take the hidden branch.
                    FragmentSearchKeyBinding binding = baseBinding;
                    RelativeLayout layout = binding != null ? binding.rlWelfareBall : null;
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }
                    AppConstants.welfareBallIcon = "";
                }
            });
            if (timer != null) {
                timer.start();
            }
        } else {
            FragmentSearchKeyBinding baseBinding = getBaseBinding();
            RelativeLayout welfareLayout = baseBinding != null ? baseBinding.rlWelfareBall : null;
            if (welfareLayout != null) {
                welfareLayout.setVisibility(View.GONE);
            }
        }

        // The click handler is attached whether or not the ball is shown; it opens welfareBallUrl
        // only when that is non-null.
        FragmentSearchKeyBinding baseBinding = getBaseBinding();
        if (baseBinding != null) {
            AppCompatImageView welfareIcon = baseBinding.ivWelfareBall;
            if (welfareIcon != null) {
                ViewUtilsKt.setOnNoRepeatClickListener(welfareIcon, 0L, (Function1<View, Unit>) it -> {
                    String url = AppConstants.welfareBallUrl;
                    if (url != null) {
                        JumpUtils.jumpToUrl(getActivity(), url, null);
                    }
                    return Unit.INSTANCE;
                }, 1, null);
            }
        }
    }

    /**
     * Wraps the scroll view in a LoadSir service. A reload tap shows the loading callback and
     * repeats the page-1 hot template request that loadData makes in history mode.
     */
    private void onLoadOnClick() {
        LoadSir loadSir = LoadSir.getDefault();
        FragmentSearchKeyBinding baseBinding = getBaseBinding();
        loadService = loadSir.register(baseBinding != null ? baseBinding.scrollView : null, (Callback.OnReloadListener) view -> {
            LoadService<?> service = this.loadService;
            if (service != null) {
                service.showCallback(LoadingCallback.class);
            }
            Map<String, String> params = RequestParamsUtils.INSTANCE.buildCommonParams(getContext());
            params.put("pageNum", "1");
            SearchKeyVM viewModel = this.searchKeyVM;
            if (viewModel != null) {
                viewModel.getSearchTemplates("newsearch", params);
            }
        });
    }

    /**
     * Converts the templates into multi-type models with the context and replaces the hot
     * adapter's list; skipped while detached.
     */
    private void getHotSearchData(List<BmHomeNewTemplates> data) {
        Context context = getContext();
        if (context != null) {
            List<HomeMultipleTypeModel> models = HomeMultipleTypeModel.Companion.transformTemplatesDatas(context, data);
            BaseQuickAdapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.setNewInstance(models);
            }
        }
    }

    @Override
    public int updateProgress(@Nullable Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (appInfo != null && DownloadUtils.isValidAppId(appInfo.getAppid())) {
            HomeMultipleItemRvAdapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.updateProgress(appInfo);
            }
        }
        return 0;
    }

    @Override
    public void handleAppDelete(@Nullable Object obj) {
        // Deletion reuses the adapter's updateProgress and, unlike the other two callbacks, does
        // not check the app id.
        AppInfo appInfo = (AppInfo) obj;
        if (appInfo != null) {
            HomeMultipleItemRvAdapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.updateProgress(appInfo);
            }
        }
    }

    @Override
    public void handleExcption(@Nullable Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (appInfo != null && DownloadUtils.isValidAppId(appInfo.getAppid())) {
            HomeMultipleItemRvAdapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.handleException(appInfo);
            }
        }
    }

    /**
     * Slides the welfare ball 40 dp to the right once the scroll offset becomes positive and back
     * when it returns to 0. mIsFloatViewClose keeps the last state, so scrolling 0, 50, 120
     * animates only once, at 50.
     */
    private void doFloatingViewAnimation(int dy) {
        boolean scrolled = dy > 0;
        if (mIsFloatViewClose != scrolled) {
            FragmentSearchKeyBinding baseBinding = getBaseBinding();
            if (baseBinding != null) {
                RelativeLayout floatView = baseBinding.rlWelfareBall;
                if (floatView != null) {
                    // The state changes only when the view exists, so a missing view is retried on
                    // the next scroll.
                    mIsFloatViewClose = scrolled;
                    ObjectAnimator animator;
                    if (scrolled) {
                        // Without an activity the offset is 0 and the animation moves nothing.
                        float offset = 0.0F;
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            offset = DensityUtils.INSTANCE.dp2px(activity, 40.0F);
                        }
                        animator = ObjectAnimator.ofFloat(floatView, "translationX", 0.0F, offset);
                    } else {
                        float offset;
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            offset = DensityUtils.INSTANCE.dp2px(activity, 40.0F);
                        } else {
                            offset = 0.0F;
                        }
                        animator = ObjectAnimator.ofFloat(floatView, "translationX", offset, 0.0F);
                    }

                    if (animator != null) {
                        animator.setDuration(200L);
                    }

                    if (animator != null) {
                        animator.start();
                    }
                }
            }
        }
    }

    /**
     * Builds one rounded chip for a saved key: wrap-content width, 30 dp height, 12 dp top and 8
     * dp right margin, 12 sp single-line text centered by gravity 17.
     */
    private void addTextView(SearchEntity search) {
        Context context = getContext();
        if (context != null) {
            TextView tv = new TextView(context);
            tv.setBackground(new DrawableCreator.Builder().setCornersRadius(UIUtil.dip2px(context, 15.0))
                    .setSolidColor(Color.parseColor("#F9F9F9")).build());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, UIUtil.dip2px(context, 30.0));
            params.leftMargin = 0;
            params.bottomMargin = 0;
            params.topMargin = UIUtil.dip2px(context, 12.0);
            params.rightMargin = UIUtil.dip2px(context, 8.0);
            tv.setLayoutParams(params);
            tv.setSingleLine();
            tv.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp12), 0,
                    getResources().getDimensionPixelOffset(R.dimen.dp12), 0);
            tv.setTextSize(2, 12.0F);
            tv.setText(search.getKey());
            tv.setGravity(17);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_505050));
            // Acts only inside BmSearchActivity: emits a ReplaceFragment with the key and code 4,
            // hides the soft keyboard, then stamps the entry with the current time before
            // insertOrReplace, so it sorts as newest on the next load.
            ViewUtilsKt.setOnNoRepeatClickListener(tv, 0L, (Function1<View, Unit>) it -> {
                if (getActivity() instanceof BmSearchActivity) {
                    c_2.f().c(new ReplaceFragment(true, search.getKey(), 4));
                    if (getActivity() != null) {
                        Activity activity = getActivity();
                        IBinder windowToken = null;
                        InputMethodManager manager = (InputMethodManager) (activity != null
                                ? activity.getSystemService("input_method") : null);
                        if (manager != null) {
                            Activity currentActivity = getActivity();
                            if (currentActivity != null) {
                                Window window = currentActivity.getWindow();
                                if (window != null) {
                                    View decorView = window.getDecorView();
                                    if (decorView != null) {
                                        windowToken = decorView.getWindowToken();
                                    }
                                }
                            }
                            // The window token stays null if the activity, window or decor view is
                            // missing.
                            manager.hideSoftInputFromWindow(windowToken, 0);
                        }
                    }
                    search.setSearchTime(System.currentTimeMillis());
                    SearchEntityDao dao = searchEntityDao;
                    if (dao != null) {
                        dao.insertOrReplace(search);
                    }
                }
                return Unit.INSTANCE;
            }, 1, null);
            // A long press asks whether to delete this single entry.
            tv.setOnLongClickListener(v -> showDeleteEntryDialog(context, search, tv));
            FragmentSearchKeyBinding baseBinding = getBaseBinding();
            if (baseBinding != null) {
                FlowLayout historyFlow = baseBinding.flHistory;
                if (historyFlow != null) {
                    // Index 0 puts each new chip before the ones already added.
                    historyFlow.addView(tv, 0);
                }
            }
        }
    }

    /**
     * Returns true so the long press counts as consumed. The history is read before the delete;
     * when its size equals AppConstants.lastHistoryCount the whole block is hidden, otherwise only
     * this chip is removed.
     */
    private boolean showDeleteEntryDialog(Context context, SearchEntity search, TextView tv) {
        ConfirmDialogs.INSTANCE.createTwoButtonDialog(context, getString(R.string.warm_prompt),
                getString(R.string.clear_individual_records),
                getString(R.string.cancel),
                getString(R.string.confirm), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onViewClick(@Nullable ConfirmDialog dialog, int which) {
                if (which == 3) {
                    List<SearchEntity> histories = getLocalSearchHistory();
                    SearchEntityDao dao = searchEntityDao;
                    if (dao != null) {
                        dao.delete(search);
                    }
                    if (histories.size() == AppConstants.lastHistoryCount) {
                        FragmentSearchKeyBinding baseBinding = getBaseBinding();
                        RelativeLayout historyLayout = baseBinding != null ? baseBinding.rlSearchHistory : null;
                        if (historyLayout != null) {
                            historyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        FragmentSearchKeyBinding baseBinding = getBaseBinding();
                        if (baseBinding != null) {
                            FlowLayout historyFlow = baseBinding.flHistory;
                            if (historyFlow != null) {
                                historyFlow.removeView(tv);
                            }
                        }
                    }
                }
            }
        }).show();
        return true;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled after the base teardown, so no further ticks or finish reach the
        // views.
        super.onDestroy();
        if (welfareTimer != null) {
            welfareTimer.cancel();
        }
    }

    /**
     * Shows the more button only when the flow has more rows than collapsedMaxRows; a missing
     * binding counts as 0 rows and hides it.
     */
    private void updateButtonVisibility() {
        FragmentSearchKeyBinding baseBinding = getBaseBinding();
        FlowLayout historyFlow;
        int rowsCount;
        if (baseBinding != null && (historyFlow = baseBinding.flHistory) != null) {
            rowsCount = historyFlow.getRowsCount();
        } else {
            rowsCount = 0;
        }

        ImageButton moreButton = null;
        if (rowsCount > AppConstants.collapsedMaxRows) {
            FragmentSearchKeyBinding buttonBinding = baseBinding;
            if (buttonBinding != null) {
                moreButton = buttonBinding.ibHistoryMore;
            }
            if (moreButton != null) {
                moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            FragmentSearchKeyBinding buttonBinding = baseBinding;
            if (buttonBinding != null) {
                moreButton = buttonBinding.ibHistoryMore;
            }
            if (moreButton != null) {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int position) {
        BaseQuickAdapter adapter = this.fuzzySearchAdapter;
        if (adapter != null) {
            FuzzySearchInfo searchInfo = (FuzzySearchInfo) adapter.getItem(position);
            if (searchInfo != null && getActivity() instanceof BmSearchActivity) {
                String name = searchInfo.getName();
                c_2.f().c(new ReplaceFragment(true, name == null ? "" : name, 1));
                if (!TextUtils.isEmpty(searchInfo.getName())) {
                    try {
                        SearchEntity search = new SearchEntity();
                        search.setKey(searchInfo.getName());
                        SearchEntityDao dao = this.searchEntityDao;
                        if (dao != null) {
                            dao.insertOrReplace(search);
                        }
                    } catch (SQLiteException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Accessors over the mutable static type codes, plus the factory.
     */
    public static final class Companion {
        public Companion() {
        }

        public final int getTypeKeyword() {
            return SearchKeyFragment.typeKeyword;
        }

        public final int getTypeH5() {
            return SearchKeyFragment.typeH5;
        }

        public final int getTypeHot() {
            return SearchKeyFragment.typeHot;
        }

        public final int getTypeHistory() {
            return SearchKeyFragment.typeHistory;
        }

        public final void setTypeKeyword(int value) {
            SearchKeyFragment.typeKeyword = value;
        }

        public final void setTypeH5(int value) {
            SearchKeyFragment.typeH5 = value;
        }

        public final void setTypeHot(int value) {
            SearchKeyFragment.typeHot = value;
        }

        public final void setTypeHistory(int value) {
            SearchKeyFragment.typeHistory = value;
        }

        @NotNull
        public final SearchKeyFragment newInstance(int type, @Nullable String keyword) {
            Bundle args = new Bundle();
            args.putInt(SearchKeyFragment.h5GameSearchArgKey, type);
            args.putString(SearchKeyFragment.searchKeyArgKey, keyword);
            SearchKeyFragment fragment = new SearchKeyFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
