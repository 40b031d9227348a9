/*
 * Builds the comment section of an app detail screen from a layout with a rating header, a
 * container of comment rows, a "check all" row and dividers. addHeadTitle fills in the average
 * mark and the rater count. addSubItem rebuilds the container with one BmCommentSubItem per mark.
 * It shows the avatar only on the logged-in user's own comments and marks likes already recorded
 * in the "ISIMEI" preferences. A like click starts ItemSubmitZanTask, which submits the like off
 * the main thread. On status 0 it records the like and raises the shown count. The isZan flag,
 * shared by all rows, lets only one like request run at a time.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.business.ApplicationDetailBiz;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppComments;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppMark;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BmCommentItem extends LinearLayout {

	private LinearLayout container;

	private RatingBar ratingBar;

	private TextView score;

	private TextView personNum;

	private RelativeLayout checkAll;

	private LinearLayout goTo;
	
	private View divider;
	
	private View upDivider;
	
	Context context;

	/**
	 * Is false while a like request is in flight, and onPostExecute sets it back to true.
	 */
	private boolean isZan = true;


	public BmCommentItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
		// The context field is set after initViews, so initViews uses getContext() instead.
		this.context = context;
	}

	public BmCommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		this.context = context;
	}

	public BmCommentItem(Context context) {
		super(context);
		initViews();
		this.context = context;
	}
	private void initViews() {
		inflate(getContext(),
				R.layout.bm_item_application_detail_comment,
				this);
		container = (LinearLayout)findViewById(R.id.id_ll_comment_container);
		ratingBar = (RatingBar)findViewById(R.id.id_application_comment_ratingBar);
		score = (TextView)findViewById(R.id.id_application_comment_score);
		personNum = (TextView)findViewById(R.id.id_application_comment_personnum);
		goTo = (LinearLayout)findViewById(R.id.id_application_detail_comment_goto);
		checkAll = (RelativeLayout)findViewById(R.id.id_rl_check_all_comment);
		divider=(View)findViewById(R.id.id_view_divider);
		upDivider=(View)findViewById(R.id.id_view_divider_up);
	}
	public  void addSubItem(final List<SyvimexUserAppMark> itemlist){
		BmCommentSubItem sub = null;
		// A null list leaves the current rows in place, while an empty list clears them.
		if(itemlist != null){
			container.removeAllViews();
			for(int i = 0;i < itemlist.size(); i++){
				SyvimexUserAppMark entity = itemlist.get(i);
				sub = new BmCommentSubItem(getContext());
				sub.setCommentContent(entity.getMarkContent());
				//发送时间
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				if (entity.getDatetime()!= null) {
					String sDate = df.format(entity.getDatetime());
					sub.setCommentTime(sDate);
				}
				sub.setRatingBar(entity.getMark());
				LogUtil.e("zl", "nickName:::"+entity.getNickname());
				LogUtil.e("zl", "username:::"+entity.getUsername());
				//设置呢称
				if (entity.getNickname()!= null) {
					sub.setNickName(entity.getNickname());
				}else{
					sub.setNickName(entity.getUsername());
				}
				//登录状态：自己的评论显示头像
				boolean isLogin = BmCache.User.getLoginStatus(context);
				if (isLogin) {
					LogUtil.e("zl", "isLogin");
					String uid = SharePreferenceUtils.getStringSharePreference(context, "pref_jifen", "jifen_uid");
					LogUtil.e("zl", "uid::"+uid);
					// The stored uid is compared as text, so user id 42 matches "42".
					if (uid.equals(entity.getUserid()+"")) {
						LogUtil.e("zl", "Userid");
						sub.setUseIconImageView(true);
					}
				}
				sub.setNum(entity.getZan()+"");
				sub.setTag(entity.getTag());
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
				sub.setLayoutParams(params);
				//设置一个用户只能点赞一次
				int id = SharePreferenceUtils.getIntSharePreference(context, "ISIMEI", itemlist.get(i).getId()+"");
				LogUtil.e("zl", "idid::"+id);
				if (id == 1) {
					// 点过了
					sub.setLikeDrable(true);
				}
				// These final copies let each listener capture its own row index and row view.
				final int loc = i;
				final BmCommentSubItem bcmsi = sub;
				sub.OnCheckZanListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.e("zl", "进入点击点赞事件");
						LogUtil.e("zl", "loc::"+loc);
						// Re-read at click time, because a like may have been stored after the row
						// was built.
						int id = SharePreferenceUtils.getIntSharePreference(context, "ISIMEI", itemlist.get(loc).getId()+"");
						LogUtil.e("zl", "id::"+id);
						if (id == 1) {
							Toast.makeText(context, "一个用户只能点赞一次", Toast.LENGTH_SHORT).show();
						}else if (isZan) {
							isZan = false;
							LogUtil.e("zl", "进入提交");
							new ItemSubmitZanTask("zan", "add", itemlist.get(loc).getId(), loc,itemlist,bcmsi).execute();
						}
					}
				});
				container.addView(sub);
			}
		}
	}
	public void addHeadTitle (SyvimexUserAppComments data) {
		ratingBar.setRating((float) data.getAvgMark());
		// Adds the unit "分" to the score and wraps the rater count as "(N人参评)".
		score.setText(data.getAvgMark()+"分");
		personNum.setText("("+data.getNumsPer()+"人参评)");
	}
	/**
	 * 1 shows all three views, 2 hides them all, and 3 shows only the upper divider. Any other
	 * value changes nothing.
	 */
	public void isShow(int is){
		switch (is) {
		case 1:
			checkAll.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			upDivider.setVisibility(View.VISIBLE);
			break;
		case 2:
			upDivider.setVisibility(View.GONE);
			checkAll.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			break;
		case 3:
			upDivider.setVisibility(View.VISIBLE);
			checkAll.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			break;
			
		default:
			break;
		}
	}
	public void OngoToListener(OnClickListener onClickListener) {
		goTo.setOnClickListener(onClickListener);
	}
	public void OnCheckAllListener(OnClickListener onClickListener){
		checkAll.setOnClickListener(onClickListener);
	}
	/**
	 * Holds the list and the row view, so the result updates the row that was clicked.
	 */
	class ItemSubmitZanTask extends AsyncTask<String, String, ResponseEntity> {
		private String op,lable;
		private int id,loc;
		private List<SyvimexUserAppMark>  itemlist;
		private BmCommentSubItem bcmsi;
		// 构造函数
		public ItemSubmitZanTask(String op, String lable, int id,int loc, List<SyvimexUserAppMark> itemlist, BmCommentSubItem bcmsi) {
			this.op = op;
			this.lable = lable;
			this.id = id;
			this.loc = loc;
			this.itemlist = itemlist;
			this.bcmsi = bcmsi;
		}

		// 异步操作要在子线程中完成
		@Override
		protected ResponseEntity doInBackground(String... params) {
			return ApplicationDetailBiz.submitZan(context, op, lable, id);
		}

		// 结束异步操作
		@Override
		protected void onPostExecute(ResponseEntity responseEntity) {
			Log.e("zl","responseEntity："+responseEntity);
			// Re-enabled before the status check, so a failed request also allows new clicks.
			isZan = true;
			if (responseEntity.getStatus() == 0) {
					//点过了
				SharePreferenceUtils.setIntSharePreference(context, "ISIMEI", itemlist.get(loc).getId()+"", 1);
				Log.e("zl","responseEntity："+"itemlist.get(loc).getId()" + itemlist.get(loc).getId());
				Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
				Log.e("zl","responseEntity："+"loc" + loc);
				// The count comes from the unchanged list entry, so a zan of 7 shows as "8".
				bcmsi.setNum((itemlist.get(loc).getZan() + 1) + "");
				bcmsi.setLikeDrable(true);
				Log.e("zl","responseEntity："+"itemlist.get(loc).getZan() + 1:::" + (itemlist.get(loc).getZan() + 1));
			} else {
				Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
}
