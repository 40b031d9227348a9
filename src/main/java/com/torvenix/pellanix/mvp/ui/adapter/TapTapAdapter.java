package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐卡片列表：每张卡片显示应用图标与名称，"不感兴趣"交给 UnlikeListener
 */
public class TapTapAdapter extends RecyclerView.Adapter<TapTapAdapter.CardHolder> {

    public interface UnlikeListener {
        void onItemUnlike(int position, int id, boolean haveUnlike);
    }

    private final Context context;
    private final int screenWidth;
    private List<TapTapEntity.ContentBean.TapTapApp> data = new ArrayList<>();
    private UnlikeListener unlikeListener;

    public TapTapAdapter(Context context, int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth;
    }

    public void setData(List<TapTapEntity.ContentBean.TapTapApp> data) {
        this.data = data;
    }

    public void setUnlikeListener(UnlikeListener unlikeListener) {
        this.unlikeListener = unlikeListener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_taptap_card, parent, false);
        view.getLayoutParams().width = screenWidth;
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, final int position) {
        final TapTapEntity.ContentBean.TapTapApp app = data.get(position);
        holder.name.setText(app.getName());
        BmImageLoader.displayImage(context, app.getIcon(), holder.icon);
        holder.unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlikeListener != null) {
                    unlikeListener.onItemUnlike(position, app.getId(), true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView unlike;

        CardHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_taptap_card_icon);
            name = itemView.findViewById(R.id.tv_taptap_card_name);
            unlike = itemView.findViewById(R.id.tv_taptap_card_unlike);
        }
    }
}
