/*
 * Shows comment attachment images as rounded thumbnails in a list that supports load-more, and
 * opens a full-screen viewer when a thumbnail is tapped. The viewer receives the URL of every
 * current item and the tapped position, so it can start at the tapped image and page through the
 * rest.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the image URLs in the same order as the list, rebuilt from the current data when the viewer
 * opens, so an item's adapter position is also its index into this list.
 */
public class CommentReportAdapter extends BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> implements LoadMoreModule {

    private ArrayList<String> urls=new ArrayList<>();

    /**
     * Seeds the URL list from the initial data. A null or empty list leaves it empty, and the
     * click handler refills it before it is ever sent.
     */
    public CommentReportAdapter(@Nullable List<CommentFileListInfo> data) {

        super(R.layout.item_comment_report,data);
        if (data!=null && data.size()>0){
            for (CommentFileListInfo b:data){
                urls.add(b.getUrl());
            }
        }

    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentFileListInfo item) {
        // Draws the thumbnail with a corner radius of 4, using the light grey colour resource as
        // the placeholder.
        BmImageLoader.displayRoundImage(getContext(), item.getUrl(), (ImageView) helper.getViewOrNull(R.id.id_comment_img),4
                ,com.torvenix.forum.R.color.color_f4f4f4);

        helper.getViewOrNull(R.id.id_comment_img).setOnClickListener(view-> {
            // Clears the list before refilling it so it mirrors getData() at tap time, including
            // items added by load-more after construction.
            urls.clear();
            for (CommentFileListInfo b:getData()){
                urls.add(b.getUrl());
            }
            Bundle bundle = new Bundle();
            bundle.putInt("selet", 2);
            // Position is read when the tap happens, not at bind time, so it still matches the URL
            // list after items are inserted or removed.
            bundle.putInt("code",helper.getAdapterPosition());
            bundle.putStringArrayList("imageuri", urls);
            Intent intent = new Intent(getContext(), BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }
}
