/*
 * Download button made of a label over a progress bar. Constructors read an initial status from
 * XML before inflating, and initViews uses it to pick the background, text colour and whether the
 * progress bar shows. Afterwards setText(AppInfo) restyles the button: appstatus values 1 and 2
 * take precedence, and otherwise getStatus values 0 to 3 choose the idle, pause, continue or
 * install label. The status field matters again only in the idle case, where -1 selects the
 * white-transparent background instead of blue.
 */
package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

public class BmProgressButton extends FrameLayout{
    private TextView button;
    private ProgressBar progressBar;
    /**
     * Attribute index 0 with default 0. -1 selects the white-transparent style and 0 to 3 the blue
     * one.
     */
    private int status;

    public BmProgressButton(Context context) {
        super(context);
        // getAttrs must run before initViews because initViews switches on status; with null attrs
        // the default 0 applies.
        getAttrs(context,null);
        initViews(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context,attrs);
        initViews(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrs(context,attrs);
        initViews(context);
    }

    private void getAttrs(Context context,AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = ta.getInteger(0, 0);
        ta.recycle();
    }

    private void initViews(Context context) {
        inflate(context,R.layout.bm_view_progress_button,this);
        button = (TextView) findViewById(R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(R.id.id_pb_progressButton_progressBar);
        // Values outside -1 to 3 match no case and keep the layout's defaults. Cases 1 to 3 also
        // leave the text colour as the layout sets it.
        switch (status){
            case -1:
                progressBar.setVisibility(View.GONE);
                this.setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 0:
                progressBar.setVisibility(View.GONE);
                this.setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                this.setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only stores the value and does not restyle the views set up at construction; it changes
     * which background the idle branch of setText(AppInfo) picks.
     */
    public void setStatus(int status){
        this.status = status;
    }

    /**
     * Sets the label only; the AppInfo overload below also restyles colours, background and
     * progress.
     */
    public void setText(CharSequence text){
        button.setText(text);
    }

    public void setTextColor(int color){
        button.setTextColor(color);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    /**
     * A null appInfo leaves the button untouched.
     */
    public void setText(AppInfo appInfo){
        if(appInfo != null){
            int progress = appInfo.getProgress();
            int appStatus = appInfo.getAppstatus();
            // Checked before getStatus, so appstatus 1 shows the success label on the green-white
            // background whatever getStatus returns. These two branches do not change the progress
            // bar's visibility, so it stays as earlier calls left it.
            if(appStatus == 1){
                setStyle(getResources().getString(R.string.string_download_success),progress, Color.parseColor("#00b88d"));
                setBackgroundResource(R.drawable.bm_selector_button_green_white);
            }else if(appStatus == 2){
                setStyle(getResources().getString(R.string.string_download_start),progress, Color.parseColor("#00b88d"));
                setBackgroundResource(R.drawable.bm_selector_button_green_white);
            }else{
                int appstatus = appInfo.getStatus();
                // Example: appstatus 0 with status 1 makes the progress bar visible, shows the
                // pause label in white and removes the background. A status outside 0 to 3 leaves
                // the button as it was.
                switch (appstatus) {
                    case 0:
                        progressBar.setVisibility(View.GONE);
                        setStyle(getResources().getString(R.string.string_download_idle),progress,Color.parseColor("#ffffff"));
                        if(status == -1)
                            setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                        else
                            setBackgroundResource(R.drawable.bm_selector_button_blue);
                        break;
                    case 1:
                        progressBar.setVisibility(View.VISIBLE);
                        setStyle(getResources().getString(R.string.string_download_pause),progress,Color.parseColor("#ffffff"));
                        setBackground(null);
                        break;
                    case 2:
                        progressBar.setVisibility(View.VISIBLE);
                        setStyle(getResources().getString(R.string.string_download_continue),progress,Color.parseColor("#ffffff"));
                        setBackground(null);
                        break;
                    case 3:
                        progressBar.setVisibility(View.GONE);
                        setStyle(getResources().getString(R.string.string_download_install),progress,Color.parseColor("#00b6ec"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                        break;
                }
            }
        }
    }

    /**
     * The colour and label are applied first, then the progress, which is set even while the bar
     * is hidden.
     */
    private void setStyle(String text,int progress,int textColor){
        setTextColor(textColor);
        setText(text);
        setProgress(progress);
    }



}
