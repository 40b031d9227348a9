/*
 * Binds comment summaries into list rows showing the comment and praise counts, the text, the
 * formatted creation time and the cover image of the related video. The context and the click
 * listener come from MyBaseQuickAdapter. Tapping a row passes the bean and its holder to the
 * listener's onItemClick, with a fixed third argument of 1.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.torvenix.pellanix.basecommons.utils.DateUtils;

import java.util.List;

public class GVCommentRvAdapter extends MyBaseQuickAdapter<GVCommentBean, GVCommentRvAdapter.MyHolder> {

    public GVCommentRvAdapter(Context context, List<GVCommentBean> commentBeans) {
        super(R.layout.adapter_comment_item, commentBeans, context);
    }

    /**
     * getListener and getCallback both return the same listener field.
     */
    public static MyBaseQuickAdapter.ItemClickListener getListener(GVCommentRvAdapter adapter) {
        return adapter.listener;
    }

    public static MyBaseQuickAdapter.ItemClickListener getCallback(GVCommentRvAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(MyHolder viewHolder, final GVCommentBean bean) {
        viewHolder.commentCount.setText(formatCount((float) bean.getComment_num()));
        viewHolder.praiseCount.setText(formatCount((float) bean.getLike_num()));
        viewHolder.content.setText(bean.getContent());
        DateUtils.parse(bean.getCreate_time());
        // create_time is parsed by DateUtils into a date and then formatted into display text.
        String string = DateUtils.formatTime(DateUtils.parse(bean.getCreate_time()));
        viewHolder.createTime.setText(string);
        Glide.with(context).load(bean.getVideo_cover_img()).into(viewHolder.coverImage);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is optional, so a click with none set does nothing.
                if(GVCommentRvAdapter.getListener(GVCommentRvAdapter.this)!=null){
                    GVCommentRvAdapter.getCallback(GVCommentRvAdapter.this).onItemClick(bean, viewHolder, 1);
                }
            }
        });
    }

    /**
     * Counts below 10000 are shown as the truncated whole number, so 9999.7 gives "9999". Larger
     * counts are divided by 10000 before String.format, so 25000 passes 2.5.
     */
    public String formatCount(float count) {
        String result = null;
        if (count < 10000f) {
            result = String.valueOf((int) count);
        } else {
            result = String.format("", (double) (count / 10000f)) + "";
        }
        return result;
    }

    /**
     * Holds the views that convert fills; lookups happen once per holder.
     */
    public class MyHolder extends BaseViewHolder {

        public TextView praiseCount;
        public TextView commentCount;
        public LinearLayout itemLayout;
        public TextView createTime;
        public TextView content;
        public ImageView coverImage;
        public ImageView praiseIcon;
        public TextView titleText;
        public TextView subtitleText;
        public TextView tagText;

        public MyHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_gv_comment_layout);
            createTime = itemView.findViewById(R.id.tv_gv_comment_createtime);
            content = itemView.findViewById(R.id.tv_gv_comment_content);
            coverImage = itemView.findViewById(R.id.img_gv_comment_cover);
            commentCount = itemView.findViewById(R.id.tv_gv_comment_comment_num);
            praiseCount = itemView.findViewById(R.id.tv_gv_comment_praise_num);
            praiseIcon = itemView.findViewById(R.id.img_gv_comment_praise);
        }
    }
}
