package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.components.views.items.BmIntegralMallItem;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;

import java.util.List;

/**
 * 兑换商城的商品格子: one BmIntegralMallItem per goods, in the order of the list given.
 */
public class JifenGoodsAdapter extends BaseAdapter {

	private final Context context;
	private List<JifenGoods> goods;

	public JifenGoodsAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<JifenGoods> goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BmIntegralMallItem item = convertView == null ? new BmIntegralMallItem(context) : (BmIntegralMallItem) convertView;
		JifenGoods entity = goods.get(position);
		item.setIcon(entity.getJgoodsImg());
		item.setTitle(entity.getJgoodsName());
		item.setTotalNum(entity.getJgoodsCount() + "个");
		item.setContent(entity.getJgoodsJifen() + "八门币兑换");
		return item;
	}
}
