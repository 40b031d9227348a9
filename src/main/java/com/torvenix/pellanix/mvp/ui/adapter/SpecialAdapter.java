/*
 * Lists topic entries with a title, a description, an update time and a row of images. The custom
 * holder looks up its four views once in its constructor, so convert can set them directly. The
 * update time arrives as a string of seconds and is turned into a formatted date.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.forum.widget.PatternListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.information.InformationBean;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<InformationBean,SpecialAdapter.SpecialHolder> {


    private Context mContext;
    private static final String KYY_DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public SpecialAdapter(Context context, @Nullable List<InformationBean> data) {
        super(R.layout.adapter_special, data);
        this.mContext=context;
    }

    /**
     * Converts a seconds value into text by appending three zeros to get milliseconds: a value of
     * 1 becomes 1000 ms. The result is formatted in the default time zone. A null or empty string,
     * or the literal text null, gives an empty string. A missing pattern falls back to
     * KYY_DATA_FORMAT.
     */
    private static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = KYY_DATA_FORMAT;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));

    }
    @Override
    protected void convert(SpecialHolder holder, InformationBean item) {
        holder.tvSpecialTitle.setText(item.getTitle());
        holder.tvSpecialContent.setText(item.getDescription());
        holder.tvSpecialTime.setText(timeStamp2Date(item.getUpdatetime(), KYY_DATA_FORMAT));
        // The image list gets the context passed to the constructor, which is kept in mContext.
        holder.tvSpecialImage.setImages(mContext, item.getPatterns());
    }
    class SpecialHolder extends BaseViewHolder {
        // 专题标题
        TextView tvSpecialTitle;
        // 专题内容
        com.pellanix.forum.widget.TextView tvSpecialContent;
        // 专题图片
        PatternListView tvSpecialImage;
        // 更新时间
        TextView tvSpecialTime;

        /**
         * Each view is found once, when the holder is created, and reused on every bind of that
         * holder.
         */
        public SpecialHolder(View view) {
            super(view);
            tvSpecialTitle = (TextView) view.findViewById(R.id.tv_special_title);
            tvSpecialContent = (com.pellanix.forum.widget.TextView) view.findViewById(R.id.tv_special_content);
            tvSpecialImage = (PatternListView) view.findViewById(R.id.tv_special_image);
            tvSpecialTime = (TextView) view.findViewById(R.id.tv_special_time);
        }
    }
}
