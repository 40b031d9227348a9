/*
 * Shows a list of VIP privilege entries in a RecyclerView, one inflated row per entry, and reports
 * row taps to an optional listener. setPrivileges replaces the whole list and refreshes every row.
 * onBindViewHolder fills the row from the entry at its position and stores that position as the
 * row view's tag. The adapter is itself the click listener of every row, and onClick reads the tag
 * back to pass the position on. Until setPrivileges is called the list is null and the adapter
 * reports zero items.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppConfig;
import com.pellanix.basecommonlib.imageloader.ImageLoaderHelper;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.VipPrivilegeVH> implements View.OnClickListener {
    /**
     * Stays null until setOnPrivilegeClickListener is called; until then taps are ignored.
     */
    private PrivilegeClickListener clickListener = null;
    private Context context;
    private List<VipPricilegeBean.UserVipPrivilegeVoEntity> privileges;

    public VipPrivilegeAdapter(Context context) {
        this.context = context;
    }

    public void setPrivileges(List<VipPricilegeBean.UserVipPrivilegeVoEntity> data) {
        this.privileges = data;
        notifyDataSetChanged();
    }

    @Override
    public VipPrivilegeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_privilege_item, parent, false);
        VipPrivilegeVH holder = new VipPrivilegeVH(view);
        // One shared listener serves all rows, because the position comes from the view's tag
        // rather than from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(VipPrivilegeVH holder, int position) {
        // The tag is set again on every bind, so a recycled row reports the position it currently
        // shows.
        holder.itemView.setTag(position);
        ImageLoaderHelper.loadImage(context, privileges.get(position).getIcon(), holder.mPrivilegeIcon, R.drawable.bamenka);
        // TextUtils.isEmpty treats null as empty, so a missing name or description becomes an
        // empty string rather than null.
        holder.mPrivileTitle.setText(TextUtils.isEmpty(privileges.get(position).getPrivilegeName()) ? "" : privileges.get(position).getPrivilegeName());
        holder.mPrivileContent.setText(TextUtils.isEmpty(privileges.get(position).getDesc()) ? "" : privileges.get(position).getDesc());

        // The status icon is hidden only when both functionFlag and permissionMark equal
        // AppConfig.FLAG_ON.
        if (privileges.get(position).getFunctionFlag() == AppConfig.FLAG_ON &&
                privileges.get(position).getPermissionMark() == AppConfig.FLAG_ON) {
            // Both branches set visibility explicitly because holders are reused, and a recycled
            // row would otherwise keep the previous entry's state.
            holder.mPrivileStatus.setVisibility(View.GONE);
        } else {
            holder.mPrivileStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return privileges == null ? 0 : privileges.size();
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag holds a boxed Integer from onBindViewHolder, and the cast unboxes it to the
            // row's position.
            clickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnPrivilegeClickListener(PrivilegeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the tapped row view and the position that row was last bound to.
     */
    public interface PrivilegeClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * The fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    static class VipPrivilegeVH extends RecyclerView.ViewHolder {

        @BindView(R.id.privilege_icon) ImageView mPrivilegeIcon;
        @BindView(R.id.privile_title) TextView mPrivileTitle;
        @BindView(R.id.privile_content) TextView mPrivileContent;
        @BindView(R.id.privile_status) ImageView mPrivileStatus;

        public VipPrivilegeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
