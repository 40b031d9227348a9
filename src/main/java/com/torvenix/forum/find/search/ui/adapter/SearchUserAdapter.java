package com.torvenix.forum.find.search.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * Rows of the found users: head, nickname and the follow button in the user's follow state
 * ("0" none, "1" followed, "2" mutual).
 */
public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> implements LoadMoreModule {

    private final Context context;

    public SearchUserAdapter(Context context, int layoutResId, List<SearchUserBean> data, SearchUserContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchUserBean item) {
        holder.setText(R.id.tv_search_user_nick, item.getUser_nick());
        BmImageLoader.displayImage(context, item.getNew_head_url(), holder.getView(R.id.iv_search_user_head));
        if ("1".equals(item.getFollow_state())) {
            holder.setText(R.id.btn_follow, R.string.dz_followed);
            holder.setBackgroundResource(R.id.btn_follow, R.drawable.follow_btn_gray_bg);
        } else if ("2".equals(item.getFollow_state())) {
            holder.setText(R.id.btn_follow, R.string.dz_follow_mutual);
            holder.setBackgroundResource(R.id.btn_follow, R.drawable.follow_btn_gray_bg);
        } else {
            holder.setText(R.id.btn_follow, R.string.forum_follow_add);
            holder.setBackgroundResource(R.id.btn_follow, R.drawable.follow_btn_bg);
        }
    }
}
