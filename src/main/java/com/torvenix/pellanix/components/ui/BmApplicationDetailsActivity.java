/*
 * Shows the details of one app, reached with an app object, a gift or an activity value in the
 * launching intent's extras. Without a connection, onCreate shows an offline view whose refresh
 * button retries. Otherwise it starts HomepageDetailDataAsyncTask, which fetches the details in
 * the background and, on success, fills the header view and the list adapter and wires the
 * download button. Three tab labels map to list positions 0, 1 and 2: tapping a tab scrolls the
 * list, and scrolling re-highlights the tab and slides the cursor image through onPageSelected.
 * handleProgress forwards download progress for cached URLs to the header and the adapter.
 */
package com.torvenix.pellanix.components.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.BuildAppInfoBiz;
import com.torvenix.pellanix.business.HomePageBiz;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.adapter.BmHomepageDetailsRecyclerViewAdapter;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexGift;
import com.torvenix.pellanix.data.homepage.SyvimexRelated;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;

/*
 * 游戏详情界面
 */
public class BmApplicationDetailsActivity extends BaseObserverFragmentActivity implements View.OnClickListener {

    /**
     * Stays null until the first successful load; handleProgress checks for null before comparing
     * URLs, and the download button passes it to BuildAppInfoBiz.startDownload.
     */
    private AppInfo appInfo;//APP的信息类，下载的时候需要该对象

    /**
     * Left margin that centres the cursor image inside one third of the screen width; set in
     * InitImageView and reused by onPageSelected.
     */
    private int offset = 0;//动画图片偏移量
    /**
     * Tab the cursor currently rests on, 0 to 2; onPageSelected uses it as the animation's start
     * point.
     */
    private int currIndex = 0;//当前页卡编号
    private int bmpW;//动画图片宽度

    private TextView bmDetail, bmCommend, correlation;//三个页面地址
    private ImageView imageView; //切换动画图片
    private ImageView imageButton;//返回键
    private LinearLayout offlineView;//断网加载视图
    private TextView setNetView;//设置网络
    private ImageView setRefresh;//刷新
    private LinearLayout showAll;//主视图部分
    private TextView showMessage;//显示断网的提示信息

    private SyvimexAppWithBLOBs syvimexAppWithBLOBs;//游戏的所有信息

    private LinearLayoutManager mLinearLayoutManager;//管理线性布局
    private BmHomepageDetailsRecyclerViewAdapter mAdapter;//RecyclerView适配器
    private RecyclerView mPtrrv;//RecyclerView控制类
    RecyclerView.LayoutManager layoutManager;//布局管理类
    private BmHomepageDetailHeaderView headerView; //头部显示

    private SyvimexGift syvimexGift;//礼包信息
    private String activeValue = null;//活动推送跳转传值信息

    RelativeLayout loadAd;//加载动画视图控制器
    private ImageView ivGif;//加载动画动画图片
    private AnimationDrawable ad;

    /**
     * Set only by the offline refresh button, so that onPreExecute swaps the offline view for the
     * loading view only on a retry.
     */
    private boolean isrefresh = false;

