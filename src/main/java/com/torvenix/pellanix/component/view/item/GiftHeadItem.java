/*
 * Header row for a gift list. It inflates its layout into itself and exposes the image, title,
 * "more" checkbox and progress download button through getters, so the owner binds them directly.
 * It implements AppItemView, but all four interface methods do nothing, so calls made through that
 * interface leave the header unchanged.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.component.interfaces.AppItemView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 礼包的HeadView，持有头部布局中的控件
 */
public class GiftHeadItem extends LinearLayout implements AppItemView {

    private ImageView headerImage;
    private TextView titleText;
    private CheckBox moreCheckBox;
    private BmProgressButton downloadButton;

    /**
     * Saved before initView runs, because initView inflates with it.
     */
    private Context context;

    /**
     * The shorter constructors delegate with null attributes and style 0, so initView runs exactly
     * once per instance.
     */
    public GiftHeadItem(Context context) {
        this(context, null);
    }

    public GiftHeadItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftHeadItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the header layout into this item and takes its child views from that inflated
     * tree. The getters below return these views so the caller can bind them.
     */
    private void initView() {
        // With this as the root, View.inflate attaches the layout and returns this view, so the
        // lookups search the attached tree.
        View headView = View.inflate(context, R.layout.view_pined_header, this);
        headerImage = (ImageView) headView.findViewById(R.id.view_pined_header_image);
        titleText = (TextView) headView.findViewById(R.id.view_pined_header_title);
        downloadButton = (BmProgressButton) headView.findViewById(R.id.view_pined_header_download);
        moreCheckBox = (CheckBox) headView.findViewById(R.id.view_pined_headler_more);
    }

    public ImageView getHeaderImage() {
        return headerImage;
    }

    public TextView getTitle() {
        return titleText;
    }

    public CheckBox getMore() {
        return moreCheckBox;
    }

    public BmProgressButton getDownload() {
        return downloadButton;
    }

    @Override
    public void bindAppInfo(AppInfo appInfo) {

    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {

    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setProgress(int progress) {

    }
}
