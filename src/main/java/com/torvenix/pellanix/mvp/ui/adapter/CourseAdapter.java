package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.information.InformationBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * The strategy tab's articles: thumbnail, title, description and update time.
 */
public class CourseAdapter extends BaseQuickAdapter<InformationBean, BaseViewHolder> {

    private final Context context;

    public CourseAdapter(Context context, List<InformationBean> data) {
        super(R.layout.item_course_article, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationBean item) {
        BmImageLoader.displayImage(context, item.getThumb(), (ImageView) holder.getView(R.id.iv_course_thumb), R.drawable.could_adv_default_bg);
        holder.setText(R.id.tv_course_title, item.getTitle());
        holder.setText(R.id.tv_course_description, item.getDescription());
        holder.setText(R.id.tv_course_time, item.getUpdatetime());
    }
}
