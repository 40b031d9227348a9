/*
 * Download button for ranking lists: a FrameLayout around one TextView that implements
 * IUpdateDownloadButton. updateStatus maps an AppInfo's appstatus and download state to a label
 * and a white text color. The initial text color comes from a styleable attribute read into status
 * before inflation, so each constructor calls getAttrs before initViews. Clicks go to the inner
 * TextView through setOnButtonListener.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

public class BmRankingProgressBtn extends FrameLayout implements IUpdateDownloadButton {

    private TextView button;
    private int status;  //根据游戏状态可用来区别字体颜色
    public BmRankingProgressBtn(Context context) {
        super(context);
        getAttrs(context,null);
        initViews(context);
    }

    public BmRankingProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context,attrs);
        initViews(context);
    }

    public BmRankingProgressBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context,attrs);
        initViews(context);
    }
    /**
     * Reads attribute index 0 of BmProgressButton, defaulting to 0. With null attrs, as in the
     * one-argument constructor, the default applies and the text starts white. The TypedArray is
     * recycled only after the value is copied out.
     */
    private void getAttrs(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = ta.getInteger(0,0);
        ta.recycle();
    }
    private void initViews(Context context){
        inflate(context, R.layout.bm_ranking_progress_button,this);
        button = findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        // Only status -1, 0 or 5 forces white text at creation, and any other status keeps the
        // color set by the layout.
        if(status==-1||status==0||status==5){
            button.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_white));
        }

    }

    /**
     * Applies the color before the text.
     */
    private void setStyle(String text, int twoLengthCharCount, int textColor){
        setTextColor(textColor);
        setText(text);
    }

    /**
     * A null listener is ignored, so any earlier listener stays attached.
     */
    @Override
    public void setOnButtonListener(View.OnClickListener clickListener){
        if(clickListener!=null){
            button.setOnClickListener(clickListener);
        }
    }

    /**
     * Every status update goes through setText(AppInfo), which sets only the label and color.
     */
    @Override
    public void updateStatus(AppInfo mAppInfo) {
        setText(mAppInfo);
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    /**
     * A null info changes nothing. appstatus 1, 2 and 4 are checked first and take precedence over
     * the download state. Otherwise getState() picks the label: for example, state 2 with progress
     * 45 shows "45%", states -1 and 8 share the download label, and states 3 and 6 share the retry
     * label. A state outside the listed cases leaves the previous label.
     */
    public void setText(AppInfo info) {
        if (info != null) {
            int mProgress = info.getProgress();
            int mAppstatus = info.getAppstatus();
            if (mAppstatus == 1) {
                // This label is the only one loaded from a string resource; the others are
                // literals.
                setStyle( getResources().getString(com.torvenix.forum.R.string.string_download_success), mProgress, Color.parseColor("#ffffff"));
            } else if (mAppstatus == 2) {
                setStyle("启动", mProgress, Color.parseColor("#ffffff"));
            } else {
                if (mAppstatus == 4) {
                    setStyle("开始玩", mProgress, Color.parseColor("#ffffff"));
                } else {
                    switch (info.getState()) {
                        case -1:
                        case 8:
                            setStyle("下载",  mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 0:
                            setStyle("等待", mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 1:
                            setStyle("暂停", mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 2:
                            setStyle(info.getProgress() + "%", mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 3:
                        case 6:
                            setStyle("重试", mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 4:
                            setStyle("继续",mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 5:
                            setStyle("安装", mProgress, Color.parseColor("#ffffff"));
                            break;
                        case 7:
                            setStyle("更新", mProgress, Color.parseColor("#ffffff"));

                    }
                }
            }
        }
    }

}
