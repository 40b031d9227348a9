/*
 * Renders one app row for a GM game list: icon, name, type, size, download count, intro, up to
 * three tags or a keyword flow, a label, and either a download progress button or a jurisdiction
 * button. setIdentification picks which of the two buttons is shown. The download button is driven
 * through the DownloadItemView methods, and the jurisdiction button is handed out through
 * getBtnJurisdiction for the caller to wire. setTags and setKeyWords switch between two layouts,
 * and the one called last wins.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.utils.ImageLoader;
import com.torvenix.pellanix.utils.JsonConverter;
import com.torvenix.pellanix.data.model.appinfo.AppKeyWord;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.mvp.ui.interfaces.DownloadItemView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.widget.FlowLayout;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class BmGmAppItem extends LinearLayout implements DownloadItemView {
    private Context context;
    private ImageView iconView;
    private TextView nameView;
    private TextView downCountView;
    private TextView introView;
    private TextView sizeView;
    private Button jurisdictionButton;
    private TextView gmLabelView;
    private BmDetailProgressNewButton downButton;
    private TextView gameTypeView;
    private LinearLayout tagContainer;//标签
    private LinearLayout introContainer;//简介
    private LinearLayout appInfoContainer;
    private FlowLayout keywordContainer;

    public BmGmAppItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BmGmAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public BmGmAppItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates bm_gm_subitem into this view. inflate returns the parent itself, so setTag stores
     * this item on its own view and anything holding the view can fetch the item through getTag.
     */
    private void initViews() {
        View rootView = inflate(getContext(), R.layout.bm_gm_subitem, this);
        gameTypeView = (TextView) findViewById(R.id.id_tv_item_game_type);
        gameTypeView.setBackgroundResource(R.drawable.apptypebg);
        iconView = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        nameView = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCountView = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        sizeView = (TextView) findViewById(R.id.id_tv_item_app_size);
        introView = (TextView) findViewById(R.id.id_tv_item_app_content);
        downButton = (BmDetailProgressNewButton) findViewById(R.id.id_bpb_item_down);
        jurisdictionButton=(Button)findViewById(R.id.btn_input_jurisdiction);
        gmLabelView=(TextView)findViewById(R.id.tv_gm_label);
        tagContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_flag_container);
        appInfoContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_appInfoContainer);
        introContainer=(LinearLayout)findViewById(R.id.linear_introduction);
        keywordContainer=(FlowLayout)findViewById(R.id.flow_keyword);
        rootView.setTag(this);
    }
    public void setIdentification(String identification){
        // Only the exact string "gmAssistant" shows the jurisdiction button. Any other value, null
        // included, shows the download button, because TextUtils.equals treats null as unequal to
        // a non-null string.
        if (TextUtils.equals("gmAssistant",identification)){
            jurisdictionButton.setVisibility(VISIBLE);
            downButton.setVisibility(GONE);
        }else {
            downButton.setVisibility(VISIBLE);
            jurisdictionButton.setVisibility(GONE);
        }
    }
    public void setGameType(String gt) {
        if (!TextUtils.isEmpty(gt)) {
            gameTypeView.setVisibility(VISIBLE);
            gameTypeView.setText(gt);
        } else {
            gameTypeView.setVisibility(GONE);
        }
    }

    /**
     * 设置app的图标
     *
     * @param icon
     */
    public void setAppIcon(String icon) {
        // A blank icon URL is not hidden: the default icon replaces the image, so a reused row
        // never shows a stale one.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.displayAppIcon(getContext(), iconView, icon);
        } else {
            iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.default_icon));
        }
    }
    /**
     * Exposes the same image view that setAppIcon loads into.
     */
    public ImageView getAppIcon(){
        return iconView;
    }
    /**
     * 设置app的名字
     *
     * @param name
     */
    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
            nameView.setVisibility(VISIBLE);
        } else {
            nameView.setVisibility(GONE);
        }
    }


    /**
     * 设置app的下载次数
     *
     * @param cnt
     */
    public void setDownCount(String cnt) {
        if (!TextUtils.isEmpty(cnt)) {
            downCountView.setText(cnt);
            downCountView.setVisibility(VISIBLE);
        } else {
            downCountView.setVisibility(GONE);
        }
    }

    /**
     * 设置app的大小
     *
     * @param size
     */
    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            sizeView.setText(size);
            sizeView.setVisibility(VISIBLE);
        } else {
            sizeView.setVisibility(GONE);
        }
    }

    /**
     * 设置App的简介
     *
     * @param intro
     */
    public void setAppIntro(String intro) {
        if (!TextUtils.isEmpty(intro)) {
            introView.setVisibility(VISIBLE);
            introView.setText(intro);
        } else {
            introView.setVisibility(GONE);
        }
    }
    /**
     * 占号信息
     * @param type
     */
    public void setGmLabel(boolean type){
        if (type==true){
            gmLabelView.setVisibility(VISIBLE);
        }else {
            gmLabelView.setVisibility(GONE);
        }
    }
    /**
     * Tag mode shows the intro and app info containers, hides the keyword flow and rebuilds the
     * tags. The count, size, type and intro views that setKeyWords hid one by one stay hidden
     * until their own setters run again.
     */
    public void setTags(List<AppTag> tags, int downloadItemStyle) {
        introContainer.setVisibility(VISIBLE);
        appInfoContainer.setVisibility(VISIBLE);
        keywordContainer.setVisibility(GONE);
        tagContainer.removeAllViews();
        if (tags != null && tags.size() > 0) {//显示标签内容
            tagContainer.setVisibility(VISIBLE);
            // 最多显示3个标签
            List<AppTag> appTags = new ArrayList<>();
            // At most three tags are shown: with five tags, only the first three are added, in
            // list order. The elements are copied into a new list, and the caller's list is only
            // read.
            if (tags.size() > 3) {
                appTags.addAll(tags.subList(0, 3));
            } else {
                appTags.addAll(tags);
            }

            //填充到标签容器里
            for (int i = 0; i < appTags.size(); i++) {
                AppTag tag = appTags.get(i);
                TextView tagView = JsonConverter.createTagView(getContext(), downloadItemStyle, tag);
                tagContainer.addView(tagView);
            }
        } else {
            tagContainer.setVisibility(GONE);
        }

    }
    /**
     * 设置app的关键词
     * @param keywords
     */
    public void setKeyWords(List<AppKeyWord> keywords){
        // Keyword mode hides every info view and both containers that tag mode shows. A null or
        // empty list also hides the flow, so neither mode's content is visible.
        downCountView.setVisibility(GONE);
        sizeView.setVisibility(GONE);
        tagContainer.setVisibility(GONE);
        gameTypeView.setVisibility(GONE);
        introView.setVisibility(GONE);
        introContainer.setVisibility(GONE);
        appInfoContainer.setVisibility(GONE);
        keywordContainer.setVisibility(VISIBLE);
        keywordContainer.removeAllViews();

        if (keywords==null||keywords.size()<=0){
            keywordContainer.setVisibility(GONE);
        }else {
            int size=keywords.size();
            for (int i = 0; i < size; i++) {
                AppKeyWord key=keywords.get(i);
                TextView keyword=JsonConverter.createKeywordView(getContext(),key);
                keywordContainer.addView(keyword);
            }
        }
    }
    /**
     * 设置进度
     *
     * @param progress
     */
    @Override
    public void setProgress(int progress) {
    }

    /**
     * 设置 App 状态
     *
     * @param appInfo
     */
    @Override
    public void setAppInfo(AppInfo appInfo) {
        // The progress button draws its own state from appInfo; the jurisdiction button is not
        // affected.
        downButton.setText(appInfo);
    }

    /**
     * 设置 ProgressBar 的可见性
     *
     * @param visibility
     */
    @Override
    public void setProgressBarVisibility(int visibility) {
    }

    /**
     * 设置下载按钮点击事件
     *
     * @param onClickListener
     */
    @Override
    public void setOnButtonListener(OnClickListener onClickListener) {
        // The listener goes only to the download button.
        downButton.setOnClickListener(onClickListener);
    }

    /**
     * Returns the button that setIdentification shows for "gmAssistant"; callers attach its click
     * handling themselves.
     */
    public Button getBtnJurisdiction(){
        return jurisdictionButton;
    }
}
