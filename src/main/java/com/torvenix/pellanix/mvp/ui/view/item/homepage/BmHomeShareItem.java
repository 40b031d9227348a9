/*
 * Shows one shared-app card on the home page. The constructors inflate the card layout and cache
 * its child views, and the public setters then fill in the app icon, name, size and download
 * count, the sharer's avatar and name, and the feature text. Empty names leave the previous text
 * in place. setShareFeatures and setShareIntroduction both write the same TextView, so the
 * features text goes in first and the introduction may then be appended to it.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import util.DisplayUtils;
import com.torvenix.pellanix.basecommons.utils.TextLineUtils;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享项
 */

public class BmHomeShareItem  extends LinearLayout {


    private BmRoundCardImageView iconView;
    private TextView nameView;
    private TextView downloadNumView;
    private CircleImageView userIconView;
    private TextView userNameView;
    private TextView featuresView;

    private int[] gradientColors1 = {-8487432, -7182091};
    private int[] gradientColors2 = {-9719303, -14521861};
    private int[] gradientColors3 = {-2392584, -4364043};
    private int[] gradientColors4 = {-12379, -489862};
    private int[] gradientColors5 = {-7952897, -8756225};
    private int[] gradientColors6 = {-2120012, -3115623};
    private int[] gradientColors7 = {-2323574, -2001804};
    private int[] gradientColors8 = {-5648004, -6961843};
    private int[] gradientColors9 = {-7631441, -7044962};
    private int[] gradientColors10 = {-3168802, -5081392};
    private Context context;

    /**
     * Each constructor stores the context and then runs initViews, which must finish before any
     * setter is called because the setters use the cached child views.
     */
    public BmHomeShareItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BmHomeShareItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    public BmHomeShareItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initViews();
    }

    public void initViews() {
        // Inflates with this view as the root, so the layout's views become its children and the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.bm_item_share_subitem_new,this);
        iconView = (BmRoundCardImageView) findViewById(R.id.app_layout_icon);
        nameView = (TextView) findViewById(R.id.app_name);
        downloadNumView = (TextView) findViewById(R.id.app_size_download_num);
        userIconView = (CircleImageView) findViewById(R.id.share_user_icon);
        userNameView = (TextView) findViewById(R.id.share_user_name);
        featuresView = (TextView) findViewById(R.id.app_features);
    }



    /**
     * 设置应用图标
     */
    public void setShareIcon(String url){
        // A null or empty URL loads the default icon, so a reused card does not keep the previous
        // app's icon.
        if (!TextUtils.isEmpty( url)) {
            iconView.setIconImage(url);
        }else{
            iconView.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
        }
    }

    /**
     * 设置应用名称
     */
    public void setShareName(String shareName){
        // An empty name is ignored, and the view keeps whatever text it already shows.
        if(!TextUtils.isEmpty(shareName)){
            nameView.setText(shareName);
        }
    }

    /**
     * 设置应用大小和下载量
     */
    public void setShareDownloads(String size,String downloadNum){
        // Builds the text from whichever parts are present. A size of "12M" and a count of "3000"
        // give "12M | 3000". An empty size shows the count alone, and an empty count shows the
        // size alone.
        if(TextUtils.isEmpty(size)){
            downloadNumView.setText(downloadNum);
        }else if( TextUtils.isEmpty(downloadNum)){
            downloadNumView.setText(size);
        }else if( !TextUtils.isEmpty(size) && !TextUtils.isEmpty(size)){
            downloadNumView.setText(size+" | "+downloadNum);
        }
    }


    /**
     * 设置用户头像
     */
    public void setUserIcon(String url){
        // A null or empty URL shows the default drawable. Otherwise ImageLoader loads the image
        // into the round avatar view.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(getContext(),url, userIconView);
        }else{
            userIconView.setImageDrawable(getResources().getDrawable(com.torvenix.basecommonres.R.drawable.default_icon));
        }
    }

    /**
     * 设置用户名称
     */
    public void setUserName(String userName){
        if(!TextUtils.isEmpty(userName)){
            userNameView.setText(userName);
        }
    }

    /**
     * 设置功能用途简介
     */
    public void setShareIntroduction(String jumpTitle,String desc){

        // Nothing changes when jumpTitle is empty. If desc is empty, the HTML title replaces the
        // text. If desc is not empty, it only selects this branch and its own text is not shown.
        if(!TextUtils.isEmpty(jumpTitle) ){
            if(TextUtils.isEmpty(desc)){
                featuresView.setText(Html.fromHtml(jumpTitle));
            }else{
                // Measures the current text at a 254dp width. Only a line count of 1 or 2 appends
                // the title, as plain text with its HTML styling dropped. Any other count leaves
                // the view unchanged.
                int maxlines = TextLineUtils.getLineCount(featuresView, DisplayUtils.dp2px(context,254.0F));
                String top = featuresView.getText().toString();
                Spanned html = Html.fromHtml(jumpTitle);
                if(maxlines ==1){
                    featuresView.setText(top+html.toString());
                }else if (maxlines==2){
                    featuresView.setText(top+html.toString());
                }

            }
        }

    }

    /**
     * 设置功能用途简介
     */
    public void setShareFeatures(String features){
        // Empty or null features clear the view, so a reused card does not keep old text.
        if(!TextUtils.isEmpty(features)){
            featuresView.setText(Html.fromHtml(features));
        }else{
            featuresView.setText("");
        }
    }




}
