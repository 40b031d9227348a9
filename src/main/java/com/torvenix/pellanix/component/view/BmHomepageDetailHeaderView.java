/*
 * Builds the detail page header: app icon, name, download count, size, score, a tag cloud of
 * diamonds and an embedded BmProgressButton. Download progress is sent to three places at once:
 * the button, a percentage label and a separate detail bar. A status change is passed on to the
 * button unchanged. The text setters ignore null or empty strings, so earlier values stay.
 * showDownloadBar and hideDownloadBar switch between the download bar with its message and the
 * item container.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.a.b.c_2;
import com.f.a.b.d_2;
import com.torvenix.pellanix.component.interfaces.DownloadProgressView;
import com.torvenix.pellanix.data.homepage.SyvimexDiamond;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.torvenix.downframework.utils.FileSizeFormatter;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面头部控件
 */
public class BmHomepageDetailHeaderView extends RelativeLayout implements DownloadProgressView {

    private ImageView appIcon;
    private TextView appName;
    private BmProgressButton button;
    private TextView downCount;
    private TextView appSize;
    private TextView appScore;
    private TagCloudView diamondContainer;
    private LinearLayout mItemContainer;
    private LinearLayout mDownloadInfoContainer;
    private TextView mCurrentSize;
    private TextView mPercent;
    private TextView mExceptionMsg;
    private ProgressBar mDownloadProgress;

    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.bm_view_homepage_detail_head_title, this);
        appIcon = (ImageView) findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        appName = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        button = (BmProgressButton) findViewById(R.id.id_iv_homepageDetail_headerView_down);
        downCount = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        appSize = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        appScore = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_score);
        diamondContainer = (TagCloudView) findViewById(R.id.id_tcv_homepageDetail_headerView_diamondContainer);
        mItemContainer = (LinearLayout)findViewById(R.id.id_ll_homepageDetail_item_container);
        mDownloadInfoContainer = (LinearLayout) findViewById(R.id.id_ll_detail_downProgress_container);
        mCurrentSize = (TextView)findViewById(R.id.id_tv_detail_currentSize);
        mPercent = (TextView) findViewById(R.id.id_tv_detail_downPercent);
        mExceptionMsg = (TextView)findViewById(R.id.id_tv_detail_exceptionMsg);
        mDownloadProgress = (ProgressBar)findViewById(R.id.id_pb_detail_downProgress);

    }
    public void setAppIcon(String  appIconUrl){

        // A null or empty URL leaves the current icon in place.
        if(!TextUtils.isEmpty(appIconUrl)){
            c_2 displayImageOptions = new c_2.a_2()
                    .a(new com.f.a.b.c.c_2(0))
                    .b(true)
                    .c(true)
                    .d();
            d_2.a().a(appIconUrl, appIcon, displayImageOptions);
        }
    }
    public void setAppName(String  appName1){
        // A null or empty name keeps the current text, and the same rule holds for the count, size
        // and score setters below.
        if(!TextUtils.isEmpty(appName1)){
            appName.setText(appName1);
        }

    }
    public void setDownCount(String  downCount1){
        if(!TextUtils.isEmpty(downCount1)){
            downCount.setText(downCount1);
        }

    }
    public void setAppSize(String  appSize1){
        if(!TextUtils.isEmpty(appSize1)){
            appSize.setText(appSize1);
        }

    }
    public void setAppScore(String  appScore1){
        if(!TextUtils.isEmpty(appScore1)){
            appScore.setText(appScore1);
        }

    }

    /***
     *
     * @param diamondlist 钻石标签列表
     */
    public void addDiamond(List<SyvimexDiamond> diamondlist){
        // Old tags are always cleared. A null or empty list leaves the container empty without
        // hiding it.
        diamondContainer.removeAllViews();
        List<String> diamondString = new ArrayList<>();
        if(diamondlist!=null && diamondlist.size()>0){
            diamondContainer.setVisibility(VISIBLE);
            // The names and colors are parallel: the name at index i goes with the color at index
            // i, so two diamonds give two names and two colors in matching order.
            String[] diamondColor = new String[diamondlist.size()];
            SyvimexDiamond syvimexDiamond;
            for (int i = 0;i<diamondlist.size();i++){
                syvimexDiamond = diamondlist.get(i);
                diamondString.add(syvimexDiamond.getDianame());
                diamondColor[i]=syvimexDiamond.getDiacolor();
            }
            diamondContainer.setTags(diamondString,diamondColor);

        }
    }

    /**
     * 显示下载条
     */
    public void showDownloadBar(){
        mDownloadInfoContainer.setVisibility(VISIBLE);
        mExceptionMsg.setVisibility(VISIBLE);
        mItemContainer.setVisibility(GONE);
    }

    /**
     * 隐藏下载条
     */
    public void hideDownloadBar(){
        mDownloadInfoContainer.setVisibility(GONE);
        mExceptionMsg.setVisibility(GONE);
        mItemContainer.setVisibility(VISIBLE);
    }

    /***
     *  设置当前下载大小/总大小
     * @param currentSize
     * @param totalSize
     */
    public void setCurrentSize(double currentSize, double totalSize){
        // Shows the two formatted sizes joined by a slash, with the current size first and the
        // total second.
        String currentString =String.format("%s/%s",FileSizeFormatter.format(currentSize), FileSizeFormatter.format(totalSize));
        mCurrentSize.setText(currentString);
    }

    /***
     *  设置异常信息
     * @param message
     */

    public void setExceptionMsg(String message){
        mExceptionMsg.setText(message);
        // Hides the item container as well, but the message only becomes visible through
        // showDownloadBar.
        mItemContainer.setVisibility(GONE);
    }

    @Override
    public void updateProgress(int progress) {
        // One value sets all three displays. A progress of 30 sets the button to 30, the label to
        // "30%" and the detail bar to 30.
        button.setProgress(progress);
        mPercent.setText(progress+"%");
        mDownloadProgress.setProgress(progress);
    }

    @Override
    public void updateStatus(DownloadInfo downloadInfo) {
        // The status goes to the embedded button, which chooses its own text and style.
        button.setText(downloadInfo);
    }

    /**
     * Visibility requests are ignored, so both bars keep their current visibility.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        // A null listener is ignored, and the listener is attached to the embedded button rather
        // than to the header.
        if(listener != null) {
            button.setOnClickListener(listener);
        }
    }
}