    public BmApplicationDetailsActivity() {
        super();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_bmhomepageDetail));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_bmhomepageDetail));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Any of these three extras may be absent; doInBackground picks the first one present, in
        // this order.
        syvimexAppWithBLOBs = (SyvimexAppWithBLOBs) bundle.getSerializable("SyvimexAppWithBLOBs");
        syvimexGift = (SyvimexGift) bundle.getSerializable("SyvimexGift");
        activeValue = bundle.getString("activeValue");

        loadAd = (RelativeLayout) findViewById(R.id.id_application_load_view);
        ivGif = (ImageView) findViewById(R.id.id_iv_application_animation);

        // The base's onCreate has set the layout and run initView, before the connectivity check,
        // because the online branch calls onClick(bmDetail) and uses headerView.
        InitImageView();

        offlineView = (LinearLayout) findViewById(R.id.id_offline_refresh);
        setNetView = (TextView) findViewById(R.id.id_set_network_refresh);
        showMessage = (TextView) findViewById(R.id.id_set_show_message);
        setRefresh = (ImageView) findViewById(R.id.id_set_refresh);
        showAll = (LinearLayout) findViewById(R.id.show_all);

        LogUtil.e("ZL", "!ConnectionUtil.isConn(this):" + !ConnectionUtil.isConn(this));
        if (!ConnectionUtil.isConn(this)) {
            //没有网络
            loadAd.setVisibility(View.GONE);
            showAll.setVisibility(View.GONE);
            offlineView.setVisibility(View.VISIBLE);
            LogUtil.e("ZL", "111:");
            setRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ConnectionUtil.isConn(BmApplicationDetailsActivity.this)) {
                        Toast.makeText(BmApplicationDetailsActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
                    } else {
                        isrefresh = true;
                        new HomepageDetailDataAsyncTask(BmApplicationDetailsActivity.this).execute("");
                    }
                }
            });
            setNetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectionUtil.setNetworkMethod(BmApplicationDetailsActivity.this);
                }
            });
        } else {//有网络
            LogUtil.e("ZL", "222:");
            // The main content stays hidden until onPostExecute has parsed a non-null result.
            showAll.setVisibility(View.GONE);
            // Selects the first tab, places the cursor at tab 0 and scrolls the list to position
            // 0, using the views bound in initView.
            onClick(bmDetail);

            //更新按钮状态
            if (syvimexAppWithBLOBs != null && AppCache.isContain(syvimexAppWithBLOBs.getDownadress())) {
                // Restores the header's download state from the cache, keyed by download address,
                // so it is shown before the network result arrives.
                AppInfo info = AppCache.getAppInfo(syvimexAppWithBLOBs.getDownadress());
                headerView.updateStatus(info);
                headerView.updateProgress(info.getProgress());
            }

            new HomepageDetailDataAsyncTask(this).execute("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_homepage_details;
    }

    @Override
    public void initView() {
        bmDetail = (TextView) findViewById(R.id.id_application_detail);
        bmCommend = (TextView) findViewById(R.id.id_application_comment);
        correlation = (TextView) findViewById(R.id.id_application_correlation);
        imageButton = (ImageView) findViewById(R.id.id_application_detail_button);
        headerView = (BmHomepageDetailHeaderView) findViewById(R.id.id_bhdhv_homepageDetail_headview_title);
        mPtrrv = (RecyclerView) findViewById(R.id.id_application_detail_ptrrv);

        bmDetail.setOnClickListener(this);
        bmCommend.setOnClickListener(this);
        correlation.setOnClickListener(this);
        imageButton.setOnClickListener(this);

        //设置适配器参数
        mLinearLayoutManager = new LinearLayoutManager(this);
        mPtrrv.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        // Read before setLayoutManager, so this keeps whatever manager the RecyclerView had before
        // the linear one replaces it.
        layoutManager = mPtrrv.getLayoutManager();
        mPtrrv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new BmHomepageDetailsRecyclerViewAdapter (this, this);
        mPtrrv.setAdapter(mAdapter);
        // The scroll listener keeps the tab highlight in step with the first visible list item.
        mPtrrv.addOnScrollListener(new RecyclerViewListener());
    }

    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        // The cursor image's width is the decoded width of the tab drawable, used in the offset
        // and step calculations.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Centres the cursor in the first third: for a 1080 px screen and a 60 px bitmap, 1080 / 3
        // = 360 and (360 - 60) / 2 = 150.
        offset = (screenW / 3 - bmpW) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);
    }

    public void onPageSelected(int index) {
        Animation animation=null;
        // The step between tabs is one third of the screen, less any remainder lost to integer
        // division: with offset 150 and width 60, one = 360 and two = 720.
        int one = offset * 2 + bmpW;

        int two = one * 2;

        // Each case animates from the cursor's current tab position to the new one. When the new
        // tab is 1 or 2 and equals currIndex, no animation is built and nothing happens, so
        // repeated scroll callbacks do not restart it.
        switch (index) {
            case 0:
                if (currIndex == 1) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }else if(currIndex == 0){
                    // Staying on tab 0 still builds a zero-length move, so this case re-runs the
                    // animation in place.
                    animation = new TranslateAnimation(0, 0, 0, 0);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, one, 0, 0);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(two, one, 0, 0);
                }
                break;
            case 2:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, two, 0, 0);
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(one, two, 0, 0);
                }
                break;
        }
        if (animation!=null){
            currIndex = index;
            // Fill-after keeps the cursor at the end position; without it the image would jump
            // back to its matrix position when the animation ends.
            animation.setFillAfter(true);
            animation.setDuration(300);
            imageView.startAnimation(animation);
        }

    }

    /**
     * Clears the selected state and grey colour from all three tabs first, so exactly one tab ends
     * up highlighted.
     */
    private void setTextSelect(TextView v) {
        bmDetail.setSelected(false);
        bmCommend.setSelected(false);
        correlation.setSelected(false);

        bmDetail.setTextColor(getResources().getColor(R.color.color_666666));
        bmCommend.setTextColor(getResources().getColor(R.color.color_666666));
        correlation.setTextColor(getResources().getColor(R.color.color_666666));

        v.setSelected(true);

        v.setTextColor(getResources().getColor(R.color.color_00b6ec));
    }

    @Override
    public void onClick(View v) {
        // The three tab ids scroll to adapter positions 0, 1 and 2, with the item's top aligned to
        // the list's top; the back arrow closes the screen.
        switch (v.getId()) {
            case R.id.id_application_detail_button:
                finish();
                break;
            case R.id.id_application_detail:
                setTextSelect(bmDetail);
                onPageSelected(0);
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                break;
            case R.id.id_application_comment:
                setTextSelect(bmCommend);
                onPageSelected(1);
                mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.id_application_correlation:
                setTextSelect(correlation);
                onPageSelected(2);
                mLinearLayoutManager.scrollToPositionWithOffset(2, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("zlzlzl", "requestCode::" + requestCode);
        LogUtil.e("zlzlzl", "jinlai::application");
        // Only a RESULT_OK with request code 200 reloads the details; every other result is
        // ignored.
        switch (resultCode) {
            case  Activity.RESULT_OK:
                if (requestCode==200) {
                    new HomepageDetailDataAsyncTask(this).execute("");
                }
                break;
        }
    }

    /**
     * Runs the detail request off the UI thread and updates all views in onPostExecute. It reads
     * the activity's fields directly and sets syvimexAppWithBLOBs and appInfo on success.
     */
    class HomepageDetailDataAsyncTask extends AsyncTask<String, String, ResponseEntity> {
        private Context context;

        public HomepageDetailDataAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            LogUtil.e("zlzllz", "进入加载");
            if (isrefresh){
                offlineView.setVisibility(View.GONE);
                loadAd.setVisibility(View.VISIBLE);
            }
            // The loading image's drawable must be an AnimationDrawable for this cast;
            // onPostExecute stops the same instance.
            ad = (AnimationDrawable) ivGif.getDrawable();
            ad.start();
            super.onPreExecute();
        }




        @Override
        protected ResponseEntity doInBackground(String... params) {
            // Uses the app's id and its app type when an app object was passed; otherwise uses the
            // gift's app id or a non-empty activeValue, both with type -50. With none of the three
            // it returns null, which onPostExecute shows as the empty message.
            return syvimexAppWithBLOBs != null ? HomePageBiz.getHomepageDetail(context, syvimexAppWithBLOBs.getAppid() + "", syvimexAppWithBLOBs.getApptype(), 1) :
                    syvimexGift!=null?HomePageBiz.getHomepageDetail(context, syvimexGift.getAppid()+"", -50, 1):
                            activeValue!=null&&activeValue.length()>0?HomePageBiz.getHomepageDetail(context,activeValue,-50,1): null;
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            if (ad.isRunning()) {
                ad.stop();

            }

            LogUtil.e("zl", "responseEntity::" + responseEntity);
            // Status 0 counts as success; the result string is then parsed as JSON into a
            // SyvimexRelated.
            if (responseEntity != null && responseEntity.getStatus() == 0) {
                Gson gson = new Gson();
                Type gsonType = new TypeToken<SyvimexRelated>() {}.getType();
                SyvimexRelated data = gson.fromJson(responseEntity.getResult(), gsonType);
                // If parsing yields null, the views are left as they were apart from the stopped
                // animation.
                if (data != null) {
                    offlineView.setVisibility(View.GONE);
                    showAll.setVisibility(View.VISIBLE);
                    loadAd.setVisibility(View.GONE);
                    // The server's app details replace the ones passed in the intent. The AppInfo
                    // built from them identifies this screen's download in the button handler and
                    // in handleProgress.
                    syvimexAppWithBLOBs = data.getAppDetails();
                    appInfo = BuildAppInfoBiz.initAppInfo(syvimexAppWithBLOBs.getDownadress(), syvimexAppWithBLOBs.getAppname(), syvimexAppWithBLOBs.getIcon(), syvimexAppWithBLOBs.getAppid(), syvimexAppWithBLOBs.getApppackagename());
                    headerView.setOnButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BuildAppInfoBiz.startDownload(BmApplicationDetailsActivity.this, appInfo, headerView);
                        }
                    });

                    mAdapter.setData(data);
                    dataChanged(syvimexAppWithBLOBs);
                }
            } else {
                LogUtil.e("zl", "..........." + responseEntity);
                // A null response or a non-zero status reuses the offline view as an empty-state
                // view, hiding its network-settings link and changing its message.
                loadAd.setVisibility(View.GONE);
                offlineView.setVisibility(View.VISIBLE);
                setNetView.setVisibility(View.GONE);
                showMessage.setText("哎呀！空空如也...");
            }
        }

    }

    /**
     * Fills the header from the app details and ignores a null argument.
     */
    private void dataChanged(SyvimexAppWithBLOBs data) {
        if (data != null) {
            headerView.setAppIcon(data.getIcon());
            headerView.setAppName(data.getAppname());
            headerView.setAppSize(Formatter.formatFileSize(this,data.getContentlength()));
            headerView.addDiamond(data.getDiamondList());
            headerView.setAppScore(data.getAppscore() + "分");
            int downCount = data.getDownloadCount();

            // Counts of ten thousand or more are shown in units of 万, truncated by integer
            // division: 25300 gives "2万人在玩", while 9999 stays "9999人在玩".
            if (downCount >= 10000) {
                headerView.setDownCount(downCount / 10000 + "万人在玩");
            } else {
                headerView.setDownCount(downCount + "人在玩");
            }
        }
    }

    /**
     * Receives a download update whose object must be an AppInfo. Updates for URLs missing from
     * AppCache are dropped. The header changes only when the URL matches this screen's app, and
     * the adapter is told about every cached URL. Always returns 0.
     */
    @Override
    public int handleProgress(Object obj) {
        super.handleProgress(obj);
        AppInfo appInfo = (AppInfo) obj;
        if (AppCache.isContain(appInfo.getUrl())) {
            if (this.appInfo != null && appInfo.getUrl().equals(this.appInfo.getUrl())) {
                headerView.updateProgress(appInfo.getProgress());
                // The status shown comes from this screen's own appInfo, while the progress value
                // comes from the incoming update.
                headerView.updateStatus(this.appInfo);
            }
            LogUtil.e("zx", "update url is " + appInfo.getUrl());
            mAdapter.notifyItem(appInfo.getUrl());
        }
        return 0;
    }

    /**
     * Maps the first visible list position back to a tab: 0 details, 1 comments, 2 related.
     * Positions above 2, and -1 when nothing is visible, leave the tab unchanged.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            switch (firstItem){
                case 0:
                    LogUtil.e("zl", "onScr000");
                    setTextSelect(bmDetail);
                    onPageSelected(0);
                    break;
                case 1:
                    LogUtil.e("zl", "onScr111");
                    setTextSelect(bmCommend);
                    onPageSelected(1);
                    break;
                case 2:
                    LogUtil.e("zl", "onScr222");
                    setTextSelect(correlation);
                    onPageSelected(2);
                    break;
            }
        }
    }

}
