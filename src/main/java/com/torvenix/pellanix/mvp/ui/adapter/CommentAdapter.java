/*
 * Shows a comment's attached images as rounded thumbnails and opens the full-screen image viewer
 * on tap. The URL list handed to the viewer is collected once, in the constructor, from the
 * initial data.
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

public class CommentAdapter extends BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Image URLs in the order of the constructor's data; the tapped row's position indexes into
     * this list inside the viewer.
     */
    private ArrayList<String> urls = new ArrayList<>();

    public CommentAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_img, data);
        if (data != null && data.size()>0){
            for (CommentFileListInfo item : data){
                urls.add(item.getUrl());
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentFileListInfo item) {
        BmImageLoader.displayRoundImage(getContext(),item.getUrl(),(ImageView) helper.getViewOrNull(R.id.id_comment_img),4, com.torvenix.forum.R.color.color_f4f4f4);

        // A tap starts BmBigImageActivity with the whole URL list and the row's adapter position,
        // so tapping the third image opens the viewer at index 2.
        helper.getViewOrNull(R.id.id_comment_img).setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putInt("selet", 2);//图片浏览模式
            bundle.putInt("code", helper.getAdapterPosition());//默认显示的图片在集合中的位置
            bundle.putStringArrayList("imageuri", urls);
            Intent intent = new Intent(getContext(), BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }
}
