/*
 * Fills a LinearLayout with one ImageView per image URL and loads each image through Glide, using
 * the same drawable as placeholder and error image. Each constructor stores the context and
 * container and immediately calls one fill method for its list type: title infos, detail title
 * infos, headframes or GVTitleInfos, the last one capped at three images. Each fill checks the
 * context and the container first and then clears the container, so building another instance on
 * the same container replaces its images instead of appending to them.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVTitleInfos;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.GameVideoHeadframeBean;
import com.torvenix.gamevideo.bean.TitleInfos;

import java.util.List;

/**
 * 在容器中添加头衔图片
 */
public class GvImagesView {
    public Context context;
    public LinearLayout container;

    /**
     * Adds one ImageView per TitleInfos URL. It stops early on an invalid context, since Glide
     * refuses loads for a destroyed Activity, or when there is no container. Adjust-view-bounds is
     * turned on because the max height and width take effect only with it, and the later
     * CENTER_INSIDE scale type overrides FIT_START.
     */
    private void addTitleImages(List<TitleInfos> titleInfosList) {
        if (isContextInvalid(context)) return;
        if (null == container) {
            return;
        }
        container.removeAllViews();
        if (titleInfosList != null && titleInfosList.size() > 0) {
            for (int i = 0; i < titleInfosList.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setMaxHeight(ConvertUtils.INSTANCE.dpToPxInt(context, 134.0F));
                // 108 / 2F is float division, so the width cap is 54 dp before conversion.
                imageView.setMaxWidth(ConvertUtils.INSTANCE.dpToPxInt(context, 108 / 2F));
                RequestOptions options = new RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.gv_touxian_empty)
                        .error(R.drawable.gv_touxian_empty)
                        .priority(Priority.HIGH);
                // HIGH priority asks Glide to start these loads ahead of normal-priority requests.
                Glide.with(context).load(titleInfosList.get(i).getUrl()).apply(options).into(imageView);
                container.addView(imageView);
            }
        }
    }

    /**
     * Stores the context and container, then fills the container straight away from detail title
     * infos; no further call is needed.
     */
    public GvImagesView(LinearLayout container, List<GVVideoDetailsBean.TitleInfosBean> titleInfosList, Context context) {
        this.context = context;
        this.container = container;
        addDetailTitleImages(titleInfosList);
    }

    /**
     * Same layout and loading as addTitleImages, fed from GVVideoDetailsBean.TitleInfosBean URLs;
     * a null or empty list leaves the container cleared.
     */
    private void addDetailTitleImages(List<GVVideoDetailsBean.TitleInfosBean> titleInfosList) {
        if (isContextInvalid(context)) return;
        if (null == container) {
            return;
        }
        container.removeAllViews();
        if (titleInfosList != null && titleInfosList.size() > 0) {
            for (int i = 0; i < titleInfosList.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setMaxHeight(ConvertUtils.INSTANCE.dpToPxInt(context, 134.0F));
                imageView.setMaxWidth(ConvertUtils.INSTANCE.dpToPxInt(context, 108 / 2F));
                RequestOptions options = new RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.gv_touxian_empty)
                        .error(R.drawable.gv_touxian_empty)
                        .priority(Priority.HIGH);
                Glide.with(context).load(titleInfosList.get(i).getUrl()).apply(options).into(imageView);
                container.addView(imageView);
            }
        }
    }

    /**
     * Fills from detail title infos exactly like the constructor that takes the container first.
     */
    public GvImagesView(String tagName, LinearLayout container, List<GVVideoDetailsBean.TitleInfosBean> titleInfosList, Context context) {
        this.context = context;
        this.container = container;
        addDetailTitleImages(titleInfosList);
    }

    /**
     * Fills from TitleInfos through addTitleImages.
     */
    public GvImagesView(Context context, LinearLayout container, List<TitleInfos> titleInfosList) {
        this.context = context;
        this.container = container;
        addTitleImages(titleInfosList);
    }

    /**
     * Fills from headframe beans; the argument order keeps this signature apart from the
     * TitleInfos constructor.
     */
    public GvImagesView(Context context, List<GameVideoHeadframeBean> headframeBeans, LinearLayout container) {
        this.context = context;
        this.container = container;
        addHeadframeImages(headframeBeans);
    }

    /**
     * Same steps as the other fill methods, using each headframe bean's URL.
     */
    private void addHeadframeImages(List<GameVideoHeadframeBean> headframeBeans) {
        if (isContextInvalid(context)) return;
        if (null == container) {
            return;
        }
        container.removeAllViews();
        if (headframeBeans != null && headframeBeans.size() > 0) {
            for (int i = 0; i < headframeBeans.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setMaxHeight(ConvertUtils.INSTANCE.dpToPxInt(context, 134.0F));
                imageView.setMaxWidth(ConvertUtils.INSTANCE.dpToPxInt(context, 108 / 2F));
                RequestOptions options = new RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.gv_touxian_empty)
                        .error(R.drawable.gv_touxian_empty)
                        .priority(Priority.HIGH);
                Glide.with(context).load(headframeBeans.get(i).getUrl()).apply(options).into(imageView);
                container.addView(imageView);
            }
        }
    }

    /**
     * Fills from GVTitleInfos through the method that shows at most three images.
     */
    public GvImagesView(String tag, Context context, List<GVTitleInfos> headframeBeans, LinearLayout container) {
        this.context = context;
        this.container = container;
        addGvTitleImages(headframeBeans);
    }

    // 最多显示3个
    private void addGvTitleImages(List<GVTitleInfos> headframeBeans) {
        if (isContextInvalid(context)) return;
        if (null == container) {
            return;
        }
        container.removeAllViews();
        if (headframeBeans != null && headframeBeans.size() > 0) {
            for (int i = 0; i < headframeBeans.size(); i++) {
                // Only indices 0 to 2 get a view; a list of five adds three images and the loop
                // breaks at index 3.
                if (i < 3) {
                    ImageView imageView = new ImageView(context);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setMaxHeight(ConvertUtils.INSTANCE.dpToPxInt(context, 134.0F));
                    imageView.setMaxWidth(ConvertUtils.INSTANCE.dpToPxInt(context, 108 / 2F));
                    RequestOptions options = new RequestOptions()
                            .centerInside()
                            .placeholder(R.drawable.gv_touxian_empty)
                            .error(R.drawable.gv_touxian_empty)
                            .priority(Priority.HIGH);
                    Glide.with(context).load(headframeBeans.get(i).getUrl()).apply(options).into(imageView);
                    container.addView(imageView);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Null counts as invalid. An Activity counts as invalid once destroyed, checked only on API 17
     * and up where isDestroyed exists. Any other context, or an Activity on an older API, counts
     * as valid.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) return true;

        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }

        return false;
    }
}
