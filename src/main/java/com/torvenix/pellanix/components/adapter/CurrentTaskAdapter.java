/*
 * Shows the user's current point tasks in a ListView, one row per JifenUserTaskNew: the task name
 * followed by its points in a second color, the task text, and a check mark that is selected when
 * the task is finished. getView reads the list set by setLists on every call, inflating
 * item_current_task only when there is no view to reuse and carrying a ViewHolder in the view's
 * tag.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.data.netbean.jifen.JifenUserTaskNew;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class CurrentTaskAdapter extends BaseAdapter {

	private Context context;
	
	private List<JifenUserTaskNew> lists;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public CurrentTaskAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取数据结构
	 * @return 数据结构
	 */
	public List<JifenUserTaskNew> getLists() {
		return lists;
	}

	/**
	 * 设置数据结构
	 * @param lists 数据结构
	 */
	public void setLists(List<JifenUserTaskNew> lists) {
		// Does not call notifyDataSetChanged; the caller has to do that after replacing the list.
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_current_task, null);

			holder = new ViewHolder();
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The holder's view references are looked up again on every call, not only when the row is
		// inflated.
		holder.titleView = (TextView)convertView.findViewById(R.id.item_current_task_title);

		String titleString = lists.get(position).getJtaskName();

		// The points follow two spaces and a plus sign; e.g. the name "Sign in" with 5 points
		// gives "Sign in  +5".
		String jifenString = "  +" + lists.get(position).getJtaskJifen();

		String jifen = titleString + jifenString;

		if (!TextUtils.isEmpty(jifen)) {

			SpannableStringBuilder builder = new SpannableStringBuilder(jifen);

			ForegroundColorSpan black = new ForegroundColorSpan(
					context.getResources().getColor(
							R.color.bm_color_black_111111));

			// 任务名称用黑色，积分部分用橙色
			builder.setSpan(black, 0, titleString !=null && titleString.length() > 0 ? titleString.length() : 0,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					context.getResources().getColor(
							R.color.bm_color_orange_FF7200));
			// The orange span runs from the end of the name to the end of the whole string; for
			// "Sign in  +5" black covers 0 to 7 and orange covers 7 to 11, so the spaces, plus
			// sign and number are orange. With an empty name, orange starts at 0.
			builder.setSpan(colorSpan, titleString !=null && titleString.length() > 0 ? titleString.length() : 0, jifen != null && jifen.length() > 0 ? jifen.length() : 0,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.titleView.setText(builder);
		}
		
		holder.contentView = (TextView)convertView.findViewById(R.id.item_current_task_content);	
		holder.contentView.setText(lists.get(position).getJtaskContent());
		
		holder.checkBoxView = (ImageView)convertView.findViewById(R.id.item_current_task_checkbox);
		
		// A null finish flag counts as not finished.
		boolean isFinished = lists.get(position).getJutIsfinish() == null ? false : lists.get(position).getJutIsfinish();
		holder.checkBoxView.setSelected(isFinished);
		
		return convertView;
	}
	
	class ViewHolder{
		public TextView titleView;
		public TextView contentView;
		public ImageView checkBoxView;
	}

}
