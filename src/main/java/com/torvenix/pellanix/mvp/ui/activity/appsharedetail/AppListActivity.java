/*
 * Shows the apps installed on the device in a searchable, letter-sorted list so the user can pick
 * one to share. initView starts a background scan that builds one ApkListBean per eligible
 * package. onPackagesLoaded gives each bean an index letter and passes the list to initSwipePanel,
 * which sorts it, wires the RecyclerView and listens to the search box. Search text switches the
 * adapter between apkList and filteredList, and showingAll records which of the two the visible
 * positions index. A tap stores selectedApp and asks the presenter to check it; onShareResult then
 * hashes the APK file, posts the bean on EventBus and closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ApkListAdapter;
import com.torvenix.pellanix.widget.LetterComparator;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.downframework.utils.FileMd5Utils;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用列表activity
 */
public class AppListActivity extends SyvimexActivity implements AppListContract.View {

    @BindView(R.id.app_List)
    RecyclerView recyclerView;
    @BindView(R.id.app_search)
    EditText appSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.id_appList_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    private ApkListAdapter adapter;
    private AppListContract.Presenter presenter;

    /**
     * 保存所有的应用软件列表
     */
    private List<ApkListBean> apkList;
    /**
     * 搜索后过滤的应用列表
     */
    private List<ApkListBean> filteredList;

    /**
     * 是否正在显示所有应用
     */
    private boolean showingAll;

    //获取系统已安装的app
    private List<PackageInfo> installedPackages;

    /**
     * 用于比较对象以统一顺序
     */
    private LetterComparator comparator;
    /**
     * Starts as an empty bean, so it is not null before the first tap; onItemClick replaces it and
     * onShareResult reads it.
     */
    public ApkListBean selectedApp = new ApkListBean();

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Created before the scan starts, so the presenter exists before any tap can call
        // checkShareApp.
        presenter = new com.torvenix.pellanix.mvp.presenter.AppListPresenter(this);
        StatusBarUtils.setColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        // The bar is shown while the scan runs, and onPackagesLoaded hides it together with
        // txtProgress.
        if (null != progressBar) {
            progressBar.show();
        }
        // The scan runs on a new thread because reading icons, labels and file sizes for every
        // package is slow. The result is delivered on the main thread, where the views may be
        // changed.
        Flowable.<List<ApkListBean>>create(flowableEmitter -> loadInstalledPackages(flowableEmitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> onPackagesLoaded(objects));
        appSearch.setOnFocusChangeListener((view, b) -> onSearchFocusChanged(view, b));

    }

    /**
     * Runs on the background thread and emits exactly one list. The true passed to buildApkList
     * marks every bean from this scan as fast-open.
     */
    private void loadInstalledPackages(FlowableEmitter flowableEmitter) throws Exception {
        //获得系统已安装的app
        installedPackages = getPackageManager().getInstalledPackages(0);
        // 已安装的应用
        List<ApkListBean> installedApkList = buildApkList(this, installedPackages, true);
        flowableEmitter.onNext(installedApkList);
    }

    /**
     * Runs on the main thread. A null list leaves apkList unset and the adapter is never created.
     */
    private void onPackagesLoaded(List objects) throws Exception {
        progressBar.hide();
        this.txtProgress.setVisibility(View.GONE);

        if (null != objects) {
            //1.按以英文(A-Z)开头为主
            apkList = assignLetters(objects);
            //2.设置adapter
            initSwipePanel();
        }
    }

    /**
     * Hides the tvSearch label while the box has focus and shows it again when focus leaves.
     */
    private void onSearchFocusChanged(View view, boolean load) {
        if (load) {
            tvSearch.setVisibility(View.GONE);
        } else {
            tvSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化设置
     */
    @SuppressLint("CheckResult")
    public void initSwipePanel() {
        //字母比较，用于排序
        comparator = new LetterComparator();
        // This runs after assignLetters has already sorted by name. Collections.sort is stable, so
        // apps that LetterComparator treats as equal keep that name order.
        Collections.sort(apkList, comparator);
        //设置adapter
        adapter = new ApkListAdapter(this);

        //设置recycleview
        LinearLayoutManager lama = new LinearLayoutManager(this);
        lama.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets no data here. RxTextView.textChanges emits the box's current text when
        // subscribed, and while the box is empty onSearchTextChanged fills the adapter with
        // apkList.
        recyclerView.setLayoutManager(lama);

        //根据edittext的状态，改变搜索列表
        RxTextView.textChanges(appSearch)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> onSearchTextChanged(charSequence));

        recyclerView.setAdapter(adapter);
        // The position passed to onItemClick indexes whichever list the adapter was last given, so
        // onItemClick uses showingAll to choose between apkList and filteredList.
        adapter.setOnItemClickListener((view, i) -> onItemClick(view, i));

        //监听输入法搜索事件
        appSearch.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
    }

    /**
     * 设置搜索监听
     *
     * @param charSequence
     */
    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        //如果搜索框内容为空，显示所有
        if (charSequence == null || TextUtils.isEmpty(charSequence.toString())) {
            // showingAll must change together with the adapter's data, or onItemClick would look
            // up a position in the wrong list.
            adapter.setData(apkList);
            showingAll = true;
        } else {
            //根据名字过滤获取显示列表
            filterApps(charSequence.toString());
            showingAll = false;
        }
    }

