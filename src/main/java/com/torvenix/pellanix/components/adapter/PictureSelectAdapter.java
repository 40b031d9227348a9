/*
 * Displays the picture files of one directory as a grid of selectable thumbnails. Each name in
 * mData is joined to mDirPath to form the full path that is loaded. The same path is the key
 * stored in imgButtonedImage when a thumbnail is tapped. Tapping toggles selection up to five
 * paths, dims selected thumbnails with a translucent black filter, and tells the listener whether
 * any picture is selected.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.utils.ImageLoader;
import com.torvenix.downframework.utils.ToastUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<String> mData;

    /**
     * Full paths are built as mDirPath + "/" + name, so a selection made in one directory stays in
     * the list after setDirPath switches to another directory.
     */
    private String mDirPath;
    OnSelectedImagesChangedListener onSelectedImagesChangedListener;
    /**
     * Holds the selected full paths in tap order; getSelectedPictures hands out this same list,
     * not a copy.
     */
    public List<String> imgButtonedImage = new ArrayList<String>();
    private int selectedPictures;


    public PictureSelectAdapter(Context context) {
        this.mContext = context;
    }

    public List<String> getSelectedPictures() {
        return imgButtonedImage;
    }


    public String getDirPath() {
        return mDirPath;
    }

    public void setDirPath(String dirPath) {
        this.mDirPath = dirPath;
    }

    public void setData(List<String> data) {
        this.mData = data;
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_picture_select, null);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final ImageView imgView = (ImageView) holder.getItemView().findViewById(R.id.id_iv_picture_select_picture);
        final ImageButton imgButton = (ImageButton) holder.getItemView().findViewById(R.id.id_ib_picture_select_select);

        final String item = getItem(position);
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(mDirPath + "/" + item, imgView);
        // The filter is cleared first because a recycled view may still carry the dim of an
        // earlier picture; the check at the end of the bind puts the dim back only for selected
        // paths.
        imgView.setColorFilter(null);

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the path. A selected path is removed and undimmed. Otherwise the path is
                // added while fewer than five are held, so the fifth pick (at size 4) succeeds and
                // a sixth pick shows the toast instead.
                if (imgButtonedImage != null && imgButtonedImage.contains(mDirPath + "/" + item)) {
                    imgButtonedImage.remove(mDirPath + "/" + item);
                    imgButton.setImageResource(R.drawable.picture_unselected);
                    imgView.setColorFilter(null);
                } else if (imgButtonedImage != null && imgButtonedImage.size() < 5) {
                    imgButtonedImage.add(mDirPath + "/" + item);
                    imgButton.setImageResource(R.drawable.pictures_selected);
                    imgView.setColorFilter(Color.parseColor("#77000000"));
                }else {
                    ToastUtil.showToast(mContext, "只能添加5张图片");
                }
                // Runs after every tap, including a refused one, and reports true while at least
                // one path is selected.
                if (onSelectedImagesChangedListener != null) {
                    if (imgButtonedImage != null && imgButtonedImage.size() > 0) {
                        onSelectedImagesChangedListener.onSelectedImagesChanged(true);
                    } else {
                        onSelectedImagesChangedListener.onSelectedImagesChanged(false);
                    }
                }

            }
        });
        // Restores the icon and the dim from the selection list so that a recycled row matches the
        // picture it now shows.
        if (imgButtonedImage.contains(mDirPath + "/" + item)) {
            imgButton.setImageResource(R.drawable.pictures_selected);
            imgView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            imgButton.setImageResource(R.drawable.picture_unselected);
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public String getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    public void setOnSelectedImagesChangedListener(OnSelectedImagesChangedListener onSelectedImagesChangedListener) {
        this.onSelectedImagesChangedListener = onSelectedImagesChangedListener;
    }

    public interface OnSelectedImagesChangedListener {
        void onSelectedImagesChanged(boolean isNotEmpty);
    }


}
