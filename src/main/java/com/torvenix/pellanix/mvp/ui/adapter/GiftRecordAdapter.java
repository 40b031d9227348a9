package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.mvp.ui.view.PinnedHeaderListView;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 礼包记录：每个游戏一个分组头，其下是领到的礼包（名称与兑换码）；编辑模式下每个礼包可勾选，供删除
 */
public class GiftRecordAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionAdapter {

    private static final int TYPE_GAME = 0;
    private static final int TYPE_GIFT = 1;

    private final LayoutInflater inflater;
    /** Rows in order: a GiftInfo for a game's header, a CmsGiftBagsBean for each of its gifts. */
    private final List<Object> rows = new ArrayList<>();
    private final Set<GiftInfo.CmsGiftBagsBean> selected = new HashSet<>();
    private boolean editMode;
    private int status;

    public GiftRecordAdapter(Context context, List<GiftInfo> data) {
        inflater = LayoutInflater.from(context);
        setData(data, 0);
    }

    /** The games and their gifts; status 0 marks them as expired records. */
    public void setData(List<GiftInfo> data, int status) {
        this.status = status;
        rows.clear();
        for (GiftInfo game : data) {
            rows.add(game);
            if (game.getCmsGiftBags() != null) {
                rows.addAll(game.getCmsGiftBags());
            }
        }
        selected.retainAll(rows);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (Object row : rows) {
            if (row instanceof GiftInfo.CmsGiftBagsBean) {
                selected.add((GiftInfo.CmsGiftBagsBean) row);
            }
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    /** The checked gifts, in list order. */
    public List<GiftInfo.CmsGiftBagsBean> getSelectedItems() {
        List<GiftInfo.CmsGiftBagsBean> items = new ArrayList<>();
        for (Object row : rows) {
            if (selected.contains(row)) {
                items.add((GiftInfo.CmsGiftBagsBean) row);
            }
        }
        return items;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return rows.get(position) instanceof GiftInfo;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_GAME : TYPE_GIFT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (row instanceof GiftInfo) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_gift_record_game, parent, false);
            ((TextView) view.findViewById(R.id.tv_gift_record_game)).setText(((GiftInfo) row).getAppName());
            return view;
        }
        GiftInfo.CmsGiftBagsBean gift = (GiftInfo.CmsGiftBagsBean) row;
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_gift_record_gift, parent, false);
        ((TextView) view.findViewById(R.id.tv_gift_record_name)).setText(gift.getGiftBagName());
        ((TextView) view.findViewById(R.id.tv_gift_record_code)).setText(gift.getCdk());
        view.findViewById(R.id.tv_gift_record_expired).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        CheckBox check = view.findViewById(R.id.cb_gift_record);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(selected.contains(gift));
        check.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                selected.add(gift);
            } else {
                selected.remove(gift);
            }
        });
        return view;
    }
}
