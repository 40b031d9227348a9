package com.fennonor.home;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.EmptyAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.bean.RefreshDatas;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.DownloadUrlHelper;
import com.chad.library.R;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.mvp.contract.ModifierContract;
import com.torvenix.pellanix.mvp.presenter.ModifierPresenter;
import com.torvenix.pellanix.mvp.ui.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.component.activity.CourseWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.dialog.HelpDialog;
import com.torvenix.downframework.utils.DownloadLogger;
import com.fennonor.aidl.CaculateManager;
import com.fennonor.adapter.base.BaseRecyclerAdapter;
import com.fennonor.adapter.base.AppViewHolder;
import com.fennonor.adapter.base.BaseItemAdapter.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.fennonor.adapter.decoration.LauncherItemDecoration;
import com.fennonor.utils.DialogUtil;
import com.fennonor.widgets.floating.FloatWindowController;
import com.fennonor.widgets.AddAppData;
import com.fennonor.widgets.wrapper.HeaderWrapperAdapter;
import com.fennonor.widgets.dialog.ConfirmDialog;
import com.fennonor.widgets.dialog.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends VActivity implements View.OnClickListener
    , ModifierContract.View, LauncherContract.View{
    public static CaculateManager caculateManager;

    private static final int REQUEST_CODE_OVERLAY = 10;

    private static final String TAG = "HomeActivity";

    private RelativeLayout hasItemLayout;
    private RelativeLayout notItemLayout;

    private ImageView addImage,hasBackButton,notBackButton;
    private ImageView iconBg;
    private TextView notOldText,hasOldText,notHintText,hasHintText,hasHelpText,notHelpText;

    private ModifierContract.Presenter presenter;

    private List<AppData> appDataList = new ArrayList<>();

    private LoadingDialog loadingDialog;

    private PackageInfo packageInfo;

    private String rootPackageName = "com.torvenix.tools.shxgq";

    private Intent serviceIntent;

    private String videoUrl;

    //编辑模式：显示删除按钮
    private boolean editMode;
    private RecyclerView launcherList;
    private BaseRecyclerAdapter launcherAdapter;
    private HeaderWrapperAdapter wrappedAdapter;
    private LauncherContract.Presenter launcherPresenter;

    private List<AppInfoLite> pendingApps;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initialize() {
        overridePendingTransition(0, 0);
        EventBus.getDefault().register(this);

        loadingDialog = DialogUtil.showLoading(HomeActivity.this, getString(R.string.loading), getString(com.torvenix.virtual.R.string.over));
        try {
            packageInfo = getPackageManager().getPackageInfo(rootPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initViews();
        initLauncher();
        new LauncherPresenter(this).start();
    }

    private void startWindowService() {
        serviceIntent = new Intent(getApplicationContext(), WindwonService.class);
        startService(serviceIntent);
        caculateManager = new CaculateManager();
        caculateManager.bindService(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter = new ModifierPresenter(this);
        if (!TextUtils.isEmpty(DownloadUrlHelper.getInstance().url)){
            presenter.getRootInfo();
        }

        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, getVersionTitle());
        FloatWindowController.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, getVersionTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return com.zhangkongapp.joke.pellanix.R.layout.activity_home;
    }

    @Override
    public String getVersionTitle() {
        return AppVersionUtil.getAppVersionName(this) + "免root首页";
    }

    //通知当前任务ID后启动ROOT版
    private void launchRootSplash() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.torvenix.modifier.taskIdReceiver");
            DownloadLogger.print("taskId: " + getTaskId());
            intent.putExtra("taskId", getTaskId());
            sendStickyBroadcast(intent);
            FloatWindowController.hide();
            Intent launchIntent = new Intent();
            launchIntent.setComponent(new ComponentName(rootPackageName, "com.fennonor.splash.SplashActivity"));
            launchIntent.setAction(Intent.ACTION_MAIN);
            startActivity(launchIntent);
        } catch (Exception e) {
        }
    }

    private void startAnimations() {
        Flowable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ObjectAnimator rotation=ObjectAnimator.ofFloat(iconBg, "rotation", 0f, 360f, 0f, 360f, 0f, 360f, 0f, 360f, 0f, 360f);
                        rotation.setDuration(3000);
                        rotation.start();
                        ObjectAnimator fadeOut=ObjectAnimator.ofFloat(iconBg, "alpha", 1f, 0.4f);
                        fadeOut.setDuration(1500);
                        fadeOut.start();
                    }
                });

        Flowable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ObjectAnimator fadeIn=ObjectAnimator.ofFloat(iconBg, "alpha", 0.4f, 1f);
                        fadeIn.setDuration(1500);
                        fadeIn.start();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加应用
            case com.zhangkongapp.joke.pellanix.R.id.home_onceAdd:
                openAppList();
                break;
            case com.zhangkongapp.joke.pellanix.R.id.has_modifierOldNoRoot:
            case com.zhangkongapp.joke.pellanix.R.id.not_modifierOldNoRoot:
                launchRootSplash();
                break;
            case com.zhangkongapp.joke.pellanix.R.id.has_modifierOld:
            case com.zhangkongapp.joke.pellanix.R.id.not_modifierOld:
                TCAgent.onEvent(HomeActivity.this, "免ROOT页", "ROOT版八门神器");
                startActivity(new Intent(HomeActivity.this, BmPermissionCheckerActivity.class));

                break;
            case com.zhangkongapp.joke.pellanix.R.id.has_modifier_back:
            case com.zhangkongapp.joke.pellanix.R.id.not_modifier_back:
                finish();
                break;
            case com.zhangkongapp.joke.pellanix.R.id.not_modifierHint:
            case com.zhangkongapp.joke.pellanix.R.id.has_modifierHint:
                if (!TextUtils.isEmpty(videoUrl)) {
                    TCAgent.onEvent(getContext(), "root页", "视频教程");
                    Intent i = new Intent (getContext(),CourseWebViewActivity.class);
                    i.putExtra("video_url",videoUrl);
                    startActivity(i);
                }
                break;
            case com.zhangkongapp.joke.pellanix.R.id.not_txt_help:
                HelpDialog notHelpDialog = new HelpDialog(notHelpText, this, packageInfo );
                notHelpDialog.show();
                notHelpDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case com.zhangkongapp.joke.pellanix.R.id.txt_help:
                                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                                intent.putExtra("webUrl", "http://tutorial.example/modified/helper.html");
                                HomeActivity.this.startActivity(intent);
                                TCAgent.onEvent(HomeActivity.this, getVersionTitle() + "帮助按钮被点击");
                                break;
                            case com.zhangkongapp.joke.pellanix.R.id.txt_start_root:
                                launchRootSplash();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case com.zhangkongapp.joke.pellanix.R.id.has_txt_help:
                HelpDialog hasHelpDialog = new HelpDialog(hasHelpText, this, packageInfo );
                hasHelpDialog.show();
                hasHelpDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case com.zhangkongapp.joke.pellanix.R.id.txt_help:
                                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                                intent.putExtra("webUrl", "http://tutorial.example/modified/helper.html");
                                HomeActivity.this.startActivity(intent);
                                TCAgent.onEvent(HomeActivity.this, getVersionTitle() + "帮助按钮被点击");
                                break;
                            case com.zhangkongapp.joke.pellanix.R.id.txt_start_root:
                                launchRootSplash();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;

        }
    }

    @Override
    public void setPresenter(LauncherContract.Presenter presenter) {
        this.launcherPresenter = presenter;
    }

    @Override
    public void showApps(List<AppData> datas) {
        if (null !=datas && datas.size()>  0){
            hasItemLayout.setVisibility(View.VISIBLE);
            notItemLayout.setVisibility(View.GONE);

            for (int i = 0; i < datas.size() ; i++) {
                AppData appData = datas.get(i);
                if (appData instanceof PackageAppData){
                    PackageAppData data =(PackageAppData)appData;
                    installedPackages.put(data.packageName,data.packageName);
                }
            }
        }else {
            hasItemLayout.setVisibility(View.GONE);
            notItemLayout.setVisibility(View.VISIBLE);
        }
        datas.add(new AddAppData(this));
        appDataList.clear();
        appDataList.addAll(datas);
        updateLayoutState();
        launcherAdapter.notifyDataSetChanged();
        if (loadingDialog !=null) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void refreshDatas(RefreshDatas refreshDatas) {
        appDataList.remove(refreshDatas.getPosition());
        wrappedAdapter.notifyDataSetChanged();
    }

    int addedCount;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //悬浮窗权限请求的返回不处理
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && requestCode==REQUEST_CODE_OVERLAY){

        }else {
            if (resultCode == RESULT_OK && data!=null){
                pendingApps = data.getParcelableArrayListExtra("va.extra.APP_INFO_LIST");
                if (pendingApps!=null){
                    hasItemLayout.setVisibility(View.VISIBLE);
                    notItemLayout.setVisibility(View.GONE);
                    DialogUtil.showLoading(this,getString(com.torvenix.virtual.R.string.addapploading),getString(com.torvenix.virtual.R.string.over));
                    for (int i=0;i<pendingApps.size();i++){
                        AppInfoLite appInfoLite = pendingApps.get(i);
                        installedPackages.put(appInfoLite.packageName,appInfoLite.packageName);
                        launcherPresenter.addAppInfo(appInfoLite,i);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onAppInfo(AppInfoLite info) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void addApp(AppData data) {
        List<AppData> datas = appDataList;
        boolean replaced = false;
        for (int i = 0; i < datas.size(); i++) {
            AppData fakeInfo = datas.get(i);
            if (fakeInfo instanceof EmptyAppData) {
                appDataList.set(i, data);
                launcherAdapter.notifyItemChanged(i);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            int location = appDataList.size() - 1;
            appDataList.add(location, data);
            wrappedAdapter.notifyItemInserted(location);
            launcherList.smoothScrollToPosition(launcherAdapter.getItemCount());
        }

    }

    @Override
    public void removeApp(AppData data) {
        if (appDataList.remove(data)) {
            wrappedAdapter.notifyDataSetChanged();
        }
        if (appDataList.size() == 1 && appDataList.get(0) instanceof AddAppData) {
            notItemLayout.setVisibility(View.VISIBLE);
            hasItemLayout.setVisibility(View.GONE);
            editMode = false;
        }
    }

    @Override
    public void onAppAdded(AppData data, String packageName, int userId) {
        TCAgent.onEvent(this, getVersionTitle() + "添加应用", "《" + data.getName(this) + "》");
        boolean exist = appDataList.indexOf(data) >= 0;
        if (!exist) {
        }
        addedCount++;
        if (pendingApps != null && addedCount >= pendingApps.size()) {
            hasItemLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addedCount = 0;
                    DialogUtil.dismissLoading(HomeActivity.this);
                }
            }, 500);
        }

    }

    Map<String,String> installedPackages = new HashMap<>();

    private void initViews() {
        iconBg = (ImageView) findViewById(com.zhangkongapp.joke.pellanix.R.id.modifierIconBg);
        startAnimations();
        hasHelpText = (TextView) findViewById(com.zhangkongapp.joke.pellanix.R.id.has_txt_help);
        notHelpText = (TextView) findViewById(com.zhangkongapp.joke.pellanix.R.id.not_txt_help);
        launcherList = (RecyclerView) findViewById(com.zhangkongapp.joke.pellanix.R.id.home_launcher);
        hasItemLayout = (RelativeLayout) findViewById(com.zhangkongapp.joke.pellanix.R.id.home_has_item);
        notItemLayout = (RelativeLayout) findViewById(com.zhangkongapp.joke.pellanix.R.id.home_not_item);
        addImage = (ImageView) findViewById(com.zhangkongapp.joke.pellanix.R.id.home_onceAdd);
        hasBackButton = (ImageView) findViewById(com.zhangkongapp.joke.pellanix.R.id.has_modifier_back);
        notBackButton = (ImageView) findViewById(com.zhangkongapp.joke.pellanix.R.id.not_modifier_back);
        notOldText = (TextView) findViewById(com.zhangkongapp.joke.pellanix.R.id.not_modifierOld);
        hasOldText = (TextView) findViewById(com.zhangkongapp.joke.pellanix.R.id.has_modifierOld);
        notHintText = (TextView) findViewById(com.zhangkongapp.joke.pellanix.R.id.not_modifierHint);
        hasHintText = (TextView) findViewById(com.zhangkongapp.joke.pellanix.R.id.has_modifierHint);
        if (packageInfo == null){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.topMargin = getResources().getDimensionPixelOffset(com.melvoto.R.dimen.dp50);
            notOldText.setLayoutParams(linearParams);
            LinearLayout.LayoutParams hasOldParams =(LinearLayout.LayoutParams) hasOldText.getLayoutParams();
            hasOldParams.topMargin = getResources().getDimensionPixelOffset(com.zhangkongapp.joke.pellanix.R.dimen.dp40);
            hasOldText.setLayoutParams(hasOldParams);
        }
        //设置RecycleView
        launcherList.setHasFixedSize(false);
        launcherList.setNestedScrollingEnabled(false);

        notHintText.setOnClickListener(this);
        hasHintText.setOnClickListener(this);
        notOldText.setOnClickListener(this);
        hasOldText.setOnClickListener(this);
        hasBackButton.setOnClickListener(this);
        notBackButton.setOnClickListener(this);
        hasHelpText.setOnClickListener(this);
        notHelpText.setOnClickListener(this);
        addImage.setOnClickListener(this);

    }

    @Override
    public void onUpdateVersion(UpdateVersion updateVersion) {
    }

    @Override
    public void onRootInfo(RootBean rootBean) {
    }

    @SuppressLint("ClickableViewAccessibility")
    public  PopupWindow showMorePopup(View anchor) {
        View contentView = LayoutInflater.from(anchor.getContext())
                .inflate(com.zhangkongapp.joke.pellanix.R.layout.popuw_more_layout, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        final PopupWindow popupWindow = new PopupWindow(contentView, contentWidth, contentHeight, false);

        View helper = contentView.findViewById(com.zhangkongapp.joke.pellanix.R.id.popuw_more_helper);
        View root = contentView.findViewById(com.zhangkongapp.joke.pellanix.R.id.popuw_more_root);
        helper.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://tutorial.example/modified/helper.html");
                HomeActivity.this.startActivity(intent);

                popupWindow.dismiss();

                TCAgent.onEvent(HomeActivity.this, getVersionTitle() + "帮助按钮被点击");
            }
        });

        root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, BmPermissionCheckerActivity.class));
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }




    private void initLauncher() {
        launcherList.setLayoutManager(new LinearLayoutManager(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        launcherList.setLayoutManager(gridLayoutManager);
        launcherAdapter = new BaseRecyclerAdapter<AppData>(this, com.zhangkongapp.joke.pellanix.R.layout.item_launcher_app, appDataList) {
            @Override
            protected void convert(final AppViewHolder holder, AppData item, final int position) {
                //更新布局
                updateLayoutState();
                holder.setImage(com.zhangkongapp.joke.pellanix.R.id.item_app_icon, item.getIcon());
                holder.setText(com.zhangkongapp.joke.pellanix.R.id.item_app_name, item.getName(HomeActivity.this));

                if (editMode
                        && !item.getName(HomeActivity.this).equals(getString(com.torvenix.virtual.R.string.addapp))) {
                    holder.setVisible(com.zhangkongapp.joke.pellanix.R.id.item_app_del, true);
                } else {
                    holder.setVisible(com.zhangkongapp.joke.pellanix.R.id.item_app_del, false);
                }
                holder.setOnClickListener(com.zhangkongapp.joke.pellanix.R.id.item_app_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(position);
                    }
                });
            }
        };

        launcherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                AppData data = appDataList.get(position);
                if (data.isLoading()) {
                    return;
                }
                if (editMode) {
                    return;
                }
                launcherAdapter.notifyItemChanged(position);
                TCAgent.onEvent(HomeActivity.this, getVersionTitle() + "被启动应用", "《" + data.getName(HomeActivity.this) + "》");
                launcherPresenter.launchApp(data, position);
                if (data instanceof AddAppData) {
                    TCAgent.onEvent(HomeActivity.this, getVersionTitle(), "添加按钮被被点击");
                    openAppList();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (!editMode) {
                    editMode = true;
                    wrappedAdapter.notifyDataSetChanged();
                }

                return true;
            }
        });
        launcherList.addItemDecoration(new LauncherItemDecoration(this, com.torvenix.virtual.R.dimen.desktop_divider));
        wrappedAdapter = new HeaderWrapperAdapter(launcherAdapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        params.bottomMargin = 20;

        launcherList.setAdapter(wrappedAdapter);
    }

    private void openAppList() {
        ListAppsActivity.launch(HomeActivity.this,installedPackages);
    }

    private void confirmDelete(int position) {
        try {
            final AppData data = appDataList.get(position);
            String message = String.format(getString(com.torvenix.virtual.R.string.confirm_delete), data.getName(this));
            ConfirmDialog.create(this)
                    .setMessage(message)
                    .setCancelText(getString(com.pellanix.basecommonlib.R.string.no))
                    .setConfirmText(getString(com.zhangkongapp.joke.pellanix.R.string.confirm))
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel(ConfirmDialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(ConfirmDialog dialog, View view) {
                            TCAgent.onEvent(HomeActivity.this, getVersionTitle(),  data.getName(HomeActivity.this) + "被删除");
                            launcherPresenter.deleteApp(data);

                            installedPackages.remove(((PackageAppData) data).packageName);
                            dialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {

        }
    }



    private void updateLayoutState() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                editMode = false;
                wrappedAdapter.notifyDataSetChanged();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(ExitEvent event){
        if (event.exit){
            finish();
        }
    }
}
