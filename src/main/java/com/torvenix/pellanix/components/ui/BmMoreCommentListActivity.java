/*
 * Shows an app's rating summary and four pages of its comments (all, good, medium, bad) for the
 * app passed in the "AppDetails" extra. onCreate builds the top bar, the views and four
 * BmCommentFragment pages, starts ItemMoreCommentTask to fetch the summary counts, then selects
 * the first tab by calling onClick directly. A tab click restyles the four tabs and switches the
 * pager page. The comment button sends a logged-in user to BmSubmitCommentActivity, and a
 * successful return fetches the summary again and sends a refresh broadcast.
 */
package com.torvenix.pellanix.components.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvenix.pellanix.business.ApplicationDetailBiz;
import com.torvenix.pellanix.components.adapter.MyFragmentPagerAdapter;
import com.torvenix.pellanix.components.fragment.BmCommentDialogFragment;
import com.torvenix.pellanix.components.fragment.BmCommentFragment;
import com.torvenix.pellanix.components.views.IndexViewPager;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppComments;
import com.torvenix.pellanix.data.homepage.SyvimexUserAppMark;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

/**
 *
 * 评论的四个界面
 */
public class BmMoreCommentListActivity extends FragmentActivity implements
		View.OnClickListener {

	public static final String SER_KEY = "OK";
	/**
	 * Read from the "AppDetails" extra in onCreate. It must be present, because its name and id
	 * are read right away.
	 */
	private SyvimexAppWithBLOBs mSyvimex;

	private TextView allEvaluate, goodEvaluate, middleEvaluate, badEvaluate;
	private SyvimexUserAppMark buam;
	private RatingBar ratingBar;
	private TextView score, personNum, allNum, goodNum, middleNum, badNum;
	private long appid;
	/**
	 * Label sent with every summary request; nothing here changes it from "all".
	 */
	private String label = "all";
	private IndexViewPager mPageVp;
	/**
	 * Page order is all, good, medium, bad; onClick uses indexes 0 to 3 in this order.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private BmCommentFragment allCommentfragment;
	private BmCommentFragment goodCommentfragment;
	private BmCommentFragment middleCommentfragment;
	private BmCommentFragment badCommentfragment;
	private BmCommentDialogFragment dialogFragment;
	private LinearLayout llallEvaluate, llgoodEvaluate, llmiddleEvaluate, llbadEvaluate;
	/**
	 * Action of the broadcast sent after a comment has been submitted successfully.
	 */
	private final String ACTION_NAME = "Broadcast";
	private BmActionBarView moreCommentsTopBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_activity_more_comment);
		mSyvimex = (SyvimexAppWithBLOBs) getIntent().getSerializableExtra(
				"AppDetails");
		String appName = mSyvimex.getAppname();
		appid = mSyvimex.getAppid();
		
		initTopBar(appName);
		
		initView();
		initEvent();

		// The task runs asynchronously, so the tab selection below happens before the counts
		// arrive; the tab labels get their numbers later, in setView.
		new ItemMoreCommentTask("comments", appid, 1, label).execute();
		onClick(llallEvaluate);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_bmcommentlist));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_bmcommentlist));
		MobclickAgent.onResume(this);
	}
	
	private void initView() {

		allEvaluate = (TextView) findViewById(R.id.id_all_evaluate);
		goodEvaluate = (TextView) findViewById(R.id.id_good_evaluate);
		middleEvaluate = (TextView) findViewById(R.id.id_middle_evaluate);
		badEvaluate = (TextView) findViewById(R.id.id_bad_evaluate);

		ratingBar = (RatingBar) findViewById(R.id.id_application_comment_ratingBar);
		score = (TextView) findViewById(R.id.id_application_comment_score);
		personNum = (TextView) findViewById(R.id.id_application_comment_personnum);

		// allNum to badNum are found by the same ids as allEvaluate to badEvaluate, so the tab
		// text views that setTextSelect colours also show the counts.
		allNum = (TextView) findViewById(R.id.id_all_evaluate);
		goodNum = (TextView) findViewById(R.id.id_good_evaluate);
		middleNum = (TextView) findViewById(R.id.id_middle_evaluate);
		badNum = (TextView) findViewById(R.id.id_bad_evaluate);

		mPageVp = (IndexViewPager) findViewById(R.id.id_page_vp);

		llallEvaluate = (LinearLayout) findViewById(R.id.id_ll_all_evaluate);
		llgoodEvaluate = (LinearLayout) findViewById(R.id.id_ll_good_evaluate);
		llmiddleEvaluate = (LinearLayout) findViewById(R.id.id_ll_middle_evaluate);
		llbadEvaluate = (LinearLayout) findViewById(R.id.id_ll_bad_evaluate);

		llallEvaluate.setOnClickListener(this);
		llgoodEvaluate.setOnClickListener(this);
		llmiddleEvaluate.setOnClickListener(this);
		llbadEvaluate.setOnClickListener(this);

		findViewById(R.id.id_application_comment_goto).setOnClickListener(this);

	}

	/**
	 * The four pages are the same fragment class. They differ only in their "label" argument and
	 * all share the same appid, so adding a page means another bundle and list entry here plus a
	 * matching case in onClick.
	 */
	private void initFragment() {
		allCommentfragment = new BmCommentFragment();
		Bundle b1 = new Bundle();
		b1.putString("label", "all");
		b1.putLong("appid", appid);
		allCommentfragment.setArguments(b1);
		goodCommentfragment = new BmCommentFragment();
		Bundle b2 = new Bundle();
		b2.putString("label", "goodMark");
		b2.putLong("appid", appid);
		goodCommentfragment.setArguments(b2);
		middleCommentfragment = new BmCommentFragment();
		Bundle b3 = new Bundle();
		b3.putString("label", "mediumdMark");
		b3.putLong("appid", appid);
		middleCommentfragment.setArguments(b3);
		badCommentfragment = new BmCommentFragment();
		Bundle b4 = new Bundle();
		b4.putString("label", "badMark");
		b4.putLong("appid", appid);
		badCommentfragment.setArguments(b4);
		fragments.add(allCommentfragment);
		fragments.add(goodCommentfragment);
		fragments.add(middleCommentfragment);
		fragments.add(badCommentfragment);
	}

	/**
	 * initFragment must run before the adapter is created, because the adapter receives the filled
	 * list. An offscreen limit of 4 keeps all four pages alive while the user switches tabs.
	 */
	private void initEvent() {
		initFragment();
		mPageVp.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		mPageVp.setOffscreenPageLimit(4);
	}

	/**
	 * Greys out and unselects all four tabs, then selects and colours v, so calling it with any
	 * one tab leaves only that tab highlighted.
	 */
	private void setTextSelect(TextView v) {
		allEvaluate.setSelected(false);
		goodEvaluate.setSelected(false);
		middleEvaluate.setSelected(false);
		badEvaluate.setSelected(false);
		allEvaluate.setTextColor(getResources().getColor(R.color.color_999999));
		goodEvaluate.setTextColor(getResources()
				.getColor(R.color.color_999999));
		middleEvaluate.setTextColor(getResources().getColor(
				R.color.color_999999));
		badEvaluate.setTextColor(getResources().getColor(R.color.color_999999));
		v.setSelected(true);
		v.setTextColor(getResources().getColor(R.color.color_e9f6fd));
	}

	/**
	 * Same pattern as setTextSelect for the tab backgrounds: all four turn white, then v turns
	 * blue.
	 */
	private void setLinearLayoutSelect(LinearLayout v) {
		llallEvaluate.setSelected(false);
		llgoodEvaluate.setSelected(false);
		llmiddleEvaluate.setSelected(false);
		llbadEvaluate.setSelected(false);
		llallEvaluate.setBackgroundColor(getResources().getColor(
				R.color.color_white));
		llgoodEvaluate.setBackgroundColor(getResources().getColor(
				R.color.color_white));
		llmiddleEvaluate.setBackgroundColor(getResources().getColor(
				R.color.color_white));
		llbadEvaluate.setBackgroundColor(getResources().getColor(
				R.color.color_white));
		v.setSelected(true);
		v.setBackgroundColor(getResources().getColor(
				R.color.bm_primaryBlue_00b6ec));
	}

	/**
	 * The left button and the back button both finish the activity; the right button is hidden and
	 * its handler does nothing.
	 */
	private void initTopBar(String name) {
		moreCommentsTopBar = (BmActionBarView) findViewById(R.id.id_more_comments_top_bar);
		moreCommentsTopBar.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
			@Override
			public void onLeftButtonClick() {
				finish();
			}
			
			@Override
			public void onRightButtonClick() {
				
			}
			
			@Override
			public void onBackButtonClick() {
				finish();
			}
		});
		
		moreCommentsTopBar.setMiddleTextViewAndRightTextViewValue(name, null);
		moreCommentsTopBar.setLeftButtonAndRightButtonVisibility(true, false);
	}

	/**
	 * Fetches the rating summary for one app off the main thread; op, appid, page and lable go to
	 * ApplicationDetailBiz unchanged.
	 */
	class ItemMoreCommentTask extends AsyncTask<String, String, ResponseEntity> {
		private String op;
		private long appid;
		private int page;
		private String lable;

		public ItemMoreCommentTask(String op, long appid, int page, String lable) {
			this.op = op;
			this.appid = appid;
			this.page = page;
			this.lable = lable;
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			return ApplicationDetailBiz.getMoreCommentList(
					BmMoreCommentListActivity.this, op, appid, page, lable);
		}

		@Override
		protected void onPostExecute(ResponseEntity responseEntity) {
			// Status 0 means success, and the result is JSON for SyvimexUserAppComments. If parsing
			// yields null, nothing is shown. Any other status shows the server message.
			if (responseEntity.getStatus() == 0) {
				Gson gson = new Gson();
				SyvimexUserAppComments data = gson.fromJson(
						responseEntity.getResult(), SyvimexUserAppComments.class);
				if (data != null) {
					setView(data);
				}
			} else {
				Toast.makeText(BmMoreCommentListActivity.this, responseEntity.getMessage(), Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * avgMark fills both the star bar (cast to float) and the score text with a 分 suffix. Each
	 * count goes into its tab label as name(count); for example, a goodMark of 12 shows 好评(12).
	 */
	private void setView(SyvimexUserAppComments data) {
		ratingBar.setRating((float) data.getAvgMark());
		score.setText(data.getAvgMark() + "分");
		personNum.setText(data.getNumsPer() + "人参评");
		allNum.setText("全部(" + data.getAllMark() + ")");
		goodNum.setText("好评(" + data.getGoodMark() + ")");
		middleNum.setText("中评(" + data.getMediumdMark() + ")");
		badNum.setText("差评(" + data.getBadMark() + ")");
	}
	
	@Override
	public void onClick(View v) {
		// Also called from onCreate to select the first tab. Each tab case pairs a text highlight,
		// a background highlight and a pager index.
		switch (v.getId()) {
		case R.id.id_ll_all_evaluate:
			setTextSelect(allEvaluate);
			setLinearLayoutSelect(llallEvaluate);
			mPageVp.setCurrentItem(0);
			break;
		case R.id.id_ll_good_evaluate:
			setTextSelect(goodEvaluate);
			setLinearLayoutSelect(llgoodEvaluate);
			mPageVp.setCurrentItem(1);
			break;
		case R.id.id_ll_middle_evaluate:
			setTextSelect(middleEvaluate);
			setLinearLayoutSelect(llmiddleEvaluate);
			mPageVp.setCurrentItem(2);
			break;
		case R.id.id_ll_bad_evaluate:
			setTextSelect(badEvaluate);
			setLinearLayoutSelect(llbadEvaluate);
			mPageVp.setCurrentItem(3);
			break;
		case R.id.id_application_comment_goto:
			// Submitting a comment needs a login; without one, the comment dialog fragment is
			// shown instead.
			boolean isLogin = BmCache.User.getLoginStatus(this);
			if (isLogin) {
				String uid = SharePreferenceUtils.getStringSharePreference(this, "pref_jifen", "jifen_uid");
				LogUtil.e("zl","uid:::"+uid);
				// The stored uid must be a decimal number, because Long.parseLong throws
				// NumberFormatException on null or non-numeric text.
				long useid = Long.parseLong(uid);
				Intent mIntent = new Intent(this,BmSubmitCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("appid", mSyvimex.getAppid());
				bundle.putLong("useid", useid);
				bundle.putBoolean("isApplication", false);
				mIntent.putExtras(bundle);
				// Request code 100 is the value onActivityResult checks before it refreshes.
				startActivityForResult(mIntent,100);
			} else {
				showSearchDialog();
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.e("zlzlzl", "requestCode::" + requestCode);
		LogUtil.e("zlzlzl", "jinlai::comment");
		// Only an OK result for request 100 fetches the summary counts again and broadcasts
		// isRefresh=true with action "Broadcast" to any receiver registered for it.
		if(resultCode == RESULT_OK && requestCode == 100){
			new ItemMoreCommentTask("comments", appid, 1, label).execute();
			
			Intent i=new Intent();
			i.putExtra("isRefresh", true);
			i.setAction(ACTION_NAME);
			sendBroadcast(i);
		}
	}

	protected void showSearchDialog() {
		// The dialog fragment is created once and reused for later shows; setStyle runs before
		// every show.
		if (dialogFragment==null) {
			dialogFragment = new BmCommentDialogFragment();
		}
		dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		dialogFragment.show(getSupportFragmentManager(), "dialog");
	}

}
