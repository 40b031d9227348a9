/*
 * App detail header showing icon, name, download count, size, score and a tag cloud of labels,
 * plus a BmProgressButton that it drives through IUpdateDownloadButton. Text setters skip null or
 * empty input, so earlier values remain. The icon is loaded asynchronously with Universal Image
 * Loader. Download progress, status and click listeners are forwarded to the progress button.
 */
package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.pellanix.data.homepage.SyvimexDiamond;
import com.torvenix.downframework.data.entity.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class BmHomepageDetailHeaderView extends RelativeLayout implements IUpdateDownloadButton{
    private ImageView appIcon;
    private TextView appName;
    private BmProgressButton button;
    private TextView downCount;
    private TextView appSize;
    private TextView appScore;
    private TagCloudView diamondContainer;

    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_view_homepage_detail_header,this);
        appIcon = (ImageView) findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        appName = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        button = (BmProgressButton) findViewById(R.id.id_iv_homepageDetail_headerView_down);
        downCount = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        appSize = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        appScore = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_score);
        diamondContainer = (TagCloudView) findViewById(R.id.id_tcv_homepageDetail_headerView_diamondContainer);
    }

    public void setAppIcon(String icon){
        if(!TextUtils.isEmpty(icon)) {
            // A corner radius of 0 keeps the icon square; memory and disk caching let repeated
            // displays of the same URL reuse the loaded image.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(0)).
                            cacheInMemory(true)
                    .cacheOnDisc(true).build();
            ImageLoader.getInstance().displayImage(icon,appIcon,options);
        }
    }

    public void setAppName(String name){
        if(!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    public void setDownCount(String count){
        if(!TextUtils.isEmpty(count)) {
            downCount.setText(count);
        }
    }

    public void setAppSize(String size){
        if(!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }

    public void setAppScore(String score){
        if(!TextUtils.isEmpty(score)) {
            appScore.setText(score);
        }
    }

    /**
     * Clears old tags first so repeated calls replace them. For null or empty data the container
     * is only emptied, and its visibility is left as it was.
     */
    public void addDiamond(List<SyvimexDiamond> data){
        diamondContainer.removeAllViews();
        List<String> textViews = new ArrayList<>();
        if(data != null && data.size() > 0){
            diamondContainer.setVisibility(VISIBLE);
            // colors[i] pairs with the i-th name, giving setTags two parallel sequences of equal
            // length.
            String [] colors = new String[data.size()];
            for(int i=0;i<data.size();i++){
                SyvimexDiamond entity = data.get(i);
                textViews.add(entity.getDianame());
                colors[i] = entity.getDiacolor();
            }
            diamondContainer.setTags(textViews,colors);
        }
    }


    @Override
    public void updateProgress(int progress) {
        // The value goes straight to the button's progress bar without range checks.
        button.setProgress(progress);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // BmProgressButton.setText(AppInfo) chooses label, colours and background from the AppInfo
        // status fields; a null AppInfo leaves the button unchanged.
        button.setText(appInfo);
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier stays attached.
        if(listener != null)
            button.setOnClickListener(listener);

    }
}