    private void onItemClick(View view, int i) {
        UserManager manager = UserManager.getInstance();
        // A userId of -1 or an empty token is treated as no signed-in user; the tap stops after
        // the toast and nothing is sent.
        if (manager.userId == -1L || TextUtils.isEmpty(manager.token)) {
            ToastUtils.show(this, "");
            return;
        } else {
            if (showingAll) {
                selectedApp = apkList.get(i);
            } else {
                selectedApp = filteredList.get(i);
            }

            // The network checks run after selectedApp is set, so the dialog callback can read the
            // chosen app.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(this, "");
                return;
            }
            // On a mobile network the request waits for the user's choice in the dialog; on any
            // other network it is sent at once.
            if (NetworkUtils.isMobileNetwork(this)) {
                BmCommonDialog.create(this)
                        .setContent("\u68c0\u6d4b\u5230\u5f53\u524d\u5904\u4e8e\u79fb\u52a8\u7f51\u7edc,\u5206\u4eab\u6e38\u620f\u9700\u8981\u4e0a\u4f20\u5c06\u6d88\u8017\u6d41\u91cf,\u662f\u5426\u7ee7\u7eed?")
                        .setLeftButtonText("")
                        .setRightButtonText("").setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {

                    @Override
                    public void onLeftClick(BmCommonDialog dialog, View which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(BmCommonDialog dialog, View which) {
                        // The right button confirms and sends the same request as the non-mobile
                        // branch below; the left button only closes the dialog.
                        dialog.dismiss();
                        Map map = PublicParams.getPublicParams(AppListActivity.this);
                        map.put("packageName", selectedApp.getPackageName());
                        map.put("identification", Md5Utils.getMd5(selectedApp.getPackageName()
                                + selectedApp.getAppVersionCode() + selectedApp.getAppSize() + UserManager.getInstance().userId));
                        presenter.checkShareApp(map);
                    }
                }).show();
            } else {
                // 标识为 包名+版本号+大小+用户id 的md5
                Map map = PublicParams.getPublicParams(this);
                map.put("packageName", selectedApp.getPackageName());
                // The strings are concatenated before hashing. For example, package
                // "com.example.notes", version code 12, size 3456789 and user 1001 hash the string
                // "com.example.notes1234567891001".
                map.put("identification", Md5Utils.getMd5(selectedApp.getPackageName() + selectedApp.getAppVersionCode() + selectedApp.getAppSize() + UserManager.getInstance().userId));
                presenter.checkShareApp(map);
            }
        }
    }

    /**
     * 搜索事件监听
     *
     * @param textView
     * @param i
     * @param keyEvent
     * @return
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Unspecified actions are handled the same way as Search, so an Enter key that reports no
        // action still filters the list.
        if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
            String sReguler = appSearch.getText().toString();
            // Returning false on empty input leaves the event to the keyboard. Returning true
            // below marks the action as handled.
            if (TextUtils.isEmpty(sReguler)) {
                ToastUtils.show(this, getString(R.string.search_content_null));
                return false;
            } else {
                filterApps(sReguler);
            }
            return true;
        }
        return false;
    }


    /**
     * 构建Apk对象
     *
     * @param context
     * @param packageList
     * @param fastOpen
     * @return
     */
    private List<ApkListBean> buildApkList(Context context, List<PackageInfo> packageList, boolean fastOpen) {
        final PackageManager packageManager = context.getPackageManager();
        List<ApkListBean> sharedApps = new ArrayList<ApkListBean>(packageList.size());
        for (final PackageInfo info : packageList) {
            // The app's own package is left out of the list.
            if (context.getApplicationInfo().packageName.equals(info.packageName)) {
                continue;
            }
            if (isSystemExcluded(info)) {
                continue;
            }
            final ApplicationInfo applicationInfo = info.applicationInfo;
            // publicSourceDir is preferred and sourceDir is the fallback. A package with neither
            // is skipped, because path and size both come from this file.
            final String sourceDir = applicationInfo.publicSourceDir != null ? applicationInfo.publicSourceDir : applicationInfo.sourceDir;
            if (sourceDir == null) {
                continue;
            }
            ApkListBean apk = new ApkListBean();
            apk.setPackageName(info.packageName);
            apk.setAppVersion(info.versionName);
            apk.setAppVersionCode(info.versionCode);
            apk.setFastOpen(fastOpen);
            apk.setPath(sourceDir);
            apk.setIcon(applicationInfo.loadIcon(packageManager));
            apk.setName(applicationInfo.loadLabel(packageManager).toString());
            // The size in bytes of the APK file at sourceDir. It goes into the share
            // identification hash.
            apk.setAppSize((int) new File(sourceDir).length());

            sharedApps.add(apk);
        }
        return sharedApps;
    }

    private static boolean isSystemExcluded(PackageInfo info) {
        // An app is dropped only when it has FLAG_SYSTEM set and is not one of the two packages
        // accepted by isStoreOrPlayService; user-installed apps are always kept.
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !isStoreOrPlayService(info.packageName);
    }

    public static boolean isStoreOrPlayService(String packageName) {
        return packageName.equals("com.android.vending") || packageName.equals("com.google.android.gms");
    }

    /**
     * 获取英文
     *
     * @param list
     * @return
     */
    private List<ApkListBean> assignLetters(List<ApkListBean> list) {
        List<ApkListBean> result = new ArrayList<ApkListBean>();
        // 对list进行排序（按名称）
        Collections.sort(list, (a, b) -> String.valueOf(a.getName()).compareTo(String.valueOf(b.getName())));
        for (int i = 0; i < list.size(); i++) {
            ApkListBean apkListBean = list.get(i);
            try {
                // The first character of the pinyin form of the name, upper-cased. For example,
                // "notes" gives "N", while "123 Notes" gives "1", which fails the [A-Z] test and
                // is filed under "#". An empty or null name throws here and also lands in "#".
                String pinyin = Pinyin.toPinyin(list.get(i).getName(), "/").trim().substring(0, 1).toUpperCase();
                if (pinyin.matches("[A-Z]")) {
                    apkListBean.setLetters(pinyin.toUpperCase());
                } else {
                    apkListBean.setLetters("#");
                }
            } catch (Exception e) {
                apkListBean.setLetters("#");
            }
            result.add(apkListBean);
        }
        return result;
    }

    /**
     * 根据名字过滤应用
     *
     * @param name
     */
    private void filterApps(String name) {
        //首选判断输入是否为空
        filteredList = new ArrayList<ApkListBean>();
        // With empty text, filteredList becomes apkList itself, so the sort below sorts the full
        // list in place.
        if (TextUtils.isEmpty(name)) {
            //为空直接显示所有应用
            filteredList = apkList;
        } else {
            filteredList.clear();
            for (final ApkListBean app : apkList) {
                final String appName = app.getName();
                // A name matches if it contains the text, or if its pinyin form starts with the
                // text as is, in lower case or in upper case. So "ma" and "MA" both match "Maps"
                // through the case variants, while "Ma" matches only through the contains test.
                if (appName.contains(name)
                        || Pinyin.toPinyin(appName, "/").startsWith(name)
                        || Pinyin.toPinyin(appName, "/").toLowerCase().startsWith(name)
                        || Pinyin.toPinyin(appName, "/").toUpperCase().startsWith(name)) {
                    filteredList.add(app);
                }
            }
        }
        //重新排序
        Collections.sort(filteredList, comparator);
        // filteredList is sorted with the same comparator as apkList, so filtered positions follow
        // the same order as the full list.
        adapter.setData(filteredList);
    }


    @OnClick(R.id.relat_back)
    public void close(View view) {
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onShareResult(DataObject result) {
        if (null != result) {
            // Only status 1 continues the share; any other status shows the server's message, and
            // a null result does nothing.
            if (result.getStatus() == 1) {
                // 计算md5
                ApkListBean app = selectedApp;
                // The bean is copied to a local first, so a new tap that replaces selectedApp
                // during the hash cannot change which app gets the MD5. The file is hashed on the
                // io scheduler, and the post and finish happen on the main thread.
                Flowable.fromCallable(() -> FileMd5Utils.getFileMd5(this, app.getPath(), ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(md5 -> {
                            app.setMd5(md5);
                            // 发布选中的应用
                            EventBus.getDefault().post(app);
                            finish();
                        });
            } else {
                ToastUtils.show(this, result.getMsg());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_list_activity;
    }
}
