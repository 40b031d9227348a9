/*
 * Hosts a search screen whose one fragment container swaps between keyword suggestions and a
 * result list. Typed text, debounced by 500 ms, loads a keyword fragment. The search button (at
 * most one click per 2 s) or the keyboard search action runs performSearch, which saves the key to
 * the local search history table and loads a list fragment set up through a bundle. A
 * ReplaceFragment event from EventBus does the same with a key chosen elsewhere, setting
 * skipNextSearch so that the resulting text change does not reopen suggestions. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BmSearchActivity extends SyvimexActivity {
    @BindView(R.id.id_ib_include_viewSearch_inputKey)
    EditText inputKeyEt;
    @BindView(R.id.id_ib_include_viewSearch_clear)
    FrameLayout clear;
    @BindView(R.id.id_ib_include_viewSearch_search)
    ImageButton search;

    /**
     * Read from the launching intent's "hintString" extra, so it is null when that extra is
     * absent; it is shown as the hint and becomes the search key when the box holds nothing but
     * spaces.
     */
    private String hintString;

    //匹配表情符号
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Before anything is typed, the default keyword fragment is shown with no key.
        setFragment(R.id.id_fl_activity_search_fragmentContainer, SearchKeyFragment.newInstance(SearchKeyFragment.TYPE_DEFAULT, null), true);
    }

    /**
     * Gives outside code access to the button that performSearch disables.
     */
    public ImageButton getSearchButton(){
        return search;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        StatusBarUtils.setColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        hintString = getIntent().getStringExtra("hintString");
        inputKeyEt.setHint(hintString);
        //输入防抖
        RxTextView.textChanges(inputKeyEt)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> onSearchTextChanged(charSequence));
        // The editor action and the throttled button click both end in performSearch.
        inputKeyEt.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        // throttleFirst passes the first click and drops any further clicks for 2 seconds, so a
        // double tap runs only one search.
        RxView.clicks(search)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> onSearchClicked(o));
    }

    /**
     * Runs 500 ms after the last edit. Non-empty text shows the clear button and, unless an event
     * has just set the text, loads a keyword fragment with every space removed, so "a b" is looked
     * up as "ab". Empty text only hides the clear button.
     */
    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
            if (clear != null) {
                clear.setVisibility(View.VISIBLE);
            }
            if (!skipNextSearch) {
                setFragment(
                        R.id.id_fl_activity_search_fragmentContainer
                        , SearchKeyFragment.newInstance(SearchKeyFragment.TYPE_KEYWORD, charSequence.toString().replace(" ", ""))
                        , false);
            }
            // The flag is cleared only in this non-empty branch, so if an event set empty text it
            // stays set and swallows the next typed text.
            skipNextSearch = false;
        } else {
            if (clear != null) {
                clear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * IME_ACTION_UNSPECIFIED is also treated as a search. Returning true consumes the action; any
     * other action is left to the default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    private void onSearchClicked(Object o) throws Exception {
        //点击搜索
        performSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A key made only of spaces falls back to hintString, and that fallback skips the emoji check.
     * Otherwise any emoji match shows a toast and stops. The key is passed on untrimmed, so "
     * abc" keeps its spaces in the log, the history and the bundle.
     */
    private void performSearch() {
        String key = inputKeyEt.getText().toString();
        if (TextUtils.isEmpty(key.replace(" ", ""))) {
            //未输入时使用提示词搜索
            key = hintString;
        } else if (emojiPattern.matcher(key).find()) {
            ToastUtils.show(this, R.string.emoji_is_search);
            return;
        }
        // This method re-enables the button only when no network is available; otherwise it leaves
        // it disabled.
        search.setEnabled(false);
        Bundle bundle = new Bundle();
        TCAgent.onEvent(this, "搜索-搜索内容", key);
        bundle.putString("jump_common_list_keyword", key);
        bundle.putString("jump_common_ohter_list_http", "search");
        bundle.putString("code", "tabSearch");
        // insertOrReplace replaces any row with the same primary key instead of adding a second
        // one.
        SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(key));
        setFragment(R.id.id_fl_activity_search_fragmentContainer, AppCommonListFragment.newInstance(bundle), false);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            search.setEnabled(true);
        }
    }

    @OnClick({R.id.id_ib_include_viewSearch_back, R.id.id_ib_include_viewSearch_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ib_include_viewSearch_back:
                finish();
                break;
            case R.id.id_ib_include_viewSearch_clear:
                // Emptying the text reaches onSearchTextChanged after the debounce, and that hides
                // the clear button.
                inputKeyEt.setText("");
                break;
        }
    }

    //搜索词由外部设置时，跳过一次联想
    boolean skipNextSearch;

    /**
     * Acts only when the event's replace flag is set. It puts the key in the box with the cursor
     * at the end, saves it to history and loads the result list with the same bundle as
     * performSearch, but without the emoji check, the tracking event or disabling the button.
     */
    @Subscribe
    public void onResponse(ReplaceFragment event) {
        if (event.replace) {
            String key = event.searchKey;
            if (inputKeyEt != null) {
                // Set before setText because the debounced text watcher will see this change; the
                // flag stops it from opening suggestions.
                skipNextSearch = true;
                inputKeyEt.setText(key);
                inputKeyEt.setSelection(key.length());
            }
            Bundle bundle = new Bundle();
            bundle.putString("jump_common_list_keyword", key);
            bundle.putString("jump_common_ohter_list_http", "search");
            bundle.putString("code", "tabSearch");
            SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(key));
            setFragment(R.id.id_fl_activity_search_fragmentContainer, AppCommonListFragment.newInstance(bundle), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
