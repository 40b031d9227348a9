/*
 * Shows a game list grouped by the first pinyin letter, a strip of search-history tags and a
 * recently-played row, and reports the chosen game through an EventBus SearchBus event before
 * closing. initView loads the full list from the "game_name" cache or asks the presenter for it.
 * Fresh data goes through getFuzzySearchList to mapToSort, which sets index letters off the main
 * thread, caches the result and refills allSearchEntitys. Debounced typing or the search button
 * runs search(), which filters into a second adapter and appends the key to mHistoryDatas. The
 * history is written to the "accountSearch" cache as one '#'-joined string when the page is
 * destroyed or the history is cleared.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.SearchAdapter;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.RecentPlayBean;
import com.torvenix.accounttransaction.eventbus.SearchBus;
import com.melvoto.mvp.contract.SearchContact;
import com.melvoto.mvp.presenter.SearchPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtPinyinComparator;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.noober.background.drawable.DrawableCreator;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索页面
 */
public class GameSearchActivity extends AtBaseActivity implements SearchContact.View {
    @BindView(R2.id.id_ib_include_viewSearch_back)
    ImageButton idIbIncludeViewSearchBack;
    @BindView(R2.id.id_ib_include_viewSearch_inputKey)
    EditText idIbIncludeViewSearchInputKey;
    @BindView(R2.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    /**
     * Full lettered game list, driven by mAdapter and used by the side bar for jumps.
     */
    @BindView(R2.id.search_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Filtered results, hidden until search() shows them and hidden again by the clear actions.
     */
    @BindView(R2.id.search_result_view)
    RecyclerView mSearchResultRecyclerView;
    @BindView(R2.id.apps_sideBar)
    SideBar mSideBar;
    @BindView(R2.id.apps_dialog)
    TextView tvDialog;
    @BindView(R2.id.icon_search_close)
    ImageView historyDel;
    /**
     * Holds the history tags, with the newest inserted at the front.
     */
    @BindView(R2.id.flowlinelayout)
    FlowLineNewLinLayout flowlinelayout;
    @BindView(R2.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R2.id.historyLayout)
    LinearLayout mHistoryLayout;
    @BindView(R2.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @BindView(R2.id.playing_game)                             // 最近玩过 - 整个跟布局
    LinearLayout mPlayingGame;
    @BindView(R2.id.linear_playing_recently)                  // 最近玩过 - 应用图标，应用名称父布局
    LinearLayout mLinearPlayingRecently;

    /**
     * Text of the last search, with spaces removed by search().
     */
    private String searchKey;//关键字
    /**
     * 存储存储ListView 数据
     */
    private List<AtSearchEntity> allSearchEntitys;
    /**
     * 存储历史纪录
     */
    private List<String> mHistoryDatas;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private AtPinyinComparator pinyinComparator;

    /**
     * Adapter over the allSearchEntitys instance itself, so refilling that list and calling
     * notifyDataSetChanged updates the full list; the side bar asks it for section positions.
     */
    private SearchAdapter mAdapter;
    /**
     * Kept as a field so the side bar can scroll the full list to a section.
     */
    private LinearLayoutManager manager;


    /**
     * Adapter for filtered results; filterData replaces its data wholesale on a match.
     */
    private SearchAdapter mSearchResultAdapter;

    /**
     * Wraps mFrameLayout and switches it between loading, empty, timeout and content states; it is
     * created in load() before the later steps of initView use it.
     */
    LoadService loadService;

    //过滤表情符号
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Fetches the game list and the recently-played list; results return through
     * getFuzzySearchList and recentPlayList.
     */
    private SearchContact.Presenter mPresenter;


    @Override
    public int layoutId() {
        return R.layout.activity_game_search;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_transaction_game_page);
    }

    @Override
    public void initView() {
        // Order matters: allSearchEntitys must exist before initRecycler hands it to mAdapter,
        // loadService is needed by the data handling below, and both adapters must exist before
        // onclick attaches listeners to them.
        mPresenter = new SearchPresenter(this);
        allSearchEntitys = new ArrayList<>();
        load();
        initSideBar();
        initRecycler();
        onclick();

        //查询数据
        String pinnedJson = CacheUtils.getInstance(this).getString("game_name");
        // With no cached JSON the presenter fetches the list; otherwise the cached list, already
        // sorted and lettered by mapToSort, is shown without a network call.
        if (TextUtils.isEmpty(pinnedJson)) {
            mPresenter.getFuzzySearchList();
        } else {
            Gson gson = new Gson();
            List<AtSearchEntity> allSearchEntity = gson.fromJson(pinnedJson, new TypeToken<List<AtSearchEntity>>() {
            }.getType());//AtSearchEntity
            // The list is refilled in place rather than reassigned because mAdapter holds this
            // same instance.
            allSearchEntitys.clear();
            allSearchEntitys.addAll(allSearchEntity);
            mAdapter.notifyDataSetChanged();
            if(loadService != null) {
                loadService.showSuccess();
            }
        }


        // 最近玩过列表接口
        request();
    }

    /**
     * 请求接口，获取最近的玩过列表
     */
    private void request() {
        // Public parameters plus a token from AtConstants.ACCESSTOKEN when it is set, otherwise
        // from the cached system user, falling back to an empty string so the token parameter is
        // always present.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        String token;
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            token = SystemUserCache.getSystemUserCache().token == null ? "" : SystemUserCache.getSystemUserCache().token;
        } else {
            token = AtConstants.ACCESSTOKEN;
        }
        params.put("token", token);
        mPresenter.recentPlayList(params);
    }


    @SuppressLint("CheckResult")
    private void onclick() {
        idIbIncludeViewSearchBack.setOnClickListener(v -> {
            finish();
        });
        // Returns to the full-list view: content state, empty input, hidden clear icon, no
        // highlight keyword and a hidden result list.
        ivSearchClear.setOnClickListener(v -> {
            loadService.showSuccess();
            idIbIncludeViewSearchInputKey.setText("");
            ivSearchClear.setVisibility(View.GONE);
            mAdapter.setKeyWord("");
            mSearchResultRecyclerView.setVisibility(View.GONE);
        });

        //清除历史搜索记录
        historyDel.setOnClickListener(v -> {
            // The now-empty history is saved at once, so the cached value becomes "" and
            // getHistory restores no tags later.
            if (mHistoryDatas != null && mHistoryDatas.size() != 0) {
                mHistoryDatas.clear();
                setHistory();
                flowlinelayout.removeAllViews();
                mAdapter.notifyDataSetChanged();
            }
        });

        // 点击搜索
        RxView.clicks(tvSearch).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o -> {
            // throttleFirst drops repeated taps within AtConstants.COMMON_ONE seconds; an empty
            // box shows a toast instead of searching.
            if (!TextUtils.isEmpty(idIbIncludeViewSearchInputKey.getText())) {
                searchKey = idIbIncludeViewSearchInputKey.getText().toString();
                search();
            } else {
                BMToast.show(mContext, "搜索内容不能为空");
            }
        });


        //联想搜索结果回调
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Only taps on the search_click child count; the game id string becomes an int, with 0
            // as fallback, and is posted with the name before the page closes.
            if (view.getId() == R.id.search_click) {
                TrackUtils.onEvent(this,"游戏筛选-搜索", mAdapter.getData().get(i).getAppName());
                EventBus.getDefault().post(new SearchBus(CommonUtils.getStringToInt(mAdapter.getData().get(i).getGameId(),0), mAdapter.getData().get(i).getAppName()));
                finish();
            }
        });


        //搜索结果回调
        mSearchResultAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Same as the full-list handler, but position i indexes the filtered adapter's data,
            // so that adapter is read.
            if (view.getId() == R.id.search_click) {
                TrackUtils.onEvent(this,"游戏筛选-搜索", mSearchResultAdapter.getData().get(i).getAppName());
                EventBus.getDefault().post(new SearchBus(CommonUtils.getStringToInt(mSearchResultAdapter.getData().get(i).getGameId(),0), mSearchResultAdapter.getData().get(i).getAppName()));
                finish();
            }
        });



        //搜索输入框输入监听
        RxTextView.textChanges(idIbIncludeViewSearchInputKey).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            // debounce waits for 500 ms without edits, so quickly typing "abc" runs search() once;
            // each debounced edit goes through search(), so partial keys also enter the history.
            // An emptied box restores the full list only when that list has data.
            if (!TextUtils.isEmpty(charSequence)) {
                search();
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                //清空输入框结果
                if (allSearchEntitys != null && allSearchEntitys.size() != 0) {
                    loadService.showSuccess();
                    ivSearchClear.setVisibility(View.GONE);
                    mAdapter.setKeyWord("");
                    mSearchResultRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initSideBar() {
        mSideBar.setTextView(tvDialog);
        // A tapped letter is looked up as its first position in mAdapter (-1 means absent); when
        // found, the app bar is collapsed by offsetting it by minus its height, and the item is
        // scrolled to the top.
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppbarlayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior headBehavior = (AppBarLayout.Behavior) behavior;
                    headBehavior.getTopAndBottomOffset();
                    headBehavior.setTopAndBottomOffset(-mAppbarlayout.getHeight());
                }
                manager.scrollToPositionWithOffset(position, 0);
            }
        });

        // Orders the results in filterData.
        pinyinComparator = new AtPinyinComparator();

    }

    /**
     * 初始化列表和历史纪录
     */
    private void initRecycler() {
        // Both adapters mark search_click as a clickable child so the listeners in onclick receive
        // it; saved history is then rebuilt as tags.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SearchAdapter(allSearchEntitys);
        mAdapter.addChildClickViewIds(R.id.search_click);
        mRecyclerView.setAdapter(mAdapter);

        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultAdapter = new SearchAdapter(new ArrayList<>());
        mSearchResultAdapter.addChildClickViewIds(R.id.search_click);
        mSearchResultRecyclerView.setAdapter(mSearchResultAdapter);
        getHistory();
    }

    /**
     * 按名称或拼音前缀筛选数据
     */
    private void filterData(String to) {
        // A name matches if it contains the key, or if its '/'-separated pinyin, as is, lowercased
        // or uppercased, starts with the key. Only the pinyin changes case, not the key: for
        // pinyin "ABC/DEF", "ab" and "AB" match but "Ab" does not.
        if (mAdapter != null)
            mAdapter.setKeyWord(to);
        List<AtSearchEntity> temp = new ArrayList<>();
        if (TextUtils.isEmpty(to)) {
            // With an empty key temp is the master list itself, so the sort below reorders
            // allSearchEntitys in place.
            temp = allSearchEntitys;
        } else {
            temp.clear();
            for (AtSearchEntity atSearchEntity : allSearchEntitys) {
                String name = atSearchEntity.getAppName().toString();
                if (name.contains(to) ||
                        Pinyin.toPinyin(name, "/").startsWith(to) ||
                        Pinyin.toPinyin(name, "/").toLowerCase().startsWith(to) ||
                        Pinyin.toPinyin(name, "/").toUpperCase().startsWith(to)
                ) {
                    temp.add(atSearchEntity);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(temp, pinyinComparator);
        // No match shows the empty view, and the result adapter keeps its previous data.
        if (temp.size() == 0) {
            LoadSirUtils.initEmptyView(loadService, View.GONE);
        } else {
            loadService.showSuccess();
            mSearchResultAdapter.setNewInstance(temp);
        }
    }

    @Override
    protected void onDestroy() {
        // History is saved before the activity goes away; in this class only this call and the
        // clear button write "accountSearch".
        setHistory();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取历史纪录
     */
    private void getHistory() {
        // History is one '#'-joined string: "a#b" becomes two tags. mHistoryDatas stays null when
        // nothing is cached; search() creates it when needed.
        String string = CacheUtils.getInstance(this).getString("accountSearch");
        if (!TextUtils.isEmpty(string)) {
            List<String> list = Arrays.asList(string.split("#"));
            mHistoryDatas = new ArrayList<>();
            mHistoryDatas.addAll(list);
            flowlinelayout.removeAllViews();
            // addTextView inserts at index 0, so walking in stored order shows the newest entry
            // first.
            for (int i = 0; i < mHistoryDatas.size(); i++) {
                addTextView(mHistoryDatas.get(i));
            }
        }
    }

    /**
     * 设置历史纪录
     */
    private void setHistory() {
        // Entries are joined by '#' with no trailing separator: ["a","b"] gives "a#b" and an empty
        // list gives "".
        if (mHistoryDatas != null) {
            int size = mHistoryDatas.size();
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < size; i++) {
                buffer.append(mHistoryDatas.get(i));
                if (i != size - 1) {
                    buffer.append("#");
                }
            }
            CacheUtils.getInstance(this).put("accountSearch", buffer.toString());
        }
    }

    /**
     * 搜索方法
     */
    public void search() {
        // Spaces are removed first, so "a b" is searched as "ab" and an input of only spaces
        // counts as empty.
        searchKey = idIbIncludeViewSearchInputKey.getText().toString();
        searchKey = searchKey.replace(" ", "");
        if (TextUtils.isEmpty(searchKey)) {
            BMToast.show(this, "请输入关键字");
        } else {
            //过滤表情
            if (emoji.matcher(searchKey).find()) {
                BMToast.show(this, R.string.emoji_is_search);
                return;
            }
            // The result list is shown before filtering; keys already in history are not added
            // again, so the same key searched twice gives one tag.
            mSearchResultRecyclerView.setVisibility(View.VISIBLE);
            filterData(searchKey);
            if (mHistoryDatas == null) {
                mHistoryDatas = new ArrayList<>();
            }
            if (!mHistoryDatas.contains(searchKey)) {
                mHistoryDatas.add(searchKey);
                addTextView(searchKey);

            }
        }
    }

    //历史纪录标签
    private void addTextView(String text) {
        // Builds a 27dp tall, rounded grey tag with 12sp text. Tapping it writes its text into the
        // input box, and the debounced text listener then runs the search.
        final TextView textView = new TextView(this);
        textView.setBackground(setTextViewBg("#cccccc"));
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 27));
        margin.leftMargin = 0;
        margin.bottomMargin = UIUtil.dip2px(this, 8);
        margin.topMargin = UIUtil.dip2px(this, 8);
        margin.rightMargin = UIUtil.dip2px(this, 16);
        textView.setLayoutParams(margin);
        textView.setSingleLine();
        textView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp10), 0, getResources().getDimensionPixelOffset(R.dimen.dp10), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int textColor = resources.getColor(R.color.color_505050);
        textView.setTextColor(textColor);
        textView.setOnClickListener(v -> idIbIncludeViewSearchInputKey.setText(textView.getText().toString()));
        // Index 0 puts the newest tag first in the strip.
        flowlinelayout.addView(textView, 0);
    }

    /**
     * drawable
     *
     * @return drawable 对象
     */
    public Drawable setTextViewBg(String color) {
        // The color must be a string Color.parseColor accepts, such as "#cccccc"; otherwise it
        // throws IllegalArgumentException.
        return new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(this, 16))
                .setSolidColor(Color.parseColor(color))
                .build();
    }

    private void load() {
        // Retry shows the loading view and re-requests the list when none is loaded; otherwise it
        // re-runs search() with whatever is currently in the input box.
        loadService = LoadSir.getDefault().register(mFrameLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                //点击重试时触发的操作
                loadService.showCallback(LoadingCallback.class);//加载页
                if (allSearchEntitys.isEmpty()) {
                    mPresenter.getFuzzySearchList();
                } else {
                    search();
                }
            }
        });
    }

    @Override
    public void getFuzzySearchList(List<AtSearchEntity> searchEntityList) {
        // A null list means the request gave no data: with a network the empty view shows, without
        // one the timeout view, whose retry runs the reload listener from load(). An empty list
        // shows the empty view; otherwise mapToSort letters, caches and shows the data.
        if (searchEntityList != null) {
            if (searchEntityList.size() == 0) {
                LoadSirUtils.initEmptyView(loadService, View.GONE);
            } else {
                mapToSort(searchEntityList);
                Log.i("发送：","size="+searchEntityList.size());
            }
        } else {
            //显示超时页面
            if (BmNetWorkUtils.isNetworkAvailable()) {
                LoadSirUtils.initEmptyView(loadService, View.GONE);
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }


    }

    @Override
    public void recentPlayList(List<RecentPlayBean> recentPlayBeanList) {
        // 应用最近玩过的
        setPlayingRecently(recentPlayBeanList);
    }

    /**
     * 设置最近玩过的
     *
     * @param beans 最近玩过的列表
     */
    private void setPlayingRecently(List<RecentPlayBean> beans) {
        // The row shows only for a non-empty list while BmGlideUtils.checkContext returns false;
        // otherwise the whole section is hidden.
        if (!ObjectUtils.isEmpty(beans) && !BmGlideUtils.checkContext(this)) {
            mPlayingGame.setVisibility(View.VISIBLE);
            // Old items are removed first so that repeated results do not pile up.
            mLinearPlayingRecently.removeAllViews();
            for (int i = 0; i < beans.size(); i++) {
                ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_playing_recently_app_info, null);
                LinearLayout.LayoutParams constraintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each item has a 15dp left margin and only the last also gets a right one, so the
                // row ends with the same gap it starts with.
                constraintParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                if (i == beans.size() - 1) {
                    constraintParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                }
                constraintLayout.setLayoutParams(constraintParams);
                BmRoundCardImageView roundCardImageView = constraintLayout.findViewById(R.id.iv_playing_recently_app_icon);
                // The icon falls back to default_icon when the app or its icon is missing; the
                // name then keeps the layout's default text.
                if (!ObjectUtils.isEmpty(beans.get(i).getApp()) && !TextUtils.isEmpty(beans.get(i).getApp().getIcon())) {
                    roundCardImageView.setIconImage(beans.get(i).getApp().getIcon());
                } else {
                    roundCardImageView.setIconImage(R.drawable.default_icon);
                }
                roundCardImageView.setTagImage(beans.get(i).getAppCornerMarks());
                TextView name = constraintLayout.findViewById(R.id.tv_playing_recently_app_name);
                if (!ObjectUtils.isEmpty(beans.get(i).getApp()) && !TextUtils.isEmpty(beans.get(i).getApp().getName())) {
                    name.setText(beans.get(i).getApp().getName());
                }
                mLinearPlayingRecently.addView(constraintLayout);
                // Items without an app are shown but get no click listener; the others open the
                // app detail page with the id passed as a string.
                if (ObjectUtils.isEmpty(beans.get(i).getApp())) continue;
                int appId = beans.get(i).getApp().getId();
                constraintLayout.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(appId));
                    ARouter.getInstance().build("/app/BmAppDetailActivity").with(bundle).navigation();
                });
            }
        } else {
            mPlayingGame.setVisibility(View.GONE);
        }
    }

    /**
     * 存储到本地
     *
     * @param list 存到本地的数据
     */
    @SuppressLint("CheckResult")
    private void mapToSort(List<AtSearchEntity> list) {
        // Sorting and lettering run on the io scheduler, and the result is delivered on the main
        // thread.
        Flowable.just(list).observeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<List<AtSearchEntity>, List<AtSearchEntity>>() {
            @Override
            public List<AtSearchEntity> apply(@NonNull List<AtSearchEntity> searchEntities) throws Exception {
                List<AtSearchEntity> datas = new ArrayList<>();
                // The entity's natural order is applied first and kept; only the letters are set
                // in the loop.
                Collections.sort(searchEntities);
                int size = searchEntities.size();
                for (int i = 0; i < size; i++) {
                    AtSearchEntity searchEntity = searchEntities.get(i);
                    String sortString = null;
                    try {
                        // The letter is the uppercase first character of the pinyin: "ABC/DEF"
                        // gives "A". An empty pinyin makes substring throw, and the catch turns
                        // any failure into "#", as does any character outside A-Z, such as a
                        // digit.
                        sortString = Pinyin.toPinyin(searchEntity.getAppName(), "/").trim().substring(0, 1).toUpperCase();
                    } catch (Exception ex) {
                        sortString = null;
                    }

                    if (sortString != null) {
                        if (sortString.matches("[A-Z]")) {
                            searchEntity.setLetters(sortString.toUpperCase());
                        } else {
                            searchEntity.setLetters("#");
                        }
                    } else {
                        searchEntity.setLetters("#");
                    }
                    datas.add(searchEntity);
                }
                Gson gson = new Gson();
                // The lettered list is stored as JSON under "game_name" with 5 * 60 as the time
                // argument; initView reads this key to skip the request.
                CacheUtils.getInstance(mContext).put("game_name", gson.toJson(datas), 5 * 60);
                return datas;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AtSearchEntity>>() {
            @Override
            public void accept(List<AtSearchEntity> apps) throws Exception {
                // The list is refilled in place, as in initView, because mAdapter shares this
                // instance.
                if(loadService != null) {
                    loadService.showSuccess();
                }
                allSearchEntitys.clear();
                allSearchEntitys.addAll(apps);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
