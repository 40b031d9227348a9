/*
 * Renders one game row of a start-time list: icon, name, download count, size, tag flags, coloured
 * labels, and an hour label with an arrow beside it. Callers fill the row through setters, and
 * download code drives the BmProgressButton through the DownloadProgressView methods. setTime
 * compares the row's hour with the device's current hour to grey out past times for one app type.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.torvenix.pellanix.component.interfaces.DownloadProgressView;
import com.torvenix.pellanix.component.view.BmArrowView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.component.view.TagCloudView;
import com.torvenix.pellanix.component.view.ViewUtil;
import com.torvenix.pellanix.data.homepage.SyvimexDiamond;
import com.torvenix.downframework.data.entity.BmTagEntity;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class BmGameStartSubItem extends RelativeLayout implements DownloadProgressView {

    private ImageView appIcon;

    private TextView appName;

    private TextView downCount;

    private TextView appSize;

    private BmProgressButton downBtn;

    private LinearLayout appFlagContainer;

    private View divider;

    private TextView appIntro;
    
    private TextView kFTime;
    
    private BmArrowView line1;
    
    private String time1;

    /**
     * The text colours the layout gave the hour label, captured in initViews so setTime can
     * restore them after a row was greyed out.
     */
    private ColorStateList kFTimeColors;

    private TagCloudView diamondContainer;

    public BmGameStartSubItem(Context context) {
        super(context);
        initViews();
    }

    public BmGameStartSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public BmGameStartSubItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * kFTimeColors must be read right after inflation, before any setTime call changes the colour.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_game, this);
        kFTime = (TextView) findViewById(R.id.id_time);
        kFTimeColors = kFTime.getTextColors();
        line1 = (BmArrowView) findViewById(R.id.line1);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        downBtn = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
        appFlagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        diamondContainer = (TagCloudView) findViewById(R.id.id_tv_item_app_content);
    }

    public void setDivider(boolean isShow) {
        if (isShow) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public BmProgressButton getDownBtn() {
        return downBtn;
    }

    public void setDownloadProgressStatus(int status) {
        downBtn.setStatus(status);
    }

    /**
     * A null listener is ignored, so the button keeps its previous one. setOnButtonListener below
     * sets the listener without this check.
     */
    public void setClickedListener(OnClickListener listener) {
        if (listener != null) {
            downBtn.setOnClickListener(listener);
        }
    }

    /**
     * An empty path leaves the current image. Otherwise the shared Universal Image Loader instance
     * loads the image asynchronously, decoded as RGB_565 and scaled exactly to the view.
     */
    public void setAppIcon(String iconPath) {
        if (!TextUtils.isEmpty(iconPath)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().c(R.drawable.bm_default_icon).d(R.drawable.default_icon).b(R.drawable.default_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).b(true).c(true).build();
            ImageLoader.getInstance().displayImage(iconPath, appIcon, options);
        }
    }

    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    /**
     * Old labels are cleared on every call. For a non-empty list, names and colour strings go into
     * two parallel collections by index and the view is shown. A null or empty list leaves the
     * view empty but does not hide it.
     */
    public void addDiamond(List<SyvimexDiamond> list) {
        LogUtil.e("SyvimexDiamond", "data" + list);
        diamondContainer.removeAllViews();
        List<String> data = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            diamondContainer.setVisibility(View.VISIBLE);
            String[] diaColor = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                SyvimexDiamond diamond = list.get(i);
                data.add(diamond.getDianame());
                diaColor[i] = diamond.getDiacolor();

            }
            diamondContainer.setTags(data, diaColor);
        }

    }
    
    /**
     * time must be an integer hour string, because Integer.parseInt below throws
     * NumberFormatException for anything else.
     */
    public void setTime(String time,boolean curTime,int apptype){
      if (!TextUtils.isEmpty(time)){
    	  
    	  // A one-digit hour gets two leading spaces: "9" becomes "  9点", while "14" becomes
    	  // "14点".
    	  if(time.length() == 1){
    		 time1 = "  "+time+"点";
    	  }else{
    		  time1 = time+"点";
    	  }
    	 kFTime.setText(time1);
        kFTime.setVisibility(View.VISIBLE);
        // The current hour in local time, from 0 to 23.
        Time t = new Time();
        t.setToNow();
        int curTime1 = t.hour;
        LogUtil.e("BTGA", "time::"+time);
        LogUtil.e("BTGA", "curTime::"+curTime1);
        LogUtil.e("BTGA", "curTime1::"+Integer.parseInt(time));
        LogUtil.e("BTGA", "apptype::"+apptype);
        // The label is greyed only when the current hour is later than the row's hour and apptype
        // is 62. At hour 15, a row for "14" turns grey and a row for "15" does not. Otherwise the
        // saved colours are restored, which a reused row needs.
        if(curTime1>Integer.parseInt(time)&&apptype==62){
        	kFTime.setTextColor(getResources().getColor(R.color.color_999999));
        }else{
        	kFTime.setTextColor(kFTimeColors);
        }
        // With a time present, the arrow style depends only on curTime: 0 when it is true, 2
        // otherwise.
        if(curTime){
        line1.drawArrow(0);
    	}else{
    	line1.drawArrow(2);
    	}
      }else{
    	  // Without a time, the arrow uses style 1 and the label becomes INVISIBLE, so it still
    	  // takes up its space.
    	  line1.drawArrow(1);
    	  kFTime.setVisibility(INVISIBLE);
      }
    }
    public void setIsFir(boolean isFir){
    }

    public void setDownCount(String downNum) {
        if (!TextUtils.isEmpty(downNum)) {
            downCount.setText(downNum);
        }
    }

    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }

    public void setAppIntro(String content) {
        if (!TextUtils.isEmpty(content)) {
        }
    }

    /**
     * The container is looked up again if null, then shown and cleared. Each tag becomes one
     * TextView from ViewUtil.tagItem with flag passed through, and a null or empty list hides the
     * container.
     */
    public void addFlags(List<BmTagEntity> list, int flag) {
        if (appFlagContainer == null) {
            appFlagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        }
        appFlagContainer.setVisibility(View.VISIBLE);
        appFlagContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BmTagEntity tag = list.get(i);
                TextView item = ViewUtil.tagItem(getContext(), flag, tag);
                appFlagContainer.addView(item);
            }
        } else {
            appFlagContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateProgress(int progress) {
        downBtn.setProgress(progress);
    }

    @Override
    public void updateStatus(DownloadInfo info) {
        // The whole DownloadInfo goes to the button, which sets its own text from it.
        downBtn.setText(info);

    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        downBtn.setOnClickListener(listener);
    }
}
