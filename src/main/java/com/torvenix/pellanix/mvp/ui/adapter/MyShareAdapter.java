/*
 * Binds each AppInfoEntity of the share list into a my_share_item row. convert hands the row to
 * bindShareInfo and then wires the row click. bindShareInfo fills each part only when its
 * sub-object is non-null: download count and size come from the package, icon and name from the
 * app, and the date and audit badge from the share record. The badge color and reason text depend
 * on the share state, and for state 2 also on the app's own state.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's shared apps: download count, size, icon, name, share date and an audit status
 * badge with a reason line.
 */
public class MyShareAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {

    /**
     * Colors read by index in the badge switch: 0 for state 1; 1 for state 2 with app state 2; 2
     * for the state 3 badge and for every rejection or removal reason line; 3 for the badge of
     * state 4 and of app state 3.
     */
    private int[] colorIds = {
            R.color.color_ecb300, com.torvenix.forum.R.color.color_00b7ec,
            R.color.color_ff3e41,R.color.color_b5b5b5};

    private OnItemClickListener onItemClickListener;

    public MyShareAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.my_share_item, data);
    }

    /** The share list of MyShareActivity, which hands its items in through setData. */
    public MyShareAdapter(Context context) {
        // Starts with no items. The context argument is not stored, since binding reads
        // getContext() from the base adapter.
        this((List<AppInfoEntity>) null);
    }

    /** Shows the items of this list (a copy: the caller hands the list in again after each change). */
    public void setData(List<? extends AppInfoEntity> data) {
        // The ArrayList copy also widens a list of a subtype to the adapter's element type. A null
        // list makes the copy constructor throw NullPointerException.
        setList(new ArrayList<AppInfoEntity>(data));
    }

    /** A tap on a row gives the row's index in the list of setData. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppInfoEntity o) {
        AppInfoEntity appInfoEntity = o;
        bindShareInfo(baseViewHolder, appInfoEntity);
        if (onItemClickListener != null) {
            // The index is looked up at tap time, so it follows later list changes. indexOf
            // matches by equals, so equal items report the first one's index, and an item no
            // longer in the list gives -1.
            baseViewHolder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, getData().indexOf(o)));
        }

    }

    @SuppressLint("SetTextI18n")
    protected void bindShareInfo(BaseViewHolder baseViewHolder, AppInfoEntity appInfoEntity) {

        AppEntity appEntity = appInfoEntity.getApp();
        AppPackageEntity androidPackage = appInfoEntity.getAndroidPackage();
        BiuAppEntity biuApp = appInfoEntity.getBiuApp();
        if (androidPackage != null) {
            TextView textView = baseViewHolder.getView(R.id.myShare_game_download);
            int downloadCount = androidPackage.getDownloadCount();
            // Counts from 10000 up are shown in units of 万 using integer division, so 25800
            // becomes "2万下载". Smaller counts are shown in full, as in "9999次下载".
            if (downloadCount >= 10000) {
                textView.setText(downloadCount / 10000 + "" + "万下载");
            } else {
                textView.setText(downloadCount + "次下载");
            }
            baseViewHolder.setText(R.id.myShare_game_size, androidPackage.getSizeStr());
        }

        if (appEntity != null) {
            ImageLoader.loadImage(getContext(), appEntity.getIcon(), (ImageView)
                    baseViewHolder.getView(R.id.myShare_game_icon));
            baseViewHolder.setText(R.id.myShare_game_name, appEntity.getName());
        }
        if (biuApp != null) {
            baseViewHolder.setText(R.id.myShare_game_time, biuApp.getShareDateStr());
            TextView tvStatus = baseViewHolder.getView(R.id.myShare_game_status);
            TextView tvCause = baseViewHolder.getView(R.id.myShare_game_reason);
            // mutate() gives this badge its own drawable state, so setting its color does not
            // recolor other views that share the background. The cast requires that background to
            // be a GradientDrawable.
            GradientDrawable bgDrawable = (GradientDrawable) tvStatus.getBackground().mutate();
            switch (biuApp.getState()) {
                case 1:
                    tvStatus.setText(biuApp.getStateStr());
                    bgDrawable.setColor(getContext().getResources().getColor(colorIds[0]));
                    tvCause.setText("请耐心等待官方审核");
                    tvCause.setTextColor(getContext().getResources().getColor(colorIds[0]));
                    break;
                case 2:
                    // For an approved share the app's state decides what is shown. State 2 shows
                    // the points gained. State 3 shows "已下架" with the audit reason. Any other
                    // state only clears the badge color and keeps its old text.
                    if (appEntity != null) {
                        if (appEntity.getState() == 2) {
                            tvStatus.setText(biuApp.getStateStr());
                            bgDrawable.setColor(getContext().getResources().getColor(colorIds[1]));
                            tvCause.setText(biuApp.getGainPointsStr());
                            tvCause.setTextColor(getContext().getResources().getColor(colorIds[1]));
                        } else if (appEntity.getState() == 3) {
                            tvStatus.setText("已下架");
                            bgDrawable.setColor(getContext().getResources().getColor(colorIds[3]));
                            tvCause.setText("原因：" + biuApp.getAuditReason());
                            tvCause.setTextColor(getContext().getResources().getColor(colorIds[2]));
                        } else {
                            bgDrawable.setColor(getContext().getResources().getColor(com.torvenix.virtual.R.color.transparent));
                        }
                    }
                    break;
                case 3:
                    tvStatus.setText(biuApp.getStateStr());
                    bgDrawable.setColor(getContext().getResources().getColor(colorIds[2]));
                    tvCause.setText("原因：" + biuApp.getAuditReason());
                    tvCause.setTextColor(getContext().getResources().getColor(colorIds[2]));
                    break;
                case 4:
                    tvStatus.setText(biuApp.getStateStr());
                    bgDrawable.setColor(getContext().getResources().getColor(colorIds[3]));
                    tvCause.setText("原因：" + biuApp.getAuditReason());
                    tvCause.setTextColor(getContext().getResources().getColor(colorIds[2]));
                    break;
            }

        }

    }

}
