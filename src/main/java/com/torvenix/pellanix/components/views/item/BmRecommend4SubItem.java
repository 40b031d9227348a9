/*
 * Shows one app row in a recommendation list: icon, name, download count, size, intro text, a row
 * of colored tag labels, a divider and a BmProgressButton. The constructors inflate the layout and
 * cache every child view. The text and icon setters skip null or empty input, so rebinding with
 * missing data keeps the old values. addFlags rebuilds the tag row from a list of Tag objects on
 * each call. Download progress, status and clicks go to the progress button, either through the
 * IUpdateDownloadButton methods or through getDownBtn and the extra setters here.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.pellanix.components.views.view.BmProgressButton;
import com.torvenix.pellanix.data.homepage.Tag;
import com.torvenix.downframework.data.entity.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class BmRecommend4SubItem extends RelativeLayout implements IUpdateDownloadButton {

    private ImageView appIcon;
	private TextView appName;
	private TextView downCount;
	private TextView appSize;
	private TextView appIntro;
	private BmProgressButton downBtn;
	private LinearLayout appFlagContainer;
    private View divider;

	public BmRecommend4SubItem(Context context) {
		super(context);
		initViews();
	}

	public BmRecommend4SubItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BmRecommend4SubItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.bm_item_recommend4_subitem, this);
		appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
		appName = (TextView) findViewById(R.id.id_tv_item_app_name);
		downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
		appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
		appIntro = (TextView) findViewById(R.id.id_tv_item_app_content);
		downBtn = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
		appFlagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        divider = (View) findViewById(R.id.id_v_all_recylerviewDivider);
	}

    /**
     * 控制分割线的显示
     */
    public void setDivider(boolean isShow){
        // GONE removes the divider from the layout, so the row gets shorter instead of keeping an
        // empty gap as INVISIBLE would.
        if(isShow){
            divider.setVisibility(VISIBLE);
        }else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * Exposes the same button the other download methods use, so changes made through it and
     * through them affect one view.
     */
    public BmProgressButton getDownBtn() {
        return downBtn;
    }

    public void setDownloadProgressStatus(int status) {
		downBtn.setStatus(status);
	}
	/**
	 * A null listener is ignored and the earlier one stays, whereas setOnButtonListener passes
	 * null straight to the button.
	 */
	public void setClickedListener(OnClickListener l) {
		if(l != null)
		{
			downBtn.setOnClickListener(l);
		}
	}

	public void setAppIcon(String url) {
		if (!TextUtils.isEmpty(url)) {
			DisplayImageOptions displayImageOptions = new DisplayImageOptions
					.Builder()
					.showImageForEmptyUri(R.drawable.bm_default_icon)
					.showImageOnFail(R.drawable.default_icon)
					.showImageOnLoading(R.drawable.default_icon)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.build();
			ImageLoader.getInstance().displayImage(url, appIcon, displayImageOptions);
		}
	}

	public void setAppName(String text) {
		if (!TextUtils.isEmpty(text)) {
			appName.setText(text);
		}
	}

	public void setDownCount(String count) {
		if (!TextUtils.isEmpty(count)) {
			downCount.setText(count);
		}
	}

	public void setAppSize(String size) {
		if (!TextUtils.isEmpty(size)) {
			appSize.setText(size);
		}
	}

	public void setAppIntro(String intro) {
		if (!TextUtils.isEmpty(intro)) {
			appIntro.setText(intro);
		}
	}

	/**
	 * The resource must name a drawable that is a GradientDrawable, because each label's
	 * background is cast to one. Example: two tags, one with color #FF5500 and one with no color,
	 * give two white 9sp labels. The first label uses that color for its fill and border, and the
	 * second keeps the resource's colors.
	 */
	public void addFlags(List<Tag> items ,int resource) {

        if(appFlagContainer == null){
            appFlagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        }

        appFlagContainer.setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls on a recycled row replace the labels rather than add
        // to them.
        appFlagContainer.removeAllViews();
        // A null or empty list hides the whole container.
        if (items != null && items.size()>0) {
            for (int i = 0; i < items.size(); i++) {
                String webColor = items.get(i).getTagColor();
                String tipsContent = items.get(i).getTagText();
                TextView child = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                child.setLayoutParams(params);
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                child.setText(tipsContent);
                child.setTextColor(Color.parseColor("#FFFFFF"));
                child.setBackgroundResource(resource);
                // mutate gives this label its own drawable state; without it, setting one tag's
                // color could change every view sharing the same resource background.
                GradientDrawable gDrawable = (GradientDrawable) child.getBackground().mutate();
                // A null or unparseable tag color keeps the resource's own colors.
                // The same color is used for the 2-pixel border and the fill.
                if (!TextUtils.isEmpty(webColor)) {
                    try {
                        int tagColor = Color.parseColor(webColor);
                        gDrawable.setStroke(2, tagColor);
                        gDrawable.setColor(tagColor);
                    } catch (IllegalArgumentException e) {
                        // Keep the resource's colors.
                    }
                }
                appFlagContainer.addView(child);
            }
        }else {
            appFlagContainer.setVisibility(View.GONE);
        }
    }

	@Override
	public void updateProgress(int progress) {
		downBtn.setProgress(progress);
	}

	@Override
	public void updateStatus(AppInfo info) {
		downBtn.setText(info);
	}

	@Override
	public void setProgressBarVisibility(int visibility) {
		
	}

	@Override
	public void setOnButtonListener(OnClickListener l) {
		downBtn.setOnClickListener(l);
	}
}
