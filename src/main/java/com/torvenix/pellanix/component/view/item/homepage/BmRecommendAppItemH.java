/*
 * A compact app card with an icon, a name and a download button. Its layout is chosen once, at
 * construction, from the type string. Callers fill it through setIcon and setName and drive the
 * button through the AppItemView methods, where updateAppInfo forwards the app state to the button
 * text.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.component.interfaces.AppItemView;
import com.torvenix.pellanix.component.view.BmDetailProgressButton;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

public class BmRecommendAppItemH extends LinearLayout implements AppItemView {
    private ImageView icon;
    private TextView name;
    private BmDetailProgressButton downloadButton;
    private String type;
    private EventBus eventBus;

    public BmRecommendAppItemH(Context context, EventBus eventBus, String type) {
        super(context);
        this.eventBus = eventBus;
        // type must be set before initViews, which reads it to pick the layout.
        this.type = type;
        initViews();
    }

    /**
     * This and the next constructor leave type null, so they always get the subitem layout.
     * Neither stores an EventBus.
     */
    public BmRecommendAppItemH(Context context, AttributeSet attrs, EventBus eventBus) {
        super(context, attrs);
        initViews();

    }

    public BmRecommendAppItemH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // A type containing either label gets the older layout. Only the exact value "specials"
        // gets the home layout. Anything else, null included, gets the subitem layout.
        if (type != null && (type.contains("大神推荐") || type.contains("新游首发"))) {
            inflate(getContext(), R.layout.bm_item_oldrecommend1_home, this);
        } else {
            if ("specials".equals(type)){
                inflate(getContext(), R.layout.bm_item_recommend1_home, this);
            }else {
                inflate(getContext(), R.layout.bm_item_recommend1_subitem, this);
            }
        }
        icon = (ImageView) findViewById(R.id.id_iv_recommend_icon);
        name = (TextView) findViewById(R.id.id_tv_recommend_name);
        downloadButton = (BmDetailProgressButton) findViewById(R.id.id_btn_recommend_down);
    }

    public void setIcon(String imgUrl) {
        // An empty url leaves the current image in place. After loading, the url is saved under
        // the icontag_H key.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals(icon.getTag())) {
            ImageLoader.loadImage(this.getContext(), icon, imgUrl);
            icon.setTag(R.id.icontag_H, imgUrl);
        }
    }

    public BmDetailProgressButton getBtn() {
        return downloadButton;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setName(String name) {
        // An empty name keeps whatever text the view already had.
        if (!TextUtils.isEmpty(name)) {
            this.name.setText(name);
        }

    }

    public void setTextColor(int color) {
        name.setTextColor(color);
    }


    public void setMaxEms(int maxEms) {
        name.setMaxEms(maxEms);
    }

    @Override
    public void updateProgress(int downloadProgress) {

    }

    @Override
    public void updateAppInfo(AppInfo appInfo) {
        // Logs both status fields, then the button renders its text from appInfo.
        LogUtils.debug("appstatus: " + appInfo.getAppstatus());
        LogUtils.debug("state: " + appInfo.getState());
        downloadButton.setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        downloadButton.setOnClickListener(listener);

    }
}
