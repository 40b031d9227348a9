/*
 * Shows one recommended app in detail and lets the user claim its gift codes. onCreate reads the
 * "appId" extra and starts getDataNoParse, which fetches the detail JSON and passes its "data"
 * string to postData. postData fills the title bar, icon, size, description, banner strip and gift
 * list, then calls resetStatus, which attaches the ProgressButton to an existing DownloadItem for
 * the app's download address. resetStatus runs again on every onStart, so the button is re-bound
 * each time the screen returns. Leaving through the back key or the title back button returns the
 * loaded entity as the "entity" extra with RESULT_OK.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.adapter.DownloadAdapter;
import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.common.HttpAddress;
import com.torvenix.pellanix.common.task.CommonRequestTask;
import com.torvenix.pellanix.common.utils.CommonUtils;
import com.torvenix.pellanix.common.utils.GsonUtils;
import com.torvenix.pellanix.common.utils.ZkFileUtils;
import com.torvenix.pellanix.data.biz.DownloadBiz;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;
import com.torvenix.pellanix.data.netbean.GiftEntity;
import com.torvenix.pellanix.data.netbean.GiftcodeEntity;
import com.torvenix.pellanix.interfaces.MultiListener;
import com.torvenix.pellanix.ui.base.BaseActivity;
import com.torvenix.pellanix.ui.item.DownloadItem;
import com.torvenix.pellanix.ui.item.ProgressButton;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.components.views.items.GiftItem;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.download.function.util.MapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailActivity extends BaseActivity {
    /**
     * Assigned in onCreate; the field context below already points at this activity when the
     * object is built.
     */
    Context mContext;
    Activity context = RecommendDetailActivity.this;
    //标题栏
    private ImageView titleBack;
    private TextView titleTitle;
    private Button titleAction;

    ProgressButton progressButton;
    LinearLayout netOfflineView, loadingView;
    ImageView refreshView;
    ImageLoader imageLoader = ImageLoader.getInstance();
    String appid;
    int position;
    /**
     * Stays null until postData runs. resetStatus is gated on it, and both exit paths return it to
     * the caller.
     */
    ExRecommendEntity mEntity;
    LinearLayout giftContainer;
    ExRecommendEntity exEntity;
    ImageView appIcon;
    TextView appTitle, appSize, appDetail;
    ImageView appShow;
    /**
     * 显示图片的配置
     */
    DisplayImageOptions displayImageOptions;

    LinearLayout frame;
    ArrayList<ExRecommendEntity> list;

    public interface OnGiftCodeResult {
        void onGiftCodeResult(GiftcodeEntity giftcodeEntity);
    }

    /**
     * Returns true only for a non-empty "appId"; a missing or empty value sends onCreate to the
     * failure toast.
     */
    public boolean getMyIntent() {
        appid = getIntent().getExtras().getString("appId");
        if (!TextUtils.isEmpty(appid)) {
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Hands the loaded entity back to the caller; before the detail arrives, the extra is
        // null.
        Intent data = new Intent();
        data.putExtra("entity", mEntity);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Icon options: the same default drawable covers an empty URI, a failed load and loading
        // time. RoundedBitmapDisplayer(0) uses radius 0, and results are cached in memory and on
        // disc. postData replaces these options before loading banners.
        displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.syvimex_default).
                showImageOnFail(R.drawable.syvimex_default).showImageOnLoading(R.drawable.syvimex_default).displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true).cacheOnDisc(true).build();
        setContentView(R.layout.activity_recommend_detail);
        initViews();
        // The request runs only with a usable id; otherwise a toast is shown and the views stay
        // empty.
        if (getMyIntent()) {
            new getDataNoParse().executeLimitedTask(appid);
        } else {
            Toast.makeText(getApplicationContext(), "数据传输失败", Toast.LENGTH_LONG).show();
        }
    }


    @SuppressWarnings("unchecked")
    class getDataNoParse extends CommonRequestTask {
        @Override
        public void onException(int statusCode) {
            // On failure the loading overlay is hidden and the toast separates a connected device
            // from an offline one.
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            if (NetworkUtils.isNetworkConnected(mContext)) {
                Toast.makeText(getApplicationContext(), "数据传输失败", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(getApplicationContext(), "无网", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPre() {
            setLoadingView();
        }

        @Override
        public void onPost(String dataNoParse) {
            resetShowView();
            ExRecommendEntity entity = GsonUtils.getObject(dataNoParse, ExRecommendEntity.class);
            postData(entity);
        }

        @Override
        public void onRequest(String... Params) {
            try {
                // GET to the detail URL, with the app id as the only parameter. The body must be a
                // JSON object with a "data" field. A non-JSON body or a missing field throws
                // inside the try and only sets exception.
                String jsonStr = accessGetServer(this, CommonUtils.getBaseURL(HttpAddress.URL_RECOMMEND_DETAIL), Params[0]);
                JSONObject jsonObject = new JSONObject(jsonStr);
                entryData = jsonObject.getString("data");
            } catch (Exception e) {
                exception = true;
            }
        }

    }



    /**
     * Called from postData, so the title is the entity title. The action button shares the
     * listener but is set GONE.
     */
    private void initTitleBar(String title) {
        MyOnClickListener listener = new MyOnClickListener();
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setOnClickListener(listener);
        titleTitle = (TextView) findViewById(R.id.title_title);
        titleTitle.setText(title);
        titleAction = (Button) findViewById(R.id.title_action);
        titleAction.setOnClickListener(listener);
        titleAction.setVisibility(View.GONE);
    }

    private void initViews() {
        giftContainer = (LinearLayout) findViewById(R.id.gift_container);
        appIcon = (ImageView) findViewById(R.id.recommend_detail_icon);
        appTitle = (TextView) findViewById(R.id.recommend_detail_title);
        appShow = (ImageView) findViewById(R.id.recommend_detail_show);
        appSize = (TextView) findViewById(R.id.recommend_detail_size);
        appDetail = (TextView) findViewById(R.id.recommend_detail_content);
        progressButton = (ProgressButton) findViewById(R.id.recommend_download_button);

        loadingView = (LinearLayout) findViewById(R.id.loading_layout);
        netOfflineView = (LinearLayout) findViewById(R.id.networkoffline_parent_layout);
        refreshView = (ImageView) findViewById(R.id.reload_image);

    }

    /**
     * 恢复显示图层
     */
    final void resetShowView() {
        // Hides both overlays so the loaded content is visible.
        if (netOfflineView.getVisibility() == View.VISIBLE) {
            netOfflineView.setVisibility(View.GONE);
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载中图层
     */
    final void setLoadingView() {
        // The offline overlay is hidden before loading is shown, so the two overlays never appear
        // together.
        if (netOfflineView.getVisibility() == View.VISIBLE) {
            netOfflineView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络断开图层
     */
    final void setNullView() {
        // Swaps the loading overlay for the offline overlay and attaches a click handler to the
        // refresh image.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        netOfflineView.setVisibility(View.VISIBLE);
        refreshView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setLoadingView();
                resetShowView();
            }
        });
    }

    private class MyOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Same result as onBackPressed: RESULT_OK with mEntity under "entity".
            switch (v.getId()) {
                case R.id.title_back:
                    Intent data = new Intent();
                    data.putExtra("entity", mEntity);
                    setResult(RESULT_OK, data);
                    finish();
                    break;

            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first onStart comes before the request returns, while mEntity is still null, so
        // resetStatus does nothing then. Later calls re-sync the button with download state that
        // changed elsewhere.
        resetStatus(mEntity);
    }

    public void postData(ExRecommendEntity entity) {
        // Both fields refer to the same parsed entity.
        exEntity = entity;
        mEntity = entity;
        initTitleBar(entity.getTitle());
        String appIconPath = entity.getIcon();
        imageLoader.displayImage(appIconPath, appIcon, displayImageOptions);
        appTitle.setText(entity.getTitle());
        // DownloadBiz.byteToM turns the byte count from getContentlength into the size text.
        appSize.setText(DownloadBiz.byteToM(entity.getContentlength()));
        frame = (LinearLayout) findViewById(R.id.frame);
        appDetail.setText(entity.getContent());
        // From here on, displayImageOptions holds the banner placeholders used for every banner
        // image.
        displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.banner_default).
                showImageOnFail(R.drawable.banner_default).showImageOnLoading(R.drawable.banner_default).cacheInMemory(true).cacheOnDisc(true).build();
        if (!TextUtils.isEmpty(entity.getBannershow())) {
            // bannershow is a comma-separated URL list. Each entry adds a 5-wide, 0-high spacer
            // and then an image, so "a,b" adds four children to frame. With "a,,b" the middle
            // entry is empty, and showImageForEmptyUri puts banner_default in that slot.
            String[] bannerShow = entity.getBannershow().split(",");
            int len = bannerShow.length;
            AbsListView.LayoutParams Params = new AbsListView.LayoutParams(5, 0);
            for (int i = 0; i < len; i++) {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
                View dividerView = new View(context);
                dividerView.setLayoutParams(Params);
                ImageView imageView = (ImageView) View.inflate(RecommendDetailActivity.this, R.layout.show_image, null);
                imageView.setLayoutParams(lp);
                frame.addView(dividerView);
                frame.addView(imageView);
                String path = bannerShow[i];
                imageLoader.displayImage(path, imageView, displayImageOptions);
            }
        }

        // giftinfo is a JSON array of GiftEntity; Gson builds an ArrayList for a List target,
        // which is why the cast holds.
        String giftinfo = entity.getGiftinfo();
        if(!TextUtils.isEmpty(giftinfo)){
            Gson gson = new Gson();
            drawGiftList((ArrayList<GiftEntity>) gson.fromJson(giftinfo, new TypeToken<List<GiftEntity>>() {
            }.getType()));
        }
        // Runs now that mEntity is set, so the download button is bound as soon as the detail is
        // shown.
        resetStatus(entity);
    }

    private void drawGiftList(ArrayList<GiftEntity> list) {
        // A null or empty list adds no gift items.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (final GiftEntity giftEntity : list) {
            final GiftItem giftItem = new GiftItem(mContext);
            giftItem.setGiftName(giftEntity.getGiftName());
            giftItem.setGiftInfo(giftEntity.getGiftInfo());
            // A code saved under "giftCode" and the gift name is shown right away on the item.
            String giftcode = SharePreferenceUtils.getStringSharePreference(mContext, "giftCode", giftEntity.getGiftName());
            if (!TextUtils.isEmpty(giftcode)) {
                setGiftCode(giftItem, giftcode);
            }
            String giftCodeSaveName = SharePreferenceUtils.getStringSharePreference(mContext, "giftCode", giftEntity.getGiftName());
            // Precedence is: no remaining count, then already claimed, then claimable. With a
            // count of 0 and a saved code, the code is visible but the button reads "已领完".
            if(giftEntity.getGiftCount() <= 0){
                giftItem.setGiftGetBtnText("已领完");
                giftItem.setGiftGetBtnEnable(false);
            }else if(!TextUtils.isEmpty(giftCodeSaveName)) {
                giftItem.setGiftGetBtnText("已领过");
                giftItem.setGiftGetBtnEnable(false);
            }else{
                giftItem.setGiftGetBtnEnable(true);
                giftItem.setGiftGetBtnText("领取");
                giftItem.setGiftGetBtnListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        // Each click starts a new claim request for this gift id.
                        getGiftInfo(giftItem, giftEntity.getGiftId());
                    }
                });
            }
            // Items are appended in list order below any existing children of giftContainer.
            giftContainer.addView(giftItem);
        }
    }

    /**
     * Claims a code of the gift with this id (BmRecommendBusiness.getGiftCode, off the main thread) and shows it on
     * its item; an empty code means none is left.
     */
    final void getGiftInfo(final GiftItem giftItem, long giftId) {
        // The callback runs in onPostExecute on the main thread, so it may show toasts and update
        // the item.
        new GetGiftTask(new OnGiftCodeResult() {
            @Override
            public void onGiftCodeResult(GiftcodeEntity giftcodeEntity) {
                if (TextUtils.isEmpty(giftcodeEntity.getGiftcodeCount())) {
                    Toast.makeText(mContext, "礼包已领完", Toast.LENGTH_LONG).show();
                } else {
                    setGiftCode(giftItem, giftcodeEntity.getGiftcodeCount());
                }
            }
        }).execute(String.valueOf(giftId));
    }

    /** Fetches one gift code for the id in params[0] and hands it to its OnGiftCodeResult. */
    class GetGiftTask extends AsyncTask<String, Integer, GiftcodeEntity> {
        /**
         * One callback per task, fixed at construction.
         */
        final OnGiftCodeResult onGiftCodeResult;

        GetGiftTask(OnGiftCodeResult onGiftCodeResult) {
            this.onGiftCodeResult = onGiftCodeResult;
        }

        @Override
        protected GiftcodeEntity doInBackground(String... params) {
            // Runs on a background thread; the id arrives as a decimal string from String.valueOf.
            return BmRecommendBusiness.getGiftCode(RecommendDetailActivity.this, params[0]);
        }

        @Override
        protected void onPostExecute(GiftcodeEntity giftcodeEntity) {
            // Back on the main thread, the result is passed on as received.
            onGiftCodeResult.onGiftCodeResult(giftcodeEntity);
        }
    }

    /**
     * Shared by saved codes in drawGiftList and newly claimed codes: it sets the text, shows the
     * code area and enables copying.
     */
    final void setGiftCode(GiftItem giftItem, String giftCodeStr) {
        giftItem.setGiftCode(giftCodeStr);
        giftItem.showGiftCodeContainer();
        giftItem.setCopyGiftListener();
    }

    /**
     * 还原按钮
     */
    private void resetStatus(ExRecommendEntity entity) {
        // Acts only once mEntity is set, yet every field read below comes from the entity
        // argument. The download item is looked up by download address in
        // SyvimexApplication.itemMap; with no item the button is left untouched.
        if (mEntity != null) {
            DownloadItem downloadItem = DownloadAdapter.itemMap.get(entity.getDownadress());
            if (downloadItem != null) {
                MultiListener multiListener = downloadItem.getListener();
                // Points the item's listener at this screen's button, then registers it with the
                // dispatcher so progress is drawn here.
                multiListener.setViewItem(progressButton);
                downloadItem.getDispatcherCenter().setListener(multiListener);
                DownloadBiz.verify(context, downloadItem.getDispatcherCenter(), progressButton, entity.getApppackagename(), entity.getDownadress(),
                        entity.getAppname(), entity.getBameninfo());

                // Only for a download that is running and not finished: the bar is shown, and a
                // paused task shows "继续". The dispatcher is then run with the address, the SD card
                // path and the app name. Any other state hides the bar.
                if (!DownloadBiz.isDownloaded(entity.getAppname()) && MapUtils.isRunning(entity.getDownadress())) {
                    progressButton.showProgressBar();
                    if (MapUtils.isPause(entity.getDownadress())) {
                        progressButton.setButtonText("继续");
                    }
                    downloadItem.getDispatcherCenter().execute(entity.getDownadress(), ZkFileUtils.getSdcardPath(), entity.getAppname(), "", null, true);
                } else {
                    progressButton.hideProgressBar();
                }
            }
        }
    }

}
