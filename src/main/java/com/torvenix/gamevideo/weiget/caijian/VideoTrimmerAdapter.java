/*
 * Binds each frame bitmap to one thumbnail cell of the trimmer strip, sized so that
 * MAX_COUNT_RANGE cells span VIDEO_FRAMES_WIDTH.
 */
package com.torvenix.gamevideo.weiget.caijian;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;

import java.util.List;

/**
 * 适配器， 用来展示预览图
 */
public class VideoTrimmerAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public VideoTrimmerAdapter(List<Bitmap> data) {
        super(R.layout.video_thumb_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView thumb = helper.getView(R.id.thumb);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumb.getLayoutParams();
        // With the 870 px frames width from the example in FinalConstants, each cell is 870 / 20 =
        // 43 px, not THUMB_WIDTH's 87. The cast above requires the thumb's parent to be a
        // LinearLayout.
        params.width = FinalConstants.VIDEO_FRAMES_WIDTH / FinalConstants.MAX_COUNT_RANGE;
        thumb.setLayoutParams(params);

        helper.setImageBitmap(R.id.thumb, item);

    }
}
