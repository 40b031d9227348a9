/*
 * An image tile that shows a picture, either from a URL through the shared ImageLoader or from a
 * Bitmap, with an optional select icon for deletion. setSelectable records the flag and also shows
 * or hides the icon. setOnSelectedDelete attaches its listener only while that flag is true, so
 * setSelectable(true) must come first.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

public class BmUploadItem extends FrameLayout {

  private ImageView uploadView, selectView;
  private Context context;
  private ImageLoader imageLoader;
  private DisplayImageOptions displayImageOptions;
  private boolean selectable;

  public void setSelectable(boolean select) {
    selectable = select;

    if (selectable) {
      selectView.setVisibility(View.VISIBLE);
    } else {
      selectView.setVisibility(View.GONE);
    }
  }

  public BmUploadItem(Context context) {
    super(context);
    initView(context);
  }

  public BmUploadItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BmUploadItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  /**
   * 初始化ImageLoader显示的属性
   */
  private void initImageLoader() {
    imageLoader = ImageLoader.getInstance();
    // These are the same options as the task row: bm_default_icon for empty, failed and loading
    // states, square corners, and memory and disc caching.
    displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bm_default_icon)
        .showImageOnFail(R.drawable.bm_default_icon).showImageOnLoading(R.drawable.bm_default_icon)
        .displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true)
        .cacheOnDisc(true).build();
  }

  /**
   * 初始化View
   * 
   * @param context
   */
  private void initView(Context context) {
    this.context = context;
    // ImageLoader初始化
    initImageLoader();
    View.inflate(context, R.layout.item_upload_image, this);
    uploadView = (ImageView) this.findViewById(R.id.id_iv_item_upload_image);
    selectView = (ImageView) this.findViewById(R.id.id_iv_item_upload_select);
  }

  /**
   * 通过地址设置显示的图片
   * 
   * @param url
   */
  public void setUploadView(String url) {
    imageLoader.displayImage(url, uploadView, displayImageOptions);
  }

  /**
   * 通过Bitmap设置显示图片
   * 
   * @param bm
   */
  public void setUploadView(Bitmap bm) {
    // The bitmap is set directly, bypassing ImageLoader and its default-icon placeholders.
    uploadView.setImageBitmap(bm);
  }

  /**
   * 设置删除事件
   * 
   * @param l
   */
  public void setOnSelectedDelete(OnClickListener l) {
    // A null listener or a non-selectable item is ignored, so any listener already on the select
    // icon stays in place.
    if (selectable && null != l) {
      selectView.setOnClickListener(l);
    }
  }
}
